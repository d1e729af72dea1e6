/*
 * Routes calls from many listener and functional interfaces to a helper chosen by the integer
 * kind, passing along the target object fixed at construction. Most methods switch on kind, with a
 * final else branch that takes every unlisted value, so a wrong kind makes that branch's cast of
 * target fail. Some methods ignore kind and always cast target to one type, so one instance serves
 * only one role. The only method with its own logic, onFileLoaded, parses a binary weights file
 * into a RuleSet and then gives each rule entry to a RuleCallback, downloading missing rule files
 * first.
 */
package app.rules

import android.view.Display
import android.view.View

import com.brightcove.player.controller.VideoPlaybackController
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.brightcove.player.event.RegisteringEventEmitter
import com.brightcove.player.store.BaseStore
import com.facebook.login.LoginClient
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent

import io.sentry.IScope
import io.sentry.ScopeCallback
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.android.navigation.SentryNavigationListener
import io.sentry.instrumentation.file.SentryFileInputStream

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.concurrent.CountDownLatch

import org.json.JSONObject

import app.accessibility.ViewCommand
import app.crash.CrashGuard
import app.download.FileDownloader
import app.events.EventCallback
import app.functional.ValueMapper
import app.math.ArrayProduct
import app.math.RuleFileStore
import app.math.RuleRegistry.RuleEntry
import app.math.RuleSet
import app.player.PlayerEventHandler
import app.store.StoreQuery
import app.tasks.RuleCallback
import app.text.Encodings

// Shared callback: each interface method dispatches to the delegate selected by [kind].
@Suppress("UNCHECKED_CAST")
class DelegatingCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : EventCallback, EventListener, ValueMapper, FileDownloader.Callback, LoginClient.c_2,
    SynchronizationGuard.CriticalSection<Any?>, ListenerSet.Event<Any?>, BinarySearchSeeker.SeekTimestampConverter,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory, VideoFrameReleaseHelper.DisplayHelper.Listener, ViewCommand,
    Deferred.DeferredHandler<Any>, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, Transformer<Any?, Any?>,
    ScopeCallback {

    /**
     * Kinds 11 and 12 pass target as a Timeline or MediaItem to CastPlayer with the listener; any
     * other kind treats target as PlaybackParameters.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            11 -> CastPlayer.h(target as Timeline, listener as Player.Listener)
            12 -> CastPlayer.r(target as MediaItem, listener as Player.Listener)
            else -> CastPlayer.j(target as PlaybackParameters, listener as Player.Listener)
        }
    }
    /**
     * Kind 4 passes target and value to BaseStore as a store and a StoreQuery; every other kind
     * expects an EventGDTLogger and a SessionEvent.
     */
    override fun apply(value: Any?): Any? = when (kind) {
        4 -> BaseStore.a(target as BaseStore, value as StoreQuery)
        else -> EventGDTLogger.a(target as EventGDTLogger, value as SessionEvent)
    }
    /**
     * Kinds 2 and 3 go to the playback controller or the registering emitter; every other kind
     * hands the event to PlayerEventHandler.handleEvent.
     */
    override fun processEvent(event: Event) {
        when (kind) {
            2 -> VideoPlaybackController.a(target as VideoPlaybackController, event)
            3 -> RegisteringEventEmitter.a(target as RegisteringEventEmitter, event)
            else -> PlayerEventHandler.handleEvent(target as PlayerEventHandler, event)
        }
    }
    /**
     * Ignores kind: target must be a FetchResponse and result a ConfigContainer.
     */
    override fun then(result: Any?): Task<Any?> =
        ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, result as ConfigContainer)
    /**
     * Kind 18 goes to the native component proxy; otherwise target must be a
     * CrashlyticsRemoteConfigListener.
     */
    override fun handle(provider: Provider<Any>) {
        when (kind) {
            18 -> CrashlyticsNativeComponentDeferredProxy.a(target as CrashlyticsNativeComponentDeferredProxy, provider)
            else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
        }
    }
    /**
     * Ignores kind and asks FlacStreamMetadata for the sample number at the given microsecond
     * time.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long = (target as FlacStreamMetadata).getSampleNumber(timeUs)
    /**
     * Kind 28 expects a SentryGestureListener; any other kind expects a SentryNavigationListener.
     */
    override fun run(scope: IScope) {
        when (kind) {
            28 -> SentryGestureListener.d(target as SentryGestureListener, scope)
            else -> SentryNavigationListener.d(target as SentryNavigationListener, scope)
        }
    }
    /**
     * Kinds 20 to 23 each cast target to a different type; any other kind treats target as a Task
     * for FirebaseRemoteConfig.
     */
    override fun then(task: Task<Any?>): Any? = when (kind) {
        20 -> SessionReportingCoordinator.a(target as SessionReportingCoordinator, task)
        21 -> Utils.a(target as CountDownLatch, task)
        22 -> CrashlyticsWorker.a(target as Runnable, task)
        23 -> CrashlyticsWorker.c(target as SuccessContinuation<*, *>, task)
        else -> FirebaseRemoteConfig.h(target as Task<*>, task)
    }
    /**
     * Here target is the list of rule entries, and the loaded file holds shared weights. Any null
     * along the way, from parsing, key mapping or RuleSet construction, ends the method without
     * handling a single rule.
     */
    override fun onFileLoaded(file: File) {
        val ruleEntries = target as List<RuleEntry>
        // File layout: 4-byte little-endian length of a JSON header (name -> shape), then little-endian float data
        var weightsMap: HashMap<String, ArrayProduct?>?
        weightsMap = null
        // When CrashGuard blocks RuleFileStore, the file is never read, weightsMap stays null and
        // no rules are dispatched.
        if (!CrashGuard.isBlocked(RuleFileStore::class.java)) {
            try {
                val stream: InputStream = SentryFileInputStream.Factory.create(FileInputStream(file), file)
                // The buffer is sized from available(), and every bound check below compares
                // against this count.
                val available = stream.available()
                val input = DataInputStream(stream)
                val buf = ByteArray(available)
                input.readFully(buf)
                input.close()
                // With fewer than 4 bytes there is no length prefix, so there are no weights.
                weightsMap = if (available < 4) null else {
                    val lenBuf = ByteBuffer.wrap(buf, 0, 4)
                    lenBuf.order(ByteOrder.LITTLE_ENDIAN)
                    // For example, prefix bytes 0x10 0 0 0 give jsonLen 16, so the header fills
                    // bytes 4 to 19 and float data starts at offset 20.
                    val jsonLen = lenBuf.getInt()
                    var offset = 4 + jsonLen
                    // A header that would run past the buffer yields no weights.
                    if (available < 4 + jsonLen) null else {
                        val jsonStr = String(buf, 4, jsonLen, Encodings.charset)
                        val json = JSONObject(jsonStr)
                        val arr = json.names()
                        val keys = arrayOfNulls<String>(arr.length())
                        for (kk in 0 until keys.size) keys[kk] = arr.getString(kk)
                        // Sorting fixes the order in which arrays are read from the data region,
                        // so the writer must lay them out in sorted key order.
                        if (keys.size > 1) Arrays.sort(keys)
                        var parsed: HashMap<String, ArrayProduct?>? = HashMap()
                        for (k in keys) {
                            if (k == null) continue
                            val dimArr = json.getJSONArray(k)
                            val shape = IntArray(dimArr.length())
                            var count = 1
                            // count is the product of the dimensions; shape [3, 4] gives count 12
                            // and byteCount 48, so the next array starts 48 bytes later, and an
                            // empty shape gives count 1.
                            for (i in shape.indices) { shape[i] = dimArr.getInt(i); count *= shape[i] }
                            val byteCount = count * 4
                            // One array that runs past the data discards the whole map, not just
                            // that entry.
                            if (offset + byteCount > available) { parsed = null; break }
                            val floatBuf = ByteBuffer.wrap(buf, offset, byteCount)
                            floatBuf.order(ByteOrder.LITTLE_ENDIAN)
                            val arrt = ArrayProduct(shape)
                            // Copies count little-endian floats into the array's scaled storage,
                            // starting at index 0.
                            floatBuf.asFloatBuffer().get(arrt.scaled, 0, count)
                            parsed!![k] = arrt
                            offset += byteCount
                        }
                        parsed
                    }
                }
            } catch (_: Exception) {
                // Ordinary exceptions, such as I/O or JSON errors, quietly leave no weights.
                weightsMap = null
            } catch (e: Throwable) {
                // Throwables that are not Exceptions are reported to CrashGuard under
                // RuleFileStore before giving up.
                CrashGuard.report(RuleFileStore::class.java, e)
                weightsMap = null
            }
        }

        var built: HashMap<String?, ArrayProduct?>? = null
        if (weightsMap != null) {
            val names = HashMap<String?, ArrayProduct?>()
            // The key mapping is read only when RuleSet is not blocked; a failure to read it is
            // reported and treated as no mapping, so keys keep their names.
            val dictionary = if (CrashGuard.isBlocked(RuleSet::class.java)) null else try { RuleSet.keyMapping } catch (e: Throwable) {
                CrashGuard.report(RuleSet::class.java, e)
                null
            }
            var ok = true
            for (entry in weightsMap.entries) {
                var name: String? = entry.key
                // Keys missing from the mapping pass through unchanged, but a key mapped to null
                // aborts the whole build. If two keys map to the same name, the one iterated later
                // overwrites the earlier one.
                if (dictionary != null && dictionary.containsKey(entry.key)) {
                    name = dictionary[entry.key]
                    if (name == null) { ok = false; break }
                }
                names[name] = entry.value
            }
            if (ok) built = names
        }
        // A RuleSet constructor that throws leaves weights null, so no rule is handled.
        val weights = if (built == null) null else try { RuleSet(built) } catch (_: Exception) { null }

        // Hand each rule file to its callback, downloading it first when it is missing locally.
        if (weights == null) return
        for (rule in ruleEntries) {
            // For example, name "alpha" and version 3 give "alpha_3_rule" inside
            // RuleFileStore.directory().
            val filename = "${rule.name}_${rule.version}_rule"
            // Each entry gets its own callback with kind 4, and all of them share one weights
            // object.
            val callback = RuleCallback(4, rule, weights)
            val ruleFile = File(RuleFileStore.directory(), filename)
            val url = rule.url
            // With no URL, the callback runs on the local path even if the file does not exist;
            // otherwise a missing file is downloaded there first and the downloader calls the
            // callback.
            if (url == null || ruleFile.exists()) callback.onFileLoaded(ruleFile) else FileDownloader(url, ruleFile, callback).execute()
        }
    }
    /**
     * Kinds 7 and 8 call the metrics store or event store directly, kind 9 goes to Uploader, and
     * any other kind expects a WorkInitializer.
     */
    override fun execute(): Any? = when (kind) {
        7 -> (target as ClientHealthMetricsStore).loadClientMetrics()
        8 -> (target as EventStore).cleanUp()
        9 -> Uploader.i(target as Uploader)
        else -> WorkInitializer.a(target as WorkInitializer)
    }
    /**
     * Ignores kind: target must be a RandomTrackSelection.Factory.
     */
    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection =
        RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)
    /**
     * Ignores kind and returns the drag handle helper's result for the view command.
     */
    override fun perform(view: View, arguments: ViewCommand.Arguments): Boolean =
        BottomSheetDragHandleView.c(target as BottomSheetDragHandleView, view, arguments)
    /**
     * Ignores kind and forwards the new default display, which may be null, with the
     * VideoFrameReleaseHelper target.
     */
    override fun onDefaultDisplayChanged(display: Display?) { VideoFrameReleaseHelper.a(target as VideoFrameReleaseHelper, display) }
}
