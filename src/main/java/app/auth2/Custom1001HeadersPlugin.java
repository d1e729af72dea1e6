package app.auth2;

import fc.x_2;
import je.Result;
import je.ResultKt;
import je.Unit;
import ne.Continuation;
import oe.CoroutineSingletons;
import pe.DebugMetadata;
import pe.SuspendLambda;
import tv.accedo.elevate.domain.model.muid.Platform;
import we.Function0;
import we.Function4;
import yb.g0_2;

/**
 * Arity 4 lambda; only the request argument is kept, in L$0, for the body.
 */
@DebugMetadata(c = "tv.accedo.elevate.service.core.ApiHttpClient$create$custom1001HeadersPlugin$1$1", f = "ApiHttpClient.kt", l = {}, m = "invokeSuspend")
public final class Custom1001HeadersPlugin extends SuspendLambda implements Function4 {
    public final Function0<String> $sessionTokenProvider;
    public ub.d_2 L$0;

    public Custom1001HeadersPlugin(Function0<String> sessionTokenProvider, Continuation<? super Custom1001HeadersPlugin> continuation) {
        super(4, (Continuation) continuation);
        this.$sessionTokenProvider = sessionTokenProvider;
    }

    @Override
    public final Object invoke(Object context, Object requestObject, Object content, Object continuation) {
        ub.d_2 request = (ub.d_2) requestObject;
        Custom1001HeadersPlugin custom1001HeadersPlugin = new Custom1001HeadersPlugin(this.$sessionTokenProvider, (Continuation) continuation);
        custom1001HeadersPlugin.L$0 = request;
        return custom1001HeadersPlugin.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object response) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(response);
        ub.d_2 request = this.L$0;
        x_2 headers = request.c;
        g0_2 url = request.a;
        // Only requests carrying this marker header are signed; the marker is removed first so it
        // is never sent on.
        if (headers.contains("x-add-custom-headers")) {
            x_2 requestHeaders = request.c;
            requestHeaders.b.remove("x-add-custom-headers");
            // Computed once so the signature and X-Request-TimeStamp carry the same value.
            String headerValue = String.valueOf(System.currentTimeMillis());
            Function0<String> sessionTokenProvider = this.$sessionTokenProvider;
            // The provider is invoked three times; if its value changes in between, the headers
            // and signature can disagree.
            requestHeaders.d("X-Accedo-Authorization", sessionTokenProvider.invoke());
            Object pathResult;
            try {
                // If the split yields fewer than two pieces, get(1) throws and the failure is kept
                // instead of propagating.
                pathResult = (String) mh.s_2.Q0(url.toString(), new String[]{ac.c_2.l(url)}, 0, 6).get(1);
            } catch (Throwable th) {
                pathResult = ResultKt.createFailure(th);
            }
            // Falls back to an empty suffix when the URL could not be split
            String str = (String) (Result.a(pathResult) != null ? "" : pathResult);
            String clientId = request.b.a;
            String encoded = android.support.v4.media.c_2.f("/", mh.s_2.M0("/", ac.c_2.l(url)), str);
            Object body = request.d;
            // The body goes into the signature only when it is an fi.y_2; any other body passes
            // null.
            String signature = AuthRefresher.computeSignature(clientId, encoded, headerValue, body instanceof fi.y_2 ? (fi.y_2) body : null, sessionTokenProvider.invoke());
            requestHeaders.d("X-1001-Signature", signature);
            requestHeaders.d("X-Session", sessionTokenProvider.invoke());
            requestHeaders.d("X-Request-TimeStamp", headerValue);
            requestHeaders.d("platform", Platform.ANDROID.name());
        }
        return Unit.INSTANCE;
    }
}
