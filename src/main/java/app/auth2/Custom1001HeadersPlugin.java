/*
 * Adds signing headers to outgoing HTTP requests that carry the marker header
 * "x-add-custom-headers", and passes every other request through unchanged. For each request,
 * invoke builds a fresh instance, stores the request builder in L$0 and runs invokeSuspend
 * directly; that method returns Unit without ever suspending. For a marked request it removes the
 * marker, then appends a session token, a signature, the session again, a millisecond timestamp
 * and a platform name. AuthRefresher.computeSignature builds the signature from the HTTP method,
 * the path plus URL suffix, the timestamp, the JSON body and the token.
 */
package app.auth2;

import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.http.HeadersBuilder;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonObject;
import tv.accedo.elevate.domain.model.muid.Platform;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import io.ktor.http.URLBuilder;
import io.ktor.http.URLBuilderKt;

@DebugMetadata(c = "tv.accedo.elevate.service.core.ApiHttpClient$create$custom1001HeadersPlugin$1$1", f = "ApiHttpClient.kt", l = {}, m = "invokeSuspend")
public final class Custom1001HeadersPlugin extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    // Called separately for the authorization header, the signature and X-Session, so each of the
    // three reads the token at that moment.
    public final Function0<String> $sessionTokenProvider;
    // Holds the request being handled; invoke sets it before invokeSuspend reads it.
    public HttpRequestBuilder L$0;

    public Custom1001HeadersPlugin(Function0<String> sessionTokenProvider, Continuation<? super Custom1001HeadersPlugin> continuation) {
        super(4, (Continuation) continuation);
        this.$sessionTokenProvider = sessionTokenProvider;
    }

    @Override
    public final Object invoke(Object context, Object requestObject, Object content, Object continuation) {
        HttpRequestBuilder request = (HttpRequestBuilder) requestObject;
        // Each request gets its own instance, so its builder lives in that instance rather than in
        // shared state on the hook.
        Custom1001HeadersPlugin custom1001HeadersPlugin = new Custom1001HeadersPlugin(this.$sessionTokenProvider, (Continuation) continuation);
        custom1001HeadersPlugin.L$0 = request;
        return custom1001HeadersPlugin.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object response) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(response);
        HttpRequestBuilder request = this.L$0;
        HeadersBuilder headers = request.getHeaders();
        URLBuilder url = request.getUrl();
        // Only requests that opt in through this marker are signed.
        if (headers.contains("x-add-custom-headers")) {
            HeadersBuilder requestHeaders = request.getHeaders();
            // The marker is removed so it is not sent with the request.
            requestHeaders.remove("x-add-custom-headers");
            // One timestamp feeds both the signature and X-Request-TimeStamp, so the two always
            // match.
            String headerValue = String.valueOf(System.currentTimeMillis());
            Function0<String> sessionTokenProvider = this.$sessionTokenProvider;
            requestHeaders.append("X-Accedo-Authorization", sessionTokenProvider.invoke());
            Object pathResult;
            try {
                pathResult = (String) StringsKt.split(url.toString(), new String[]{URLBuilderKt.getEncodedPath(url)}, false, 0).get(1);
            } catch (Throwable th) {
                pathResult = ResultKt.createFailure(th);
            }
            // Falls back to an empty suffix when the URL could not be split
            String str = (String) (pathResult instanceof Result.Failure ? "" : pathResult);
            // Despite the variable name, this holds the HTTP method name, such as "GET" or "POST".
            String clientId = request.getMethod().getValue();
            // Forces exactly one leading slash: "api/items" and "/api/items" both become
            // "/api/items", then the suffix is appended, e.g. "/api/items?id=3".
            String encoded = "/" + StringsKt.removePrefix(URLBuilderKt.getEncodedPath(url), "/") + str;
            Object body = request.getBody();
            // The body goes into the signature only when it is a JsonObject; any other body passes
            // null.
            String signature = AuthRefresher.INSTANCE.computeSignature(clientId, encoded, headerValue, body instanceof JsonObject ? (JsonObject) body : null, sessionTokenProvider.invoke());
            requestHeaders.append("X-1001-Signature", signature);
            requestHeaders.append("X-Session", sessionTokenProvider.invoke());
            requestHeaders.append("X-Request-TimeStamp", headerValue);
            requestHeaders.append("platform", Platform.ANDROID.name());
        }
        return Unit.INSTANCE;
    }
}
