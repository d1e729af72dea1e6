/*
 * When invoked, calls the receiver's goBack and returns its result.
 */
package app.navigation2

import app.navigation.AppNavigator

class UpPressFunctionRef(
    private val receiver: AppNavigator
) : () -> Unit {
    override fun invoke() = receiver.goBack()
}
