/*
 * Publishes a static function field, backed by CurrentTimeMillis, that returns epoch milliseconds.
 */
package app.clock

object Clock2 {

    @JvmField
    val currentTimeMillis: () -> Long = CurrentTimeMillis
}
