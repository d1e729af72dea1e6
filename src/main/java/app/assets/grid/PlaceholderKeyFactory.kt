/*
 * Turns a grid index into a PagingPlaceholderKey for placeholder items.
 */
package app.assets.grid

import tv.accedo.elevate.ui.modular.base.PagingPlaceholderKey

object PlaceholderKeyFactory : (Int) -> Any {
    override fun invoke(index: Int) = PagingPlaceholderKey(index)
}
