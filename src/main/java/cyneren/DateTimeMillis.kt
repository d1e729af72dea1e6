package cyneren

import java.time.LocalDateTime
import java.time.ZoneId

/** A local date-time in the device's zone as epoch milliseconds. */
fun LocalDateTime.toMillis(): Long = atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
