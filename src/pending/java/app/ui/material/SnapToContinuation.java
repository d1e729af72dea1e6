/*
 * Continuation frame for SwipeableV2State.snapTo that keeps state, target, result and label
 * between resumptions and, on resume, re-enters snapTo on owner with itself.
 */
package app.ui.material;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "androidx.compose.material.SwipeableV2State", f = "SwipeableV2.kt", l = 304, m = "snapTo")
public final class SnapToContinuation extends ContinuationImpl {
    public SwipeableV2State state;
    public Object target;
    public Object result;
    public int label;
    public final SwipeableV2State<Object> owner;

    public SnapToContinuation(SwipeableV2State<Object> swipeableState, Continuation<? super SnapToContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = swipeableState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label tells snapTo that this frame is being resumed, so it uses the
        // saved state and target rather than the null argument passed here.
        this.label |= Integer.MIN_VALUE;
        return this.owner.snapTo(null, this);
    }
}
