package app.config2

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

/**
 * Lazily resolves the control config for the given [context].
 */
internal class ControlConfigSupplier(
    private val context: Context,
) : () -> File {
    /**
     * Resolves the control config resource on each call; nothing is cached here.
     */
    override fun invoke(): File {
        return context.dataStoreFile(CONTROL_CONFIG_RESOURCE)
    }

    companion object {
        /**
         * File name passed to dataStoreFile together with the context.
         */
        const val CONTROL_CONFIG_RESOURCE = "control_config"
    }
}
