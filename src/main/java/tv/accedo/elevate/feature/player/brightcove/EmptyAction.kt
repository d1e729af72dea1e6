/*
 * Shared no-op callback for places that need a function but should do nothing.
 */
package tv.accedo.elevate.feature.player.brightcove

object EmptyAction: ()->Unit {
    override fun invoke() = Unit
}
