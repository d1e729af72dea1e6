/*
 * The argument is never read, so any non-null value gives the same empty Preferences result.
 */
package app.config2

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

/**
 * Supplies [emptyPreferences] for any input.
 */
internal object EmptyPreferencesSupplier : (Any) -> Preferences {
    override fun invoke(p1: Any): Preferences = emptyPreferences()
}
