package app.time

import app.clock.Clock2
import java.time.Instant

/** The current moment by the app's clock, written as an ISO-8601 instant by toString(). */
val nowDateTime: Instant get() = Instant.ofEpochMilli(Clock2.currentTimeMillis())
