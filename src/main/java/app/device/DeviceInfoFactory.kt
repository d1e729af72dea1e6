package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import tv.accedo.elevate.domain.model.device.AppInfo
import tv.accedo.elevate.domain.model.device.DeviceInfo
import tv.accedo.elevate.domain.model.device.DeviceType
import java.util.UUID

/** Builds the app's DeviceInfo and AppInfo from the Android system (Build, secure settings, screen, package). */
object DeviceInfoFactory {
    @SuppressLint("HardwareIds")
    fun deviceInfo(context: Context): DeviceInfo {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        val metrics = context.resources.displayMetrics
        return DeviceInfo(
            manufacturer = Build.MANUFACTURER,
            model = Build.MODEL,
            os = "Android",
            osVersion = Build.VERSION.RELEASE,
            osVersionNumber = Build.VERSION.SDK_INT.toString(),
            uuid = UUID.nameUUIDFromBytes(androidId.toByteArray()).toString(),
            id = androidId,
            name = Build.DEVICE,
            type = deviceType(context),
            resolution = "${metrics.widthPixels}x${metrics.heightPixels}",
            userAgent = System.getProperty("http.agent").orEmpty(),
            brand = Build.BRAND,
        )
    }

    fun appInfo(context: Context): AppInfo {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return AppInfo(
            name = context.applicationInfo.loadLabel(context.packageManager).toString(),
            version = packageInfo.versionName.orEmpty(),
            applicationId = context.packageName,
        )
    }

    private fun deviceType(context: Context): DeviceType {
        val configuration = context.resources.configuration
        return when {
            configuration.uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_TELEVISION -> DeviceType.Tv
            configuration.smallestScreenWidthDp >= 600 -> DeviceType.Tablet
            else -> DeviceType.Mobile
        }
    }
}
