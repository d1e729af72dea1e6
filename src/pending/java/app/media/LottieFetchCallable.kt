/*
 * Runs Lottie loading work off the calling thread, chosen by kind. Kind 0 loads a composition by
 * URL key. It lazily builds a shared CompositionCache over a file cache and, when a file name is
 * given, first reads a saved JSON or ZIP file. Failing that, it fetches over the network and
 * processes the response, then stores any loaded composition in the in-memory
 * LottieCompositionCache under the file name. Kind 1 parses a bundled asset, kind 2 calls
 * FileUtil.StrictMode.e, and every other kind falls through to DefaultAnalyticsHandler.d.
 */
package app.media

import android.content.Context
import android.util.Pair
import app.cache.LottieCompositionCache
import app.network.LottieNetworkFactory
import app.storage.AppPreferences
import app.storage.CompositionCache
import app.storage.FileExtension
import app.storage.NetworkFetchResult
import app.util.Logger
import com.brightcove.player.analytics.AnalyticsEvent
import com.brightcove.player.analytics.DefaultAnalyticsHandler
import com.brightcove.player.analytics.IAnalyticsErrorListener
import com.brightcove.player.util.FileUtil
import io.sentry.instrumentation.file.SentryFileInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Callable
import java.util.zip.ZipInputStream
import kotlin.jvm.internal.g0_2

class LottieFetchCallable(
    val target: Any?,
    val kind: Int,
    val key: Any?,
    val extra: Any?
) : Callable<Any?> {
    override fun call(): Any? {
        when (kind) {
            0 -> {
                val context = target as Context
                val cacheKey = key as String
                val fileName = extra as String?
                // Lazily creates the shared fetcher and its file cache.
                var cache = g0_2.d
                // Double-checked initialization: the unlocked read avoids locking once g0_2.d is
                // set, and the second read inside the lock stops two threads from each building a
                // cache.
                if (cache == null) {
                    synchronized(CompositionCache::class.java) {
                        val holderCache = g0_2.d
                        if (holderCache == null) {
                            val appContext = context.applicationContext
                            // The preferences holder g0_2.e is filled the same way under its own
                            // lock, nested inside the cache lock, so both locks are always taken
                            // in the same order.
                            var preferences = g0_2.e
                            if (preferences == null) {
                                synchronized(AppPreferences::class.java) {
                                    val holderPreferences = g0_2.e
                                    if (holderPreferences == null) {
                                        preferences = AppPreferences(LottieFileCacheSource(appContext), 0)
                                        g0_2.e = preferences
                                    } else {
                                        preferences = holderPreferences
                                    }
                                }
                            }
                            val localHolderCache = CompositionCache(preferences, LottieNetworkFactory())
                            g0_2.d = localHolderCache
                            cache = localHolderCache
                        } else {
                            cache = holderCache
                        }
                    }
                }
                // Every branch above assigns cache, so the assertion cannot fail here.
                val activeCache = cache!!
                var composition: LottieComposition? = null
                // Without a file name, saved files are not consulted and the composition always
                // comes from the network.
                if (fileName != null) {
                    val preferences = activeCache.preferences
                    // Looks for a cached JSON file first, then a cached ZIP file.
                    val cachedFile: Pair<FileExtension, InputStream>? = try {
                        val jsonFile = File(preferences.cacheDir(), AppPreferences.fileNameFor(cacheKey, FileExtension.JSON, false))
                        val file = if (jsonFile.exists()) {
                            jsonFile
                        } else {
                            File(preferences.cacheDir(), AppPreferences.fileNameFor(cacheKey, FileExtension.ZIP, false))
                                .takeIf { it.exists() }
                        }
                        if (file == null) {
                            null
                        } else {
                            val stream: InputStream = SentryFileInputStream.Factory.create(FileInputStream(file), file)
                            // The format follows the path of the chosen file, so a file whose name
                            // ends in ".zip" is unzipped and any other file is parsed as JSON.
                            val extension = if (file.absolutePath.endsWith(".zip")) FileExtension.ZIP else FileExtension.JSON
                            Logger.debug()
                            Pair(extension, stream)
                        }
                    } catch (error: FileNotFoundException) {
                        null
                    }
                    if (cachedFile != null) {
                        val extension = cachedFile.first
                        val input = cachedFile.second
                        val parsed = if (extension == FileExtension.ZIP) {
                            LottieCompositionFactory.fromZipStreamSync(ZipInputStream(input), cacheKey)
                        } else {
                            LottieCompositionFactory.fromJsonInputStreamSync(input, cacheKey)
                        }
                        // A failed parse leaves composition null, so the network fetch still runs.
                        composition = parsed.value
                    }
                }
                val result: LottieResult<LottieComposition> = if (composition == null) {
                    Logger.debug()
                    Logger.debug()
                    var fetchResult: NetworkFetchResult? = null
                    try {
                        val response = activeCache.fetcher.fetch(cacheKey)
                        fetchResult = response
                        val connection = response.connection
                        var successful = false
                        try {
                            // Only 2xx status codes count as success: 204 / 100 = 2 passes, but
                            // 304 / 100 = 3 does not. An IOException while reading the code also
                            // counts as failure.
                            if (connection.responseCode / 100 == 2) {
                                successful = true
                            }
                        } catch (error: IOException) {
                        }
                        if (successful) {
                            val fetched = activeCache.processResponse(
                                cacheKey,
                                connection.inputStream,
                                connection.contentType,
                                fileName
                            )
                            Logger.debug()
                            fetched
                        } else {
                            // A non-success response becomes a failed result carrying
                            // response.error() as the message.
                            LottieResult<LottieComposition>(IllegalArgumentException(response.error()))
                        }
                    } catch (error: Exception) {
                        // Any exception from fetching or processing is returned as a failed result
                        // instead of propagating.
                        LottieResult<LottieComposition>(error)
                    } finally {
                        // fetchResult is set only after fetch returns, so close runs only for a
                        // response that was obtained. A close failure is logged and does not
                        // replace the result.
                        if (fetchResult != null) {
                            try {
                                fetchResult.close()
                            } catch (error: IOException) {
                                Logger.warning("LottieFetchResult close failed ", error)
                            }
                        }
                    }
                } else {
                    LottieResult<LottieComposition>(composition)
                }
                // Only a successful load with a file name enters the in-memory cache, keyed by
                // that name rather than by the URL key.
                if (fileName != null) {
                    val loaded = result.value
                    if (loaded != null) {
                        LottieCompositionCache.instance.cache.put(fileName, loaded)
                    }
                }
                return result
            }

            1 -> {
                val context = target as Context
                val cacheKey = key as String
                val cacheExtra = extra as String?
                return try {
                    // Asset names ending in ".zip" or ".lottie" are read as ZIP archives, and
                    // anything else as JSON; for example, "anim.json" takes the JSON path.
                    if (!cacheKey.endsWith(".zip") && !cacheKey.endsWith(".lottie")) {
                        LottieCompositionFactory.fromJsonInputStreamSync(context.assets.open(cacheKey), cacheExtra)
                    } else {
                        LottieCompositionFactory.fromZipStreamSync(ZipInputStream(context.assets.open(cacheKey)), cacheExtra)
                    }
                } catch (error: IOException) {
                    // An IOException while opening or reading the asset is returned as a failed
                    // result.
                    LottieResult<LottieComposition>(error)
                }
            }

            2 -> {
                return FileUtil.StrictMode.e(
                    target as Context,
                    key as String?,
                    extra as String?
                )
            }
        }
        // Every kind other than 0, 1 and 2 reaches this call, with key and extra cast to the
        // listener and event types.
        return DefaultAnalyticsHandler.d(
            target as DefaultAnalyticsHandler,
            key as IAnalyticsErrorListener,
            extra as AnalyticsEvent
        )
    }
}
