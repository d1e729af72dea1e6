/*
 * Gives composable shortcuts from a resource id or a dictionary key to display text, delegating to
 * getLocalizedString, formatString and formatStringByName; each reads the localization during
 * composition.
 */
package app.localization

import androidx.compose.runtime.Composable

/** A string resource read in the current localization (the dictionary first, then the resource), plain or with its arguments filled in. */
val Int.localized: String
    @Composable get() = getLocalizedString(this)

@Composable
fun Int.localized(vararg args: Any): String = formatString(this, *args)

/** The text of a dictionary key (CMS labels such as plan titles), the key itself when the dictionary has none. */
@Composable
fun localized(key: String): String = formatStringByName(key)
