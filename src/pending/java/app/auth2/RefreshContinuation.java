/*
 * Keeps the state of AuthRefresher.refreshSession across its suspension points. L$0 through L$5
 * hold intermediate values, result holds the value it is resumed with, and suspendFlags holds the
 * resume label. On resume, invokeSuspend records the value and calls refreshSession again, passing
 * null arguments and itself as the continuation.
 */
package app.auth2;

import ne.Continuation;
import pe.ContinuationImpl;
import pe.DebugMetadata;

@DebugMetadata(c = "tv.accedo.elevate.service.core.ApiHttpClient", f = "ApiHttpClient.kt", l = {182, 323, 324, 214, 223, 232}, m = "refreshTokenRequestCallback")
public final class RefreshContinuation extends ContinuationImpl {
    public Object L$0;
    public String L$1;
    public Object L$2;
    public Object L$3;
    public String L$4;
    public String L$5;
    public Object result;
    public int suspendFlags;
    public final AuthRefresher this$0;

    public RefreshContinuation(AuthRefresher client, Continuation<? super RefreshContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = client;
    }

    @Override
    public final Object invokeSuspend(Object response) {
        this.result = response;
        // Sets the sign bit of the label before re-entering, the Kotlin coroutine convention for
        // telling a resumption from a first call.
        this.suspendFlags |= Integer.MIN_VALUE;
        return AuthRefresher.refreshSession(this.this$0, null, null, null, null, this);
    }
}
