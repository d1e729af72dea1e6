/*
 * Reads a JVM system property on every call, so a value set at runtime applies to the next read.
 */
package app.config

/** The one setting for the servers' base URL: the system property `elevate.backend.url`, else the code's placeholder. */
object BackendSettings {
    /**
     * If the property is blank, for example "  ", it counts as unset and the placeholder is
     * returned.
     */
    const val PROPERTY = "elevate.backend.url"

    /** The base URL set through [PROPERTY], or [placeholder] (the address the calling code names) when it is unset. */
    @JvmStatic
    fun baseUrl(placeholder: String): String = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() } ?: placeholder
}
