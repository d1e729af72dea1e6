package app.navigation2

import app.navigation.AppNavigator

/**
 * This adapter has the same body: every invoke calls navigator.upPress.
 */
internal class UpPressRef2(private val navigator: AppNavigator) : () -> Unit {
    override fun invoke() = navigator.upPress()
}
