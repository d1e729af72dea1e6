package app.config2

import android.content.Context
import androidx.constraintlayout.widget.i_2

/**
 * Lazily resolves the control config for the given [context].
 */
internal class ControlConfigSupplier(
    private val context: Context,
) : () -> Any? {
    /**
     * Resolves the control config resource on each call; nothing is cached here.
     */
    override fun invoke(): Any? {
        return i_2.m(context, CONTROL_CONFIG_RESOURCE)
    }

    companion object {
        /**
         * Resource name passed to i_2.m together with the context.
         */
        const val CONTROL_CONFIG_RESOURCE = "control_config"
    }
}
