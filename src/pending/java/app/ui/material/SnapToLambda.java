/*
 * Suspend lambda that snaps a SwipeableV2State to a target value and offset through a u.m_2
 * receiver. invoke casts the receiver and passes it to create, which copies owner, target and
 * offset into a new instance with the receiver as editor. invokeSuspend on that copy sets the
 * owner's current value, passes the remaining offset distance to a on the receiver, and returns
 * Unit without suspending.
 */
package app.ui.material;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "androidx.compose.material.SwipeableV2State$snapTo$2", f = "SwipeableV2.kt", l = {}, m = "invokeSuspend")
public final class SnapToLambda extends SuspendLambda implements Function2 {
    // Set only by create; invokeSuspend casts it to u.m_2, so it stays null and fails on an
    // instance not made by create.
    public Object editor;
    public final SwipeableV2State<Object> owner;
    public final Object target;
    // Boxed, so a null offset throws NullPointerException when it is unboxed for the subtraction.
    public final Float offset;

    public SnapToLambda(SwipeableV2State<Object> owner, Object target, Float offset, Continuation<? super SnapToLambda> continuation) {
        super(2, (Continuation) continuation);
        this.owner = owner;
        this.target = target;
        this.offset = offset;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        SnapToLambda lambda = new SnapToLambda(this.owner, this.target, this.offset, (Continuation) continuation);
        lambda.editor = object;
        return (Continuation<Unit>) (Continuation) lambda;
    }

    @Override
    public final Object invoke(Object object, Object continuation) {
        return ((SnapToLambda) (Object) create((u.m_2) object, (Continuation) continuation)).invokeSuspend(
                Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        u.m_2 dragScope = (u.m_2) this.editor;
        SwipeableV2State<Object> state = this.owner;
        state.setCurrentValue(this.target);
        // Passes the gap from the owner's current offset to the target offset: offset 300 with
        // currentOffset 120 passes 180, and 0 when the owner is already there.
        dragScope.a(offset - state.currentOffset());
        return Unit.INSTANCE;
    }
}
