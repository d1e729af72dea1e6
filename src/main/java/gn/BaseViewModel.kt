package gn

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/** Base of the app's screen view models: the screen's state and the one-off effects (navigation and the like) it acts on. */
abstract class BaseViewModel<STATE, EVENT, EFFECT> : ViewModel() {
    abstract val stateFlow: StateFlow<STATE>

    /** The state the screen draws. */
    val state: StateFlow<STATE> get() = stateFlow

    private val effects = Channel<EFFECT>(Channel.BUFFERED)

    /** Effects in the order sent, each delivered once; kept until the screen collects them. */
    val events: Flow<EFFECT> = effects.receiveAsFlow()

    fun sendEffect(effect: EFFECT) {
        effects.trySend(effect)
    }
}
