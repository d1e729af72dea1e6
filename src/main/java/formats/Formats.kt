package formats

import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The guide's date label, e.g. "Mon 3 Mar". */
val DATE_TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE d MMM", Locale.ROOT)

/** A programme's clock time from epoch milliseconds, e.g. "9:05" (the form the details page uses). */
val TIME_FORMAT = SimpleDateFormat("H:mm", Locale.ROOT)
