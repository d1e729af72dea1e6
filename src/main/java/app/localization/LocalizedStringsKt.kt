/*
 * Resolves string resources for Compose, letting a dictionary supplied through LOCAL_DICTIONARY
 * override the app's own text by resource entry name. The formatting functions take the override
 * or the resource text, turn Android specifiers such as %d or %1$s into {{value}} placeholders,
 * then fill those in argument order; other argument objects fill {{name}} placeholders from their
 * fields by reflection. An empty result or a lookup failure falls back to Android's own formatting
 * or to the id itself.
 */
package app.localization

import android.annotation.SuppressLint
import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import timber.log.Timber

/**
 * Default dictionary when no provider is above the caller, so every lookup falls through to the
 * app resources.
 */
object EmptyDictionaryProvider: Function0<Map<String, String>> {
    override fun invoke(): Map<String, String> = emptyMap()
    
}
val LOCAL_DICTIONARY = staticCompositionLocalOf(EmptyDictionaryProvider)
private val FORMAT_SPECIFIER = Regex("%[dsf]")
/**
 * Matches a positional specifier with a one-character index, e.g. %1$s; it runs after
 * FORMAT_SPECIFIER, which skips this form because a digit follows the %.
 */
private val ESCAPED_FORMAT_SPECIFIER = Regex("%.\\\$[dsf]")

/**
 * Non-greedy, so {{a}} and {{b}} match separately; group 1 is the name between the braces.
 */
private val PLACEHOLDER_PATTERN = Regex("\\{\\{(.*?)\\}\\}")

@Composable
fun localResources(): Resources {
    // Read so that callers recompose when the configuration changes
    LocalConfiguration.current
    val ctx = LocalContext.current
    return ctx.resources
}

@Composable
fun getLocalizedString(resId: Int): String {
    val resources = localResources()
    // The entry name is the resource's name, not its number; an unknown resId throws
    // NotFoundException here, uncaught.
    val key = resources.getResourceEntryName(resId)

    return LOCAL_DICTIONARY.current[key] ?: localResources().getString(
        resId
    )
}

@Composable
fun formatString(resId: Int, vararg args: Any): String {
    val dictionary = LOCAL_DICTIONARY.current
    val resources = localResources()

    return try {
        val key = resources.getResourceEntryName(resId)
        val raw = dictionary[key] ?: resources.getString(resId)

        // Convert any remaining Android format specifiers into placeholders
        val step1 = FORMAT_SPECIFIER.replace(raw, "{{value}}")
        val step2 = ESCAPED_FORMAT_SPECIFIER.replace(step1, "{{value}}")

        val placeholders = mutableListOf<String>()
        var formatted = step2

        // Collect keys
        PLACEHOLDER_PATTERN.findAll(step2).forEach { match ->
            val keys = match.groupValues[1]
            placeholders.add(keys)
        }

        args.forEach { arg ->
            if (arg is CharSequence || arg is Number) {
                // Each text or number fills the next {{value}} from left to right: "Season %d
                // Episode %d" with 2 and 5 becomes "Season 2 Episode 5"; extra args find no slot
                // and change nothing, and unfilled slots stay as {{value}}.
                formatted = formatted.replaceFirst("{{value}}", arg.toString())
            } else {

                PLACEHOLDER_PATTERN.findAll(formatted).forEach { match ->
                    val key = match.groupValues[1]
                    // Only fields declared on the argument's own class are searched, not inherited
                    // ones; a missing field or a null value leaves that placeholder in place, and
                    // a match replaces every copy of it.
                    val fieldValue = arg::class.java.declaredFields
                        .find { it.name == key }
                        ?.apply { isAccessible = true }
                        ?.get(arg)
                        ?.toString()
                    if (fieldValue != null) {
                        val placeholderToReplace = match.groupValues[0]
                        formatted = formatted.replace(placeholderToReplace, fieldValue)
                    }
                }
            }
        }
        // An empty text throws IllegalStateException, which falls back to Android's own formatting
        // of the resource with the original args.
        check(formatted.isNotEmpty())
        formatted
    } catch (e: Resources.NotFoundException) {
        // Unknown id: the number itself is shown.
        resId.toString()
    } catch (e: IllegalStateException) {
        Timber.e(e)
        resources.getString(resId, *args)
    } catch (e: Exception) {
        Timber.e(e)
        resId.toString()
    }
}

@Composable
@SuppressLint("DiscouragedApi")
fun formatStringByName(id: String, vararg args: Any): String {
    val dictionary = LOCAL_DICTIONARY.current
    val resources = localResources()

    if (id.isEmpty()) return ""
    // Returns 0 when no string has this name; getString then throws unless the dictionary already
    // holds the id, so dictionary-only keys still resolve.
    val resId = resources.getIdentifier(id, "string", LocalContext.current.packageName)
    return try {
        val raw = dictionary[id] ?: resources.getString(resId)
        val step1 = FORMAT_SPECIFIER.replace(raw, "{{value}}")
        val step2 = ESCAPED_FORMAT_SPECIFIER.replace(step1, "{{value}}")

        val placeholders = mutableListOf<String>()
        var formatted = step2

        PLACEHOLDER_PATTERN.findAll(step2).forEach { match ->
            val keys = match.groupValues[1]
            placeholders.add(keys)
        }

        args.forEach { arg ->
            if (arg is CharSequence || arg is Number) {
                formatted = formatted.replaceFirst("{{value}}", arg.toString())
            } else {
                PLACEHOLDER_PATTERN.findAll(formatted).forEach { match ->
                    val key = match.groupValues[1]
                    val fieldValue = arg::class.java.declaredFields
                        .find { it.name == key }
                        ?.apply { isAccessible = true }
                        ?.get(arg)
                        ?.toString()
                    if (fieldValue != null) {
                        val placeholderToReplace = match.groupValues[0]
                        formatted = formatted.replace(placeholderToReplace, fieldValue)
                    }
                }
            }
        }
        check(formatted.isNotEmpty())
        formatted

    } catch (e: Resources.NotFoundException) {
        id
    } catch (e: IllegalStateException) {
        Timber.e(e)
        resources.getString(resId, *args)
    }
}
