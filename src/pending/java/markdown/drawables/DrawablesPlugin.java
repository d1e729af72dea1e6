/*
 * Markdown plugin that loads images for async drawables through an image loader and handles their
 * redraw in a TextView. The configuration step installs the callback as the drawable loader. R
 * enqueues a request whose target pushes the placeholder, result or error drawable into the
 * AsyncDrawable, and J cancels a request that is still tracked. Around each text change,
 * beforeSetText unschedules the old drawables and afterSetText gives each drawable span a
 * scheduler callback, skipping the work when the text hash is unchanged.
 */
package markdown.drawables;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import images.AsyncDrawable;
import images.AsyncDrawableSpan;
import images.DrawableScheduler;
import images.SchedulerAttachListener;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import loader.ImageLoader;

import markup.ast.Link;

import plugins.BasePlugin;
import plugins.Configuration;
import plugins.SpansFactory;

import request.Disposable;
import request.ImageRequest;

import spans.SpanFactory;

import target.Target;

import tv.app1001.android.R;

public final class DrawablesPlugin extends BasePlugin {
    public final DrawableCallback callback;

    public static final class DrawableCallback extends android.support.v4.media.a_2 {
        public final ContextSource contextSource;
        public final ImageLoader imageLoader;
        /**
         * Maps each AsyncDrawable to the Disposable of its request while the request is tracked.
         * Success and error remove the entry, and J uses it to cancel.
         */
        public final HashMap pending = new HashMap(2);

        public DrawableCallback(ContextHolder contextSource, ImageLoader imageLoader) {
            this.contextSource = contextSource;
            this.imageLoader = imageLoader;
        }

        @Override
        public final void J(AsyncDrawable asyncDrawable) {
            // Removing the entry first means a later error finds nothing to apply. A later success
            // also finds no entry, and because R already set the flag, it is dropped too.
            Disposable disposable = (Disposable) this.pending.remove(asyncDrawable);
            if (disposable != null) {
                disposable.dispose();
            }
        }

        @Override
        public final void S() {
        }

        @Override
        public final void R(AsyncDrawable asyncDrawable) {
            // Shared between R and the target. A success that arrives inside enqueue sets it;
            // otherwise R sets it once the request is tracked.
            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            DrawableTarget drawableTarget = new DrawableTarget(asyncDrawable, atomicBoolean);
            ContextHolder contextHolder = (ContextHolder) this.contextSource;
            Context context = contextHolder.context;
            ImageRequest.Builder builder = new ImageRequest.Builder(context);
            builder.data = asyncDrawable.destination;
            ImageRequest.Builder requestBuilder = ImageRequest.newBuilder(builder.build());
            requestBuilder.target = drawableTarget;
            requestBuilder.resolvedLifecycle = null;
            requestBuilder.resolvedSizeResolver = null;
            requestBuilder.resolvedScale = 0;
            Disposable disposable = this.imageLoader.enqueue(requestBuilder.build());
            // The request may already have finished synchronously; only track it while it is still running.
            if (atomicBoolean.get()) {
                return;
            }
            // From here on, a success is delivered only if its pending entry still exists, that
            // is, only if J has not cancelled it.
            atomicBoolean.set(true);
            this.pending.put(asyncDrawable, disposable);
        }

        public final class DrawableTarget implements Target {
            public final AsyncDrawable view;
            public final AtomicBoolean cancelled;

            public DrawableTarget(AsyncDrawable asyncDrawable, AtomicBoolean atomicBoolean) {
                this.view = asyncDrawable;
                this.cancelled = atomicBoolean;
            }

            @Override
            public final void onError(Drawable drawable) {
                HashMap hashMap = DrawableCallback.this.pending;
                AsyncDrawable asyncDrawable = this.view;
                // The error drawable is applied only while the request is tracked. An error raised
                // inside enqueue, before the entry exists, or after cancellation is dropped.
                if (hashMap.remove(asyncDrawable) != null && drawable != null) {
                    // Results reach the AsyncDrawable only while it has a callback set.
                    if ((asyncDrawable.getCallback() != null ? 1 : 0) != 0) {
                        android.support.v4.media.b_2.e(drawable);
                        asyncDrawable.setResult(drawable);
                    }
                }
            }

            @Override
            public final void onSuccess(Drawable drawable) {
                AsyncDrawable asyncDrawable = this.view;
                Object removed = DrawableCallback.this.pending.remove(asyncDrawable);
                AtomicBoolean atomicBoolean = this.cancelled;
                // Delivers when the entry was present, or when nothing is tracked yet because the
                // request finished inside enqueue. In that second case, setting the flag tells R
                // not to track it.
                if (removed != null || !atomicBoolean.get()) {
                    atomicBoolean.set(true);
                    if ((asyncDrawable.getCallback() != null ? 1 : 0) != 0) {
                        android.support.v4.media.b_2.e(drawable);
                        asyncDrawable.setResult(drawable);
                    }
                }
            }

            @Override
            public final void onStart(Drawable drawable) {
                // A null placeholder leaves the drawable unchanged.
                if (drawable != null) {
                    AsyncDrawable asyncDrawable = this.view;
                    if ((asyncDrawable.getCallback() != null ? 1 : 0) != 0) {
                        android.support.v4.media.b_2.e(drawable);
                        asyncDrawable.setResult(drawable);
                    }
                }
            }
        }
    }

    public interface ContextSource {
    }

    public DrawablesPlugin(ContextHolder contextHolder, ImageLoader imageLoader) {
        this.callback = new DrawableCallback(contextHolder, imageLoader);
    }

    @Override
    public final void configureConfiguration(Configuration.Builder builder) {
        builder.drawableLoader = this.callback;
    }

    @Override
    public final void configureSpansFactory(SpansFactory.Builder builder) {
        builder.setFactory(Link.class, new SpanFactory(8));
    }

    @Override
    public final void afterSetText(TextView textView) {
        // This tag stores the hash of the last text processed, so repeating the call for the same
        // text skips setup.
        Integer num = (Integer) textView.getTag(R.id.markwon_drawables_scheduler_last_text_hashcode);
        int textHash = textView.getText().hashCode();
        if (num != null && num.intValue() == textHash) {
            return;
        }
        textView.setTag(R.id.markwon_drawables_scheduler_last_text_hashcode, Integer.valueOf(textHash));
        AsyncDrawableSpan[] drawableSpans = DrawableScheduler.extractSpans(textView);
        // Text without drawable spans needs no scheduling.
        if (drawableSpans == null || drawableSpans.length <= 0) {
            return;
        }
        // The attach listener is added only once per TextView; the tag records that it exists.
        if (textView.getTag(R.id.markwon_drawables_scheduler) == null) {
            SchedulerAttachListener attachListener = new SchedulerAttachListener(textView);
            textView.addOnAttachStateChangeListener(attachListener);
            textView.setTag(R.id.markwon_drawables_scheduler, attachListener);
        }
        // One invalidator is shared by every drawable in this TextView. Each callback also
        // captures that drawable's current bounds.
        DrawableScheduler.Invalidator invalidator = new DrawableScheduler.Invalidator(textView);
        for (AsyncDrawableSpan drawableSpan : drawableSpans) {
            AsyncDrawable asyncDrawable = drawableSpan.drawable;
            asyncDrawable.setSchedulerCallback(new DrawableScheduler.SchedulerCallback(textView, invalidator, asyncDrawable.getBounds()));
        }
    }

    @Override
    public final void beforeSetText(TextView textView, SpannableStringBuilder spannableStringBuilder) {
        // Unschedules the outgoing text's drawables before the new text is set.
        DrawableScheduler.unschedule(textView);
    }
}
