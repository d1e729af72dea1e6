package app.config2

import android.content.Context
import androidx.constraintlayout.widget.i_2

/**
 * Lazily resolves the app preferences for the given [context].
 */
internal class PreferencesDataStoreSupplier(
    private val context: Context,
) : () -> Any? {
    /**
     * The name is the two literals joined, ".preferences_pbapp_prefs", in that order.
     */
    override fun invoke(): Any? = i_2.m(
        context,
        ".preferences_pb" + "app_prefs",
    )
}
