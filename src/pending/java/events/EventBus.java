/*
 * Implements MutableEventSource over one shared flow of Interaction values. getEvents hands out
 * that flow itself for collectors, tryEmit forwards to the flow's non-suspending emit and returns
 * its success flag, and emit forwards to the suspending emit.
 */
package events;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class EventBus implements MutableEventSource {
    public final MutableSharedFlow<Interaction> events = e5.a_2.a(0, 16, BufferOverflow.DROP_OLDEST, 1);

    @Override
    public Flow<Interaction> getEvents() {
        return events;
    }

    @Override
    public boolean tryEmit(Interaction interaction) {
        return events.tryEmit(interaction);
    }

    @Override
    public Object emit(Interaction interaction, Continuation<? super Unit> continuation) {
        Object emit = this.events.emit(interaction, continuation);
        // COROUTINE_SUSPENDED is passed back so the caller's coroutine suspends; any other result
        // means the flow's emit completed, which is reported as Unit.
        if (emit == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return emit;
        }
        return Unit.INSTANCE;
    }
}
