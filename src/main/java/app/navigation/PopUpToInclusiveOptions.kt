/*
 * Marks a popUpTo as inclusive, so the target entry is popped as well.
 */
package app.navigation

import androidx.navigation.PopUpToBuilder

class PopUpToInclusiveOptions : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
    companion object { val instance = PopUpToInclusiveOptions() }
}
