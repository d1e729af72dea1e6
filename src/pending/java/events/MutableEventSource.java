/*
 * Adds a suspending emit and a non-suspending tryEmit to the readable event stream.
 */
package events;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface MutableEventSource extends EventSource {
    Object emit(Interaction interaction, Continuation<? super Unit> continuation);

    boolean tryEmit(Interaction interaction);
}
