/*
 * Subclasses provide the state flow. The base adds a buffered effect channel and a loading flag,
 * and launchWithLoading drives that flag from the view model's own scope.
 */
package gn

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** Base of the app's screen view models: the screen's state and the one-off effects (navigation and the like) it acts on. */
abstract class BaseViewModel<STATE, EVENT, EFFECT> : ViewModel() {
    /**
     * The state property is open and may be overridden, but observeState always returns stateFlow
     * itself.
     */
    abstract val stateFlow: StateFlow<STATE>

    /** The state the screen draws. */
    open val state: StateFlow<STATE> get() = stateFlow

    /** The state the screen draws (the form the sign-in screens use). */
    fun observeState(): StateFlow<STATE> = stateFlow

    /**
     * The buffered channel holds effects that are sent while no screen is collecting, up to the
     * channel's default buffer size.
     */
    private val effectChannel = Channel<EFFECT>(Channel.BUFFERED)

    /** Effects in the order sent, each delivered once; kept until the screen collects them. */
    val effects: Flow<EFFECT> = effectChannel.receiveAsFlow()

    fun sendEffect(effect: EFFECT) {
        // trySend returns at once instead of suspending, so effects can be sent from plain,
        // non-suspending code.
        effectChannel.trySend(effect)
    }

    private val loadingFlow = MutableStateFlow(false)

    /** Whether a request of this screen is running. */
    val loading: StateFlow<Boolean> = loadingFlow.asStateFlow()

    fun observeLoading(): StateFlow<Boolean> = loading

    fun startLoading() {
        loadingFlow.value = true
    }

    fun stopLoading() {
        loadingFlow.value = false
    }

    /** Runs [action] in the view model's scope with [loading] set until it ends (or fails). */
    fun launchWithLoading(action: suspend () -> Unit): Job = viewModelScope.launch {
        startLoading()
        try {
            action()
        } finally {
            stopLoading()
        }
    }
}
