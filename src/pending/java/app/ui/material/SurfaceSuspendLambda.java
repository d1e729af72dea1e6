/*
 * Suspend lambda whose body does no work. create ignores its receiver and builds a fresh instance,
 * invoke casts the receiver to n1.x_2 and runs that instance, and invokeSuspend only checks the
 * incoming result and returns Unit, never suspending.
 */
package app.ui.material;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "androidx.compose.material.SurfaceKt$Surface$1$2", f = "Surface.kt", l = {}, m = "invokeSuspend")
public final class SurfaceSuspendLambda extends SuspendLambda implements Function2 {
    public SurfaceSuspendLambda(Continuation<? super SurfaceSuspendLambda> continuation) {
        super(2, (Continuation) continuation);
    }
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SurfaceSuspendLambda((Continuation) continuation);
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast still rejects a receiver of another type with ClassCastException even though
        // the value is dropped; null passes.
        return ((SurfaceSuspendLambda) (Object) create((n1.x_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown; otherwise the call finishes immediately.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
