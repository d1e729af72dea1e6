/*
 * Finishes the context if it is an Activity and skips that step otherwise, then sets the held
 * Boolean state to false either way.
 */
package tv.accedo.elevate.feature.login.ui.resetPassword

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState

internal class FinishActivityLambda(
    private val context: Context,
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val host = context as? Activity
        host?.finish()
        state.value = false
    }
}
