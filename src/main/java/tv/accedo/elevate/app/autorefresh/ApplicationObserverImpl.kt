/*
 * Tells collectors, each time the lifecycle owner starts, whether the configured refresh timeout
 * has passed since the owner last stopped. onStop records the stop time. onStart compares the
 * current time with that stop time and emits true or false on refreshEvents from the owner's
 * lifecycle scope.
 */
package tv.accedo.elevate.app.autorefresh

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import data.ConfigProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import observer.ApplicationObserver

internal class ApplicationObserverImpl(private val config: ConfigProvider) : ApplicationObserver {


    /**
     * Starts at construction time, so the first onStart measures from when this object was made.
     */
    private val lastRefreshTime: MutableStateFlow<Long> = MutableStateFlow(System.currentTimeMillis())


    /**
     * With no replay or buffer, a value emitted while nobody collects is dropped.
     */
    private val _refreshEvents: MutableSharedFlow<Boolean> = MutableSharedFlow()
    override val refreshEvents: SharedFlow<Boolean> = _refreshEvents.asSharedFlow()

    override fun onStart(owner: LifecycleOwner) {

        val timeNow = System.currentTimeMillis()
        val lastViewedWithDelay = lastRefreshTime.value + config.appConfig.timeoutForRefreshingHomepage
        // Holds now minus (last stop plus timeout). For example, last stop 1000, timeout 500 and
        // now 1600 give 100, which is positive, so true is emitted.
        val secondsLeft = timeNow - lastViewedWithDelay

        if (secondsLeft > 0) {

            owner.lifecycleScope.launch {
                _refreshEvents.emit(true)
            }

        } else {
            owner.lifecycleScope.launch {
                _refreshEvents.emit(false)
            }
        }

    }

    override fun onStop(owner: LifecycleOwner) = lastRefreshTime.update { System.currentTimeMillis() }


}
