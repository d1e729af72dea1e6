package app.config2

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File

/**
 * Lazily resolves the app preferences for the given [context].
 */
internal class PreferencesDataStoreSupplier(
    private val context: Context,
) : () -> File {
    /**
     * The file is app_prefs.preferences_pb in the app's datastore folder.
     */
    override fun invoke(): File = context.preferencesDataStoreFile(
        "app_prefs",
    )
}
