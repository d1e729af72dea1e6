/*
 * Reads the current auth token and refresh token from an AuthTokenManager and returns both wrapped
 * in a new pb.g. invoke calls create to get a fresh instance bound to the caller's continuation,
 * then runs its invokeSuspend, which returns at once without suspending.
 */
package app.auth2;

import je.ResultKt;
import je.Unit;
import ne.Continuation;
import oe.CoroutineSingletons;
import pe.DebugMetadata;
import pe.SuspendLambda;
import tv.accedo.elevate.domain.model.account.AuthTokenManager;
import we.Function1;

@DebugMetadata(c = "tv.accedo.elevate.service.core.ApiHttpClient$create$authConfiguration$1$1$1", f = "ApiHttpClient.kt", l = {}, m = "invokeSuspend")
public final class AuthTokenConfigLambda extends SuspendLambda implements Function1 {
    public final AuthTokenManager $manager;

    public AuthTokenConfigLambda(AuthTokenManager authTokenManager, Continuation<? super AuthTokenConfigLambda> continuation) {
        super(1, (Continuation) continuation);
        this.$manager = authTokenManager;
    }

    @Override
    public final Object invoke(Object continuation) {
        // Going through create gives each call its own instance carrying the same captured
        // manager.
        return ((AuthTokenConfigLambda) (Object) create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AuthTokenConfigLambda(this.$manager, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the lambda was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        // The tokens are read when the lambda runs, so each call sees the manager's values at that
        // moment.
        return new pb.g(this.$manager.getAuthToken(), this.$manager.getRefreshToken());
    }
}
