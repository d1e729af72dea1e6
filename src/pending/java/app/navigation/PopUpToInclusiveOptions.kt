package app.navigation

import app.view.PopUpToBuilder

/**
 * Marks the pop-up target itself for removal along with everything above it.
 */
class PopUpToInclusiveOptions : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.a = true
    }
    companion object { val instance = PopUpToInclusiveOptions() }
}
