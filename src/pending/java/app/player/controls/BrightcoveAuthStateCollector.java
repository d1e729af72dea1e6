/*
 * A two-argument suspend lambda that hands back the AuthState it is invoked with. invoke builds a
 * fresh instance holding the value through create, then runs invokeSuspend, which returns that
 * value unchanged without suspending.
 */
package app.player.controls;

import tv.accedo.elevate.domain.model.AuthState;

import pe.DebugMetadata;
import pe.SuspendLambda;
import we.Function2;
import ne.Continuation;
import je.Unit;
import je.ResultKt;
import oe.CoroutineSingletons;

@DebugMetadata(c = "tv.accedo.elevate.feature.player.brightcove.BrightcoveViewModel$_authStateStateFlow$1", f = "BrightcoveViewModel.kt", l = {}, m = "invokeSuspend")
public final class BrightcoveAuthStateCollector extends SuspendLambda implements Function2 {
    // Only create sets this field, on a fresh instance, so each invocation keeps its own value and
    // separate calls never share it.
    public Object authState;


    public BrightcoveAuthStateCollector(Continuation<? super BrightcoveAuthStateCollector> continuation) {
        super(2, (Continuation) continuation);
    }


    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        BrightcoveAuthStateCollector BrightcoveAuthStateCollector = new BrightcoveAuthStateCollector((Continuation) continuation);
        BrightcoveAuthStateCollector.authState = obj;
        return (Continuation) BrightcoveAuthStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not an AuthState throws ClassCastException here.
        return ((BrightcoveAuthStateCollector) (Object) create((AuthState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object obj) {


        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The Unit.INSTANCE passed by invoke never fails this check; a failure result passed on
        // resumption is rethrown.
        ResultKt.throwOnFailure(obj);
        AuthState authState = (AuthState) this.authState;
        return authState;
    }
}
