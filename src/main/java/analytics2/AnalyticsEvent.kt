package analytics2

/** One analytics event as the trackers receive it: its name, its parameters (shared properties included) and, for errors, the throwable. */
data class AnalyticsEvent(
    val name: String,
    val params: Map<String, String>?,
    val error: Throwable? = null,
)
