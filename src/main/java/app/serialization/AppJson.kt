package app.serialization

import app.auth2.JsonSettings
import kotlinx.serialization.json.Json

/** The app's shared Json, with the tolerant settings its HTTP clients use ([JsonSettings]). */
val appJson: Json = Json(builderAction = JsonSettings(null))
