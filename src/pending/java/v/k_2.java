/*
 * Keeps the state of SnapFlingBehavior.performFling between suspensions, with a holding the value
 * it is resumed with and c the label. invokeSuspend records the value, sets the sign bit of c, and
 * calls performFling again with null and zero arguments and itself as the continuation.
 */
package v;

import ne.Continuation;
import pe.ContinuationImpl;
import pe.DebugMetadata;

@DebugMetadata(c = "androidx.compose.foundation.gestures.snapping.SnapFlingBehavior", f = "SnapFlingBehavior.kt", l = {118}, m = "performFling")
public final class k_2 extends ContinuationImpl {
    public Object a;
    public int c;
    public final SnapFlingBehavior b;

    public k_2(SnapFlingBehavior behavior, Continuation<? super k_2> continuation) {
        super((Continuation) continuation);
        this.b = behavior;
    }

    @Override
    public final Object invokeSuspend(Object response) {
        this.a = response;
        this.c |= Integer.MIN_VALUE;
        return this.b.performFling(null, 0.0f, null, this);
    }
}
