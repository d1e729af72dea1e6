/*
 * A shared parameterless callback that accepts the call and does nothing.
 */
package tv.accedo.elevate.feature.search

object NoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
