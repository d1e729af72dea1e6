/*
 * Sets the wrapped Boolean holder's value to false when invoked.
 */
package app.subscription.ui

import n0.m1_2

public class FlagResetAction(val state: m1_2<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        state.value = false
    }
}
