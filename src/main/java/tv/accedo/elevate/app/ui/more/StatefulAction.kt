/*
 * Binds one navigation item to a callback, giving a no-argument function that passes that item to
 * the callback each time it is invoked.
 */
package tv.accedo.elevate.app.ui.more

import app.common.TopLevelNavigationItem

class StatefulAction(
    val callback: (TopLevelNavigationItem) -> Unit,
    val state: TopLevelNavigationItem
) :
    () -> Unit {

    override fun invoke() {
        callback(state)
    }
}
