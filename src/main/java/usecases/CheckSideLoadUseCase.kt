/*
 * Asks the package manager which package installed this app and compares that name with the Play
 * Store's package name.
 */
package usecases

import android.content.Context
import android.os.Build

/**
 * Use case: whether the app was side-loaded, that is installed by anything other than the Play
 * Store (the store the app sends users to for an update).
 */
class CheckSideLoadUseCase(private val context: Context) {
    fun isSideLoaded(): Boolean {
        val packageManager = context.packageManager
        // From API 30 (R) it uses getInstallSourceInfo; earlier versions use the deprecated
        // getInstallerPackageName.
        val installer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            packageManager.getInstallSourceInfo(context.packageName).installingPackageName
        } else {
            @Suppress("DEPRECATION")
            packageManager.getInstallerPackageName(context.packageName)
        }
        // A null installer also counts as side-loaded, since null differs from the Play Store
        // name.
        return installer != PLAY_STORE
    }

    private companion object {
        const val PLAY_STORE = "com.android.vending"
    }
}
