package app.config

/** The one backend setting: the base URL of the app's servers, from the system property elevate.backend.url. */
object BackendSettings {
    val baseUrl: String get() = System.getProperty("elevate.backend.url") ?: "https://api.one.accedo.tv"
}
