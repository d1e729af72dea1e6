/*
 * Opens the storeUrlAndroid from the current application state in the Play Store app through an
 * ACTION_VIEW intent.
 */
package tv.accedo.elevate.app

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.State
import app.injection.ApplicationState

class OpenPlayStoreAction(
    private val activity: ElevateActivity,
    private val appState: State<ApplicationState>,
) : Function0<Unit> {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(
                appState.value.storeUrlAndroid,
            )
            // Restricting the intent to the com.android.vending package keeps browsers and other
            // stores from handling the URL.
            setPackage("com.android.vending")
        }
        activity.startActivity(intent)
    }
}
