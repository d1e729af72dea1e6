/*
 * popUpTo options that keep the target entry and save the state of popped entries.
 */
package app.navigation

import androidx.navigation.PopUpToBuilder

class SingleTopOptions : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = false
        builder.saveState = true
    }
    companion object { val instance = SingleTopOptions() }
}
