/*
 * Gathers fixed facts about the app and the device for the injection graph, which calls each
 * provider once and keeps the result. provideAppInfo reads the label, version name and package id
 * from the package manager. provideDeviceInfo reads Build fields, the display metrics and
 * configuration, the secure ANDROID_ID, and a UUID stored in the device_info preferences on first
 * use. Missing strings become empty rather than null.
 */
package app.injection

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import java.util.UUID
import tv.accedo.elevate.domain.model.device.AppInfo
import tv.accedo.elevate.domain.model.device.DeviceInfo
import tv.accedo.elevate.domain.model.device.DeviceType

/** Builds the application's [AppInfo] and [DeviceInfo] from the package, Android's Build fields and a stored install UUID. */
object DeviceInfoModule {
    private const val PREFERENCES = "device_info"
    private const val UUID_KEY = "uuid"

    /**
     * versionName can be null, which becomes an empty version string.
     */
    fun provideAppInfo(context: Context): AppInfo = AppInfo(
        name = context.applicationInfo.loadLabel(context.packageManager).toString(),
        version = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty(),
        applicationId = context.packageName,
    )

    @SuppressLint("HardwareIds")
    fun provideDeviceInfo(context: Context): DeviceInfo {
        val metrics = context.resources.displayMetrics
        val configuration = context.resources.configuration
        val type = when {
            // Television wins over size: a TV reporting smallestScreenWidthDp 960 is still Tv.
            // Otherwise 600 splits the rest, so 600 gives Tablet and 411 gives Mobile.
            configuration.uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_TELEVISION -> DeviceType.Tv
            configuration.smallestScreenWidthDp >= 600 -> DeviceType.Tablet
            else -> DeviceType.Mobile
        }
        return DeviceInfo(
            manufacturer = Build.MANUFACTURER,
            model = Build.MODEL,
            os = "Android",
            osVersion = Build.VERSION.RELEASE,
            osVersionNumber = Build.VERSION.SDK_INT.toString(),
            uuid = installUuid(context),
            id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty(),
            name = Build.DEVICE,
            type = type,
            resolution = "${metrics.widthPixels}x${metrics.heightPixels}",
            userAgent = System.getProperty("http.agent").orEmpty(),
            brand = Build.BRAND,
        )
    }

    /** Made on the first call and kept in private preferences, so it stays the same for the install. */
    private fun installUuid(context: Context): String {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        // apply writes to disk asynchronously, yet the next getString in the process already sees
        // the new value.
        return preferences.getString(UUID_KEY, null) ?: UUID.randomUUID().toString().also {
            preferences.edit().putString(UUID_KEY, it).apply()
        }
    }
}
