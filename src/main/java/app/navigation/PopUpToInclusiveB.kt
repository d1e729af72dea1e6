/*
 * Like PopUpToInclusive, it marks the popUpTo target as inclusive; SignInRouteOptions passes it.
 */
package app.navigation

import kotlin.jvm.internal.Lambda

import androidx.navigation.PopUpToBuilder

object PopUpToInclusiveB : Lambda<Unit>(1), (PopUpToBuilder) -> Unit {
    override fun invoke(
        builder: PopUpToBuilder
    ) {
        builder.inclusive = true
    }
}
