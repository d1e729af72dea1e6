/*
 * A callable that finishes the hosting Activity when the context is one, then clears the flag. Any
 * other context only clears the flag.
 */
package tv.accedo.elevate.feature.login.ui.createPassword

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState

class FinishActivityAndClearFlag(private val context: Context, private val flag: MutableState<kotlin.Boolean>) : () -> Unit {
    override fun invoke() {
        (context as? Activity)?.finish()
        flag.value = false
    }
}
