/*
 * A lifecycle observer that also exposes a shared flow of Boolean refresh signals to its
 * collectors.
 */
package observer

import androidx.lifecycle.DefaultLifecycleObserver
import kotlinx.coroutines.flow.SharedFlow

/**
 * Observes the process lifecycle; refreshEvents tells on each start whether the home page is due a refresh.
 */
interface ApplicationObserver : DefaultLifecycleObserver {
    val refreshEvents: SharedFlow<Boolean>
}
