/*
 * Sends one HTTP request built from a base URL, a path and query parameters, and retries it on
 * failure. scheduleRetry sets the retry counter and runs execute on a new thread. On a 2xx or 3xx
 * response, execute reads the body into responseBody and posts the ResponseHandlers to the main
 * Handler; any other outcome goes to handleFailure. handleFailure posts the RequestCallbacks to
 * the main Handler, then sleeps and calls execute again on the same thread while retries remain.
 */
package network;

import aa.ErrorLog;
import aa.JsonHolder;
import aa.LogConfig;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class HttpRequest {
    public final ArrayList responseHandlers = new ArrayList(1);
    public final ArrayList callbacks = new ArrayList(1);
    public HttpURLConnection connection;
    public Map<String, List<String>> responseHeaders;
    public String responseBody;
    public String baseUrl;
    public Map<String, Object> defaultParams;
    public Map<String, Object> queryParams;
    public String body;
    public String method = "GET";
    /**
     * Number of retries after the first attempt; scheduleRetry turns it into maxRetries + 1
     * attempts in total.
     */
    public int maxRetries = 3;
    /**
     * Attempts still allowed: execute decrements it before each attempt, and handleFailure retries
     * only while it stays above 0.
     */
    public int retriesLeft;
    public final int retryDelayMs;
    public final String path;

    public HttpRequest(String baseUrl, String path) {
        // Wait in milliseconds between a failure and the next attempt, fixed at 5000.
        this.retryDelayMs = 5000;
        this.baseUrl = baseUrl;
        this.path = path;
        this.defaultParams = new HashMap<>(0);
    }

    public final void addCallback(RequestCallback callback) {
        this.callbacks.add(callback);
    }

    public final void addResponseHandler(ResponseHandler handler) {
        this.responseHandlers.add(handler);
    }

    public final void handleFailure() {
        final int remaining = this.retriesLeft;
        ((Handler) JsonHolder.mainHandler.getValue()).post(new Runnable() {
            @Override
            public final void run() {
                HttpRequest request = HttpRequest.this;
                ArrayList callbackList = request.callbacks;
                if (callbackList != null) {
                    for (Object o : callbackList) {
                        RequestCallback callback = (RequestCallback) o;
                        callback.onAttempt();
                        // retriesLeft is captured when this runnable is posted, not when it
                        // runs; onFinished fires only once it reads 0 or less.
                        if (remaining <= 0) {
                            callback.onFinished();
                        }
                    }
                }
            }
        });
        if (this.retriesLeft > 0) {
            String path = this.path;
            // With maxRetries 3, the first failure leaves retriesLeft at 3, so attempt = 1 + 3 - 3
            // = 1 and the log reads Retry 1 of 3; the fourth failure leaves 0 and ends the
            // retries.
            int attempt = 1 + this.maxRetries - this.retriesLeft;
            int maxRetries = this.maxRetries;
            int delay = retryDelayMs;
            ErrorLog.LogWriter.debug("Request \"" + path + "\" failed. Retry \"" + attempt + "\" of " + maxRetries + " in " + delay + "ms.");
            long delayMs = delay;
            try {
                // The sleep blocks the thread that ran execute; an interrupt only cuts the wait
                // short, and the retry still happens.
                Thread.sleep(delayMs);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The retry recurses from inside the failing execute, so that first call returns only
            // after the final attempt has finished.
            execute();
        }
    }

    /**
     * Concatenates baseUrl, path and an encoded query string, skipping any part that is null.
     */
    public final String buildUrl() {
        StringBuilder builder = new StringBuilder();
        String base = this.baseUrl;
        if (base != null) {
            builder.append(base);
        }
        String p = this.path;
        if (p != null) {
            builder.append(p);
        }
        String query;
        Map<String, Object> params = this.queryParams;
        if (params != null && !params.isEmpty()) {
            // Uri.Builder encodes each pair, so {id=7} yields ?id=7; when there are several pairs,
            // their order follows the HashMap's iteration order.
            Uri.Builder queryBuilder = Uri.parse("?").buildUpon();
            for (Map.Entry entry : this.queryParams.entrySet()) {
                String value;
                // JsonHolder flattens Map and Bundle values to strings; any other non-null value
                // uses toString.
                if (entry.getValue() instanceof Map) {
                    value = JsonHolder.mapToString((Map) entry.getValue());
                } else if (entry.getValue() instanceof Bundle) {
                    value = JsonHolder.bundleToString((Bundle) entry.getValue());
                } else if (entry.getValue() != null) {
                    value = entry.getValue().toString();
                } else {
                    value = null;
                }
                // Null or empty values, and the key events, are left out of the URL.
                if (value != null && value.length() > 0 && !((String) entry.getKey()).equals("events")) {
                    queryBuilder.appendQueryParameter((String) entry.getKey(), value);
                }
            }
            query = queryBuilder.toString();
        } else {
            query = "";
        }
        if (query != null) {
            builder.append(query);
        }
        return builder.toString();
    }

    /**
     * Resets the counter to maxRetries + 1 and runs execute on a new thread, so this method
     * returns before any network work is done.
     */
    public final void scheduleRetry() {
        this.retriesLeft = 1 + this.maxRetries;
        new Thread(new Runnable() {
            @Override
            public final void run() {
                execute();
            }
        }).start();
    }

    public final void execute() {
        // The decrement comes before the attempt, so on failure handleFailure sees how many
        // attempts are left after this one.
        int retries = this.retriesLeft;
        this.retriesLeft = retries - 1;

        try {
            URL url = new URL(buildUrl());
            
            // Logs the URL, and a non-empty POST body, only when LogConfig allows level 2.
            if (LogConfig.isLoggable(2)) {
                ErrorLog.logInfo("XHR Req: "+url.toExternalForm());
                String b = body;
                if (b != null && !b.equals("")) {
                    if (method.equals("POST")) {
                        ErrorLog.LogWriter.verbose("Req body: "+body);
                    }
                }
            }
            
            URLConnection conn = url.openConnection();
            // Wraps the connection for Firebase Performance monitoring before use; the 2000 ms
            // read timeout surfaces below as SocketTimeoutException.
            this.connection = (HttpURLConnection)FirebasePerfUrlConnection.instrument(conn);
            this.connection.setRequestMethod(this.method);
            this.connection.setReadTimeout(2000);
            
            String b = this.body;
            // Only a non-empty body on a POST is written, encoded as UTF-8; other methods send no
            // body.
            if (b != null && !b.equals("") && this.method.equals("POST")) {
                OutputStream os = this.connection.getOutputStream();
                byte[] bytes = this.body.getBytes("UTF-8");
                os.write(bytes);
                os.close();
            }
            
            int responseCode = this.connection.getResponseCode();
            ErrorLog.LogWriter.verbose("Response code for: "+this.path+" "+responseCode);
            // Codes 200 through 399 count as success, while a code such as 404 or 500 falls
            // through to handleFailure.
            if (responseCode >= 200) {
                if (responseCode < 400) {
                    this.responseHeaders = this.connection.getHeaderFields();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(this.connection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    boolean isFirst = true;
                    // Joins lines with newline characters and adds none after the last line, so a
                    // two-line reply a, b becomes a, newline, b.
                    while (true) {
                        String line = reader.readLine();
                        if (line != null) {
                            if (!isFirst) {
                                sb.append('\n');
                            }
                            sb.append(line);
                            isFirst = false;
                        } else {
                            reader.close();
                            this.responseBody = sb.toString();
                            notifyResponseHandlers();
                            return;
                        }
                    }
                }
            }
            handleFailure();
        } catch (UnknownHostException e) {
            // All failure handling, retries included, runs before this error is logged.
            handleFailure();
            String msg = e.getMessage();
            Objects.requireNonNull(msg);
            ErrorLog.logError(msg);
        } catch (SocketTimeoutException e) {
            handleFailure();
            String msg = e.getMessage();
            Objects.requireNonNull(msg);
            ErrorLog.logError(msg);
        } catch (Exception e) {
            handleFailure();
            ErrorLog.logException(e);
        } finally {
            HttpURLConnection conn = this.connection;
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * The value comes first in the arguments; the map is created on first use, and a repeated key
     * replaces its earlier value.
     */
    public final void addParam(Object value, String key) {
        Map<String, Object> map = this.queryParams;
        if (map == null) {
            HashMap hashMap = new HashMap();
            map = hashMap;
            this.queryParams = hashMap;
        }
        map.put(key, value);
    }

    /**
     * The handlers run later on the main thread and read connection and responseBody from this
     * request at that time.
     */
    public final void notifyResponseHandlers() {
        ((Handler) JsonHolder.mainHandler.getValue()).post(new Runnable() {
            @Override
            public final void run() {
                HttpRequest request = HttpRequest.this;
                ArrayList handlers = request.responseHandlers;
                if (handlers != null) {
                    for (Object o : handlers) {
                        ResponseHandler handler = (ResponseHandler) o;
                        handler.onResponse(request.connection, request.responseBody);
                    }
                }
            }
        });
    }

    public interface RequestCallback {
        void onAttempt();
        void onFinished();
    }

    public interface ResponseHandler {
        void onResponse(HttpURLConnection connection, String body);
    }
}
