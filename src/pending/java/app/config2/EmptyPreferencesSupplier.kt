package app.config2

import androidx.constraintlayout.widget.i_2

/**
 * Supplies the default value from [i_2.l] for any input.
 */
internal object EmptyPreferencesSupplier : (Any) -> Any? {
    /**
     * The input is ignored.
     */
    override fun invoke(p1: Any): Any? = i_2.l()
}
