/*
 * Bundles several background jobs into one Callable. The integer kind picks a branch, and target
 * and argument are cast to the types that branch expects. Kinds 0 to 2 parse Lottie compositions
 * from a JSON string, a JSON stream or a ZIP stream. Kind 3 runs a wrapped Callable into a
 * ResultHolder and releases its latch. Kinds 4 to 6 delegate to static helpers on the bitmap
 * loader, remote config and config cache classes, and any other kind throws.
 */
package app.media

import android.net.Uri
import app.io.IoUtils
import app.parser.JsonTokenReader
import app.parser.SourceJsonReader
import app.runtime.ResultHolder
import app.tasks.PendingTask
import com.google.android.exoplayer2.upstream.DataSourceBitmapLoader
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.zip.ZipInputStream

class LoaderCallable : Callable<Any?> {
    val kind: Int
    val target: Any?
    val argument: Any?

    constructor(key: Int, holder: Any?, value: Any?) {
        this.kind = key
        this.target = holder
        this.argument = value
    }

    /**
     * Stream constructor: the cache key goes into target and the stream into argument, which is
     * the layout kinds 1 and 2 read. For example, LoaderCallable("k", s, 1) parses s as JSON under
     * key "k".
     */
    constructor(cacheKey: String, stream: InputStream, key: Int) {
        kind = key
        argument = stream
        target = cacheKey
    }

    override fun call(): Any? {
        when (kind) {
            0 -> {
                // Parses a JSON string into a composition.
                val json = target as String
                // For kind 0, target must be the JSON text and argument the cache key, which may
                // be null.
                val cacheKey = argument as String?
                val source = IoUtils.buffer(IoUtils.source(ByteArrayInputStream(json.toByteArray())))
                val stringTable = JsonTokenReader.stringTable
                return LottieCompositionFactory.fromJsonReaderSyncInternal(SourceJsonReader(source), cacheKey, true)
            }
            1 -> {
                return LottieCompositionFactory.fromJsonInputStreamSync(argument as InputStream, target as String?)
            }
            2 -> {
                return LottieCompositionFactory.fromZipStreamSync(argument as ZipInputStream, target as String?)
            }
            3 -> {
                // Runs the task, stores its result and releases the waiting thread.
                val callable = target as ResultHolder
                val task = argument as Callable<*>
                try {
                    // The finally block counts the latch down even when the task throws, so a
                    // waiting thread is always released. The exception still leaves call, and
                    // result keeps its earlier value.
                    callable.result = task.call()
                } finally {
                    (callable.latch as CountDownLatch?)?.countDown()
                }
                // Kind 3 reports through the holder, so call itself returns null.
                return null
            }
            4 -> {
                return DataSourceBitmapLoader.c(target as DataSourceBitmapLoader, argument as Uri)
            }
            5 -> {
                return FirebaseRemoteConfig.b(target as FirebaseRemoteConfig, argument as FirebaseRemoteConfigSettings)
            }
            6 -> {
                return ConfigCacheClient.a(target as ConfigCacheClient, argument as ConfigContainer)
            }
            else -> {
                (target as PendingTask).javaClass
                // The cast fails with ClassCastException unless target is a PendingTask; otherwise
                // a NullPointerException is thrown, so no other kind returns normally.
                throw NullPointerException()
            }
        }
    }
}
