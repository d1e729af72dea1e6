/*
 * Passes queued HttpRequests through RequestInterceptor transforms in insertion order and sends
 * each request that clears them all. A request that a transform defers waits in pendingEvents
 * until a transform signals onReady, which runs processPending again. A request is dropped when a
 * transform's getState() returns 2 after intercept.
 */
package network;

import fa.RequestInterceptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

import aa.ErrorLog;
import na.TransformHost;

/**
 * Holds a collection of Http Transforms
 */
public final class TransformPipeline {
    public final ArrayList transforms = new ArrayList<>();
    public final TransformHost host;
    public ConcurrentLinkedQueue pendingEvents = new ConcurrentLinkedQueue<>();

    public TransformPipeline(TransformHost host) {
        this.host = host;
    }

    /**
     * A null transform is only logged; otherwise its onReady callback is wired to processPending.
     */
    public final void addTransform(RequestInterceptor transform) {
        if (transform != null) {
            RequestInterceptor.InterceptorListener listener = new RequestInterceptor.InterceptorListener() {
                @Override
                public final void onReady() {
                    processPending();
                }
            };
            transform.listeners.add(listener);
            transforms.add(transform);
            return;
        }
        ErrorLog.LogWriter.debug("Transform is null");
    }

    public final void processPending() {
        // The queue is swapped before draining, so requests deferred in this pass land in the new
        // queue and are not tried again within the same loop.
        ConcurrentLinkedQueue<HttpRequest> oldQueue = pendingEvents;
        pendingEvents = new ConcurrentLinkedQueue<>();

        while (!oldQueue.isEmpty()) {
            HttpRequest request = oldQueue.poll();
            if (request == null) continue;

            // 0: deferred, 1: passed every transform, 2: stopped by a transform
            int status = 1;
            Iterator iterator = transforms.iterator();
            while (iterator.hasNext()) {
                RequestInterceptor transform = (RequestInterceptor) iterator.next();
                if (transform.shouldDefer(request)) {
                    status = 0;
                    break;
                }
                transform.intercept(request);
                if (transform.getState() == 2) {
                    status = 2;
                    break;
                }
            }
            if (status == 0) {
                pendingEvents.add(request);
            } else if (status == 1) {
                // scheduleRetry sends the request on a new thread; requests with status 2 are not
                // sent.
                request.scheduleRetry();
            }
        }
    }
}
