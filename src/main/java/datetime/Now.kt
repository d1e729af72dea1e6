package datetime

import java.time.LocalDateTime

/** The current local date and time of the device's zone. */
fun now(): LocalDateTime = LocalDateTime.now()

/** The current time as epoch milliseconds. */
fun nowMillis(): Long = System.currentTimeMillis()
