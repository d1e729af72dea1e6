package app.navigation

import kotlin.jvm.internal.Lambda

import app.view.i0_2

/**
 * Sets the pop-up option's flag a to true when passed to a pop-up-to call.
 */
object PopUpToInclusive : Lambda<Unit>(1), (i0_2) -> Unit {
    override fun invoke(
        builder: i0_2
    ) {
        builder.a = true
    }
}
