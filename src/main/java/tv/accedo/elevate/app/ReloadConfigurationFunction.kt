package tv.accedo.elevate.app

import androidx.lifecycle.viewModelScope
import app.injection.ReloadConfigurationCoroutine
import kotlinx.coroutines.launch

/**
 * Bound to the view model: reloads the configuration in the view model's scope; the launched Job is dropped.
 */
class ReloadConfigurationFunction(private val receiver: ElevateViewModel) :
    () -> Unit {
    override fun invoke() {
        receiver.viewModelScope.launch { ReloadConfigurationCoroutine(receiver)() }
    }
}
