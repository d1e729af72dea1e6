/*
 * Keeps the state of SnapFlingBehavior.fling between suspensions: a holds a Function1, b holds the
 * value it is resumed with, and d holds the label. invokeSuspend records that value and calls
 * fling again with null and zero arguments and itself as the continuation.
 */
package v;

import ne.Continuation;
import pe.ContinuationImpl;
import pe.DebugMetadata;
import we.Function1;

@DebugMetadata(c = "androidx.compose.foundation.gestures.snapping.SnapFlingBehavior", f = "SnapFlingBehavior.kt", l = {132}, m = "fling")
public final class e_2 extends ContinuationImpl {
    public Function1 a;
    public Object b;
    public int d;
    public final SnapFlingBehavior c;

    public e_2(SnapFlingBehavior behavior, Continuation<? super e_2> continuation) {
        super((Continuation) continuation);
        this.c = behavior;
    }

    @Override
    public final Object invokeSuspend(Object response) {
        this.b = response;
        // Marks the label's sign bit so the re-entered method can tell a resumption from a first
        // call.
        this.d |= Integer.MIN_VALUE;
        return this.c.fling(null, 0.0f, null, this);
    }
}
