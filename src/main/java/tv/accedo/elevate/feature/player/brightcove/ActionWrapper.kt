/*
 * Adapts a no-argument lambda into a class that runs it when invoked.
 */
package tv.accedo.elevate.feature.player.brightcove

class ActionWrapper(private val action: () -> Unit) : () -> Unit {
    override operator fun invoke() {
        action()
    }
}
