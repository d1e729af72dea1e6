package app.navigation

import app.view.PopUpToBuilder

/**
 * A shared instance that sets both pop-up flags; the first is false and the second true.
 */
class SingleTopOptions : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.a = false
        builder.b = true
    }
    companion object { val instance = SingleTopOptions() }
}
