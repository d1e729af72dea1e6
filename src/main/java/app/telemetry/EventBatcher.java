/*
 * Collects telemetry events in a synchronized list and flushes them through a Handler on the main
 * looper. On each flush the handler copies the list and gives the copy, together with this
 * batcher, to a FlushTask that it executes.
 */
package app.telemetry;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.status.JsonDefaults;
import app.status.LogLevel;

public final class EventBatcher {
    public final TvApiClient client;
    public final Handler flushHandler;
    public Pair<LogLevel, Long> lastEvent;
    public final List<JsonDefaults> pendingEvents;

    public EventBatcher(TvApiClient client) {
        // Wrapped with Collections.synchronizedList, so each call on it, including the toArray
        // that the handler's copy relies on, holds the list's lock.
        List synchronizedList = Collections.synchronizedList(new ArrayList());
        this.pendingEvents = synchronizedList;
        this.flushHandler = new Handler(Looper.getMainLooper()) {

            // Sends a snapshot of the pending events in the background.
            @Override
            public final void handleMessage(Message message) {
                // Drops any other queued message with what 1, so flush requests already waiting
                // collapse into this one flush.
                EventBatcher.this.flushHandler.removeMessages(1);
                ArrayList arrayList = new ArrayList(EventBatcher.this.pendingEvents);
                new FlushTask(EventBatcher.this, arrayList).execute(new Void[0]);
            }
        };
        this.client = client;
    }
}
