/*
 * Holds shared date and time formatters, with the SimpleDateFormat ones pinned to Locale.ROOT,
 * plus a helper that reduces an ISO zoned timestamp to yyyy-MM-dd.
 */
package app.availability

import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

internal object DateFormats {
    val timeFormat = SimpleDateFormat("HH:mm", Locale.ROOT)
    val dayMonthDateFormat = SimpleDateFormat("EEE, MMM d", Locale.ROOT)
    val dayMonthFormat = DateTimeFormatter.ofPattern("EEE, MMM d")
    val monthFormat = DateTimeFormatter.ofPattern("MMMM")
    val isoDateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    /**
     * Parsing requires an offset or zone in the input and throws DateTimeParseException otherwise.
     */
    fun formatZonedDate(isoDateString: String): String {
        return ZonedDateTime.parse(isoDateString).format(isoDateFormat)
    }

}
