/*
 * Holds one stored composable lambda that renders NewsContent, created once and shared by all
 * callers.
 */
package app.login.phonenumber

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

object LoginComposables {
    /** Composable lambda that shows NewsContent. */
    val defaultLambda = composableLambdaInstance(-1127919392, false, @Composable {
        NewsContent()
    })
}
