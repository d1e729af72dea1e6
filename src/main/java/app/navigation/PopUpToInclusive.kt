/*
 * A stateless popUpTo option that sets inclusive, so the target destination itself is popped too.
 */
package app.navigation

import kotlin.jvm.internal.Lambda

import androidx.navigation.PopUpToBuilder

object PopUpToInclusive : Lambda<Unit>(1), (PopUpToBuilder) -> Unit {
    override fun invoke(
        builder: PopUpToBuilder
    ) {
        builder.inclusive = true
    }
}
