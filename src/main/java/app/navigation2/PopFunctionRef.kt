/*
 * When invoked, asks the stored navigator to navigate back.
 */
package app.navigation2

import app.navigation.AppNavigator

class PopFunctionRef(
    private val navigator: AppNavigator
) : () -> Unit {
    override fun invoke() {
        navigator.navigateBack()
    }
}
