/*
 * A function object whose every call returns System.currentTimeMillis, the milliseconds since the
 * Unix epoch.
 */
package app.clock

internal object CurrentTimeMillis : () -> Long {

    override fun invoke(): Long = System.currentTimeMillis()
}
