/*
 * Wraps the navigator's upPress so it can be passed around as a plain no-argument callback.
 */
package app.navigation2

import app.navigation.AppNavigator

class UpPressReference(
    private val presenter: AppNavigator) : () -> Unit {
    override fun invoke() {
        presenter.upPress()
    }
}
