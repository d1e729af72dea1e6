/*
 * One shared Json instance; isLenient also lets it accept unquoted strings and keys.
 */
package serialization

import kotlinx.serialization.json.Json

/** The app's tolerant JSON: unknown keys ignored, bad values coerced to defaults. */
object JsonProvider {
    val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        isLenient = true
    }
}
