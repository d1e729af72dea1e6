/*
 * A function on i0_2 that assigns true to its a property.
 */
package app.navigation

import kotlin.jvm.internal.Lambda

import app.view.i0_2

object PopUpToInclusiveC : Lambda<Unit>(1), (i0_2) -> Unit {
    override fun invoke(
        builder: i0_2
    ) {
        builder.a = true
    }
}
