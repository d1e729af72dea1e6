/*
 * Keeps the state of the static SnapFlingBehaviorKt.approach between suspensions: a holds a t_2, b
 * holds an m2.c_2, c holds the value it is resumed with and d the label. invokeSuspend records the
 * value, sets the sign bit of d and re-enters approach with itself as the continuation.
 */
package v;

import ne.Continuation;
import pe.ContinuationImpl;
import pe.DebugMetadata;

@DebugMetadata(c = "androidx.compose.foundation.gestures.snapping.SnapFlingBehaviorKt", f = "SnapFlingBehavior.kt", l = {311}, m = "approach")
public final class r_2 extends ContinuationImpl {
    public t_2 a;
    public m2.c_2 b;
    public Object c;
    public int d;

    public r_2(Continuation<? super r_2> continuation) {
        super((Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object response) {
        this.c = response;
        this.d |= Integer.MIN_VALUE;
        return SnapFlingBehaviorKt.approach(null, 0.0f, 0.0f, null, null, null, null, this);
    }
}
