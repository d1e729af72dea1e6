/*
 * Sends a snapshot of pending telemetry events off the main thread and trims them from the batcher
 * only after the request and its response handling succeed. The snapshot must be the head of
 * batcher.pendingEvents when the task is created. Any other code touching that list must lock on
 * it, since removal happens under its monitor.
 */
package app.telemetry;

import android.os.AsyncTask;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import app.http.ResponseHandler;
import app.logging.ErrorLogger;
import app.status.JsonDefaults;

/**
 * Sends one batch of the batcher's events in the background through its client: POST {base}/log with
 * {"events": [...]}, each event as its JSON. Sent events leave the batcher's list; after a failure they wait for the
 * next flush.
 */
public final class FlushTask extends AsyncTask<Void, Void, Void> {
    private final EventBatcher batcher;
    private final List<JsonDefaults> events;

    public FlushTask(EventBatcher batcher, List<JsonDefaults> events) {
        this.batcher = batcher;
        this.events = events;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // With nothing to send, no request is made and the pending list is left as it is.
        if (events.isEmpty()) {
            return null;
        }
        try {
            JSONArray batch = new JSONArray();
            for (JsonDefaults event : events) {
                // Each event's toString must be JSON object text. Anything else throws
                // JSONException, which is caught below, so the whole batch stays pending.
                batch.put(new JSONObject(event.toString()));
            }
            TvApiClient client = batcher.client;
            Request request = new Request.Builder()
                    .url(client.baseUrl + "/log")
                    .header("X-Session", client.getSessionId())
                    .post(RequestBody.create(new JSONObject().put("events", batch).toString(), MediaType.get("application/json")))
                    .build();
            try (Response response = client.httpClient.newCall(request).execute()) {
                // If handle throws, the removal below is skipped and every sent event stays for
                // the next flush.
                new ResponseHandler().handle(response);
            }
            // The batch is the head of the list; events added since then stay for the next flush.
            synchronized (batcher.pendingEvents) {
                // Removes exactly as many items as were sent. For example, 5 sent out of 8 pending
                // leaves the 3 added later. If the list has fewer items than that by now, subList
                // throws and the error is only logged.
                batcher.pendingEvents.subList(0, events.size()).clear();
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return null;
    }
}
