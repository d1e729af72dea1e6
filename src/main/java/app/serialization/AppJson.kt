package app.serialization

import kotlinx.serialization.json.Json

/** The app's Json: lenient and tolerant of unknown keys, as the CMS entries need. */
val appJson = Json {
    ignoreUnknownKeys = true
    isLenient = true
    coerceInputValues = true
}
