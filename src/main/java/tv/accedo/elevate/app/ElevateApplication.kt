/*
 * Sets up the whole process: the image loader, debug logging, the process lifecycle observer and
 * the analytics trackers. onCreate reads injected lateinit fields only after super.onCreate, and
 * the two startup-timing calls bracket that work. The class is also a coroutine scope, backed by a
 * main-thread scope that it owns.
 */
package tv.accedo.elevate.app

import app.analytics.AdjustAnalytics
import analytics.Analytics
import androidx.lifecycle.ProcessLifecycleOwner
import bitmap.BitmapPool
import coil.ComponentRegistry
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.util.DebugLogger
import app.injection.ElevateBaseApplication
import app.ext.isDebuggable
import app.analytics2.FirebaseEventTracker
import imageloading.ImageLoaderLogging
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import observer.ApplicationObserver
import secondary.SecondaryTracker
import tertiary.TertiaryTracker
import timber.log.Timber
import analytics.tracker.ElevateAnalyticsTracker
import tv.accedo.elevate.domain.model.device.AppInfo
import tv.accedo.elevate.domain.model.device.DeviceInfo

class ElevateApplication :
    ElevateBaseApplication(),
    ImageLoaderFactory,
    CoroutineScope {
    @Inject
    lateinit var applicationObserver: ApplicationObserver

    @Inject
    lateinit var deviceInfo: DeviceInfo

    @Inject
    lateinit var appInfo: AppInfo

    /**
     * MainScope pairs a SupervisorJob with Dispatchers.Main. Coroutines launched on this
     * application therefore run on the main thread, and one child's failure does not cancel the
     * others.
     */
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun newImageLoader(): ImageLoader {
        // Each time a loader is created, the shared ImageLoaderLogging flag is tied to whether the
        // build is debuggable. The same object is registered as a component below.
        ImageLoaderLogging.enabled = isDebuggable()
        val builder: ImageLoader.Builder = ImageLoader.Builder(this)
        builder.memoryCache { MemoryCache.Builder(this).build() }
        // Disk entries live in the app cache directory, which the system may clear when storage
        // runs low.
        builder.diskCache { DiskCache.Builder().directory(cacheDir).build() }
        builder.components(
            ComponentRegistry.Builder()
                .add(ImageLoaderLogging)
                .build()
        )
        builder.logger(DebugLogger())
        return builder.build()
    }

    override fun onCreate() {
        // This is recorded before super.onCreate so that the start measurement also covers the
        // base class's setup.
        io.sentry.android.core.performance.AppStartMetrics.onApplicationCreate(this)
        super.onCreate()
        if (isDebuggable()) {
            Timber.plant(Timber.DebugTree())
        }
        BitmapPool.pool.resize(50)
        // The observer is an injected field, so this call follows super.onCreate.
        // ProcessLifecycleOwner delivers process-wide foreground and background events, not
        // per-activity ones.
        ProcessLifecycleOwner.get().lifecycle.addObserver(applicationObserver)
        setUpAnalytics()

        // Marks the end of application creation for startup timing, after analytics is configured.
        io.sentry.android.core.performance.AppStartMetrics.onApplicationPostCreate(this)
    }

    /** The analytics facade: the shared properties and the trackers (onCreate, after injection). */
    internal fun setUpAnalytics() {
        // The application is captured here because inside the analytics block `this` is the
        // builder receiver.
        val application = this@ElevateApplication

        Analytics.analytics {
            // Every value comes from the injected lateinit fields, so calling this before they are
            // set throws UninitializedPropertyAccessException. platformType is the only value
            // converted with toString.
            properties = mapOf(
                "appName" to appInfo.name,
                "appVersion" to appInfo.version,
                "platformManufacturer" to deviceInfo.manufacturer,
                "platformModel" to deviceInfo.model,
                "platformOs" to deviceInfo.os,
                "platformOsVersion" to deviceInfo.osVersion,
                "platformOsVersionNumber" to deviceInfo.osVersionNumber,
                "platformUUID" to deviceInfo.uuid,
                "platformDeviceId" to deviceInfo.id,
                "platformDevice" to deviceInfo.name,
                "platformType" to deviceInfo.type.toString(),
                "screenResolution" to deviceInfo.resolution,
                "userAgent" to deviceInfo.userAgent,
            )

            // Five trackers are added, and each one is given the application.
            add(ElevateAnalyticsTracker(application))
            add(FirebaseEventTracker(application))
            add(SecondaryTracker(application))
            add(AdjustAnalytics(application))
            add(TertiaryTracker(application))
        }
    }
}
