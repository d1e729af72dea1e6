package app.navigation2

import app.navigation.AppNavigator

/**
 * Calls the navigator's navigateBack on invoke.
 */
internal class RefreshAction(private val navigator: AppNavigator) : () -> Unit {
    override fun invoke() {
        navigator.navigateBack()
    }
}
