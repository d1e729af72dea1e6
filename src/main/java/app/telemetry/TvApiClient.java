/*
 * Fetches application status, metadata and asset info from a CMS backend, and attaches a session
 * id header to authenticated requests. getSessionId caches the session with its expiry and fetches
 * a new one from the session endpoint once it has expired. A ConditionVariable makes callers wait
 * while a fetch is running. Each session response resets clockOffsetMs from its server time, and
 * status failures are logged and reduced to status 3.
 */
package app.telemetry;

import android.content.Context;
import android.net.Uri;
import android.os.ConditionVariable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import app.config.BackendSettings;
import app.service.ApiService;
import app.http.ResponseHandler;
import app.logging.ErrorLogger;
import app.network.HttpRequest;
import app.network.HttpResponse;
import app.parser.AssetParser;
import app.parser.MetadataParser;
import app.parser.SessionParser;
import app.status.Status;
import app.status.StatusException;

public final class TvApiClient implements ApiService {
    public final String applicationKey;
    /**
     * Session id paired with its expiry time on the server clock; null until the first successful
     * session fetch.
     */
    public Pair<String, Long> cachedSession;
    // Turns elapsedRealtime into the server's wall-clock time.
    public long clockOffsetMs = System.currentTimeMillis() - SystemClock.elapsedRealtime();
    public OkHttpClient httpClient;
    /**
     * Starts open and is closed only while a session fetch runs.
     */
    public final ConditionVariable sessionLock;
    public final String baseUrl = BackendSettings.baseUrl("https://api.one.accedo.tv") + "/cms";
    public final String userId;

    public TvApiClient(String applicationKey, String userId) {
        ConditionVariable conditionVariable = new ConditionVariable(true);
        this.sessionLock = conditionVariable;
        new EventBatcher(this);
        this.applicationKey = applicationKey;
        this.userId = userId;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        builder.connectTimeout(5000L, unit);
        builder.readTimeout(10000L, unit);
        this.httpClient = new OkHttpClient(builder);
    }

    public static HttpRequest buildRequest(String url) {
        Uri uri = Uri.parse(url);
        String groupId = null;
        if (!TextUtils.isEmpty(null)) {
            uri = uri.buildUpon().appendQueryParameter("gid", groupId).build();
        }
        return new HttpRequest(uri.toString());
    }

    @Override
    public final Status getApplicationStatus() {
        StatusException error;
        try {
            String url = baseUrl + "/status";
            HttpResponse response = buildAuthedRequest(url).execute(httpClient, new ResponseHandler());
            try {
                JSONObject json = new JSONObject(response.getText());
                // Upper-cased with Locale.US, so a lowercase status string maps the same way
                // whatever the device locale.
                int status = Status.codeOf(json.getString("status").toUpperCase(Locale.US));
                String message = json.optString("message");
                return new Status(status, message);
            } catch (Exception e) {
                // Any parse failure, such as a missing status field, is wrapped as a
                // StatusException with code 3, so both failure paths reach the same logging below.
                error = new StatusException(3, e);
            }
        } catch (StatusException e) {
            error = e;
        }
        ErrorLogger.log(error);
        return new Status(3, null);
    }

    @Override
    public final JSONObject getMetadata(Context context) {
        String url = baseUrl + "/metadata/";
        return new ResponseFetcher(this, context, url).fetch(new MetadataParser());
    }

    @Override
    public final Map<String, String> getAssetInfo(Context context) {
        String url = baseUrl + "/asset";
        return new ResponseFetcher(this, context, url).fetch(new AssetParser());
    }

    public final HttpRequest buildAuthedRequest(String url) throws StatusException {
        HttpRequest request = buildRequest(url);
        request.setHeader("X-Session", getSessionId());
        return request;
    }

    public final String getSessionId() throws StatusException {
        // Returns at once unless another thread has closed the lock for a fetch, in which case it
        // waits for that fetch to finish.
        this.sessionLock.block();
        Pair<String, Long> cached = this.cachedSession;
        // Example: if the last fetch saw server time 1,000,000 at elapsedRealtime 400, the offset
        // is 999,600; at elapsed 1,400 currentTime is 1,001,000, so a session expiring at
        // 1,000,500 is fetched again.
        long currentTime = SystemClock.elapsedRealtime() + this.clockOffsetMs;
        if (cached != null && cached.second > currentTime) {
            return this.cachedSession.first;
        }
        this.sessionLock.close();
        try {
            String url = baseUrl + "/session";
            HttpRequest request = buildRequest(url);
            request.setHeader("X-Application-Key", this.applicationKey);
            request.setHeader("X-User-Id", this.userId);
            HttpResponse response = request.execute(httpClient, new ResponseHandler());
            // Taken from this response's server time, so later expiry checks follow the server
            // clock rather than the device clock.
            this.clockOffsetMs = response.getServerTime() - SystemClock.elapsedRealtime();
            this.cachedSession = new SessionParser().parse(response);
        } finally {
            // Reopened in finally so waiting callers are released even when the request or the
            // parsing throws; the exception then propagates to the caller.
            this.sessionLock.open();
        }
        return this.cachedSession.first;
    }
}
