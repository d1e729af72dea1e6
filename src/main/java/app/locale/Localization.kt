/*
 * Holds a layout direction and a string map, with a default of left-to-right and no strings.
 */
package app.locale

import tv.accedo.elevate.domain.model.Directionality as LayoutDirection

data class Localization(
    val layoutDirection: LayoutDirection,
    val strings: Map<String, String>,
) {
    companion object {
        val DEFAULT = Localization(LayoutDirection.LTR, emptyMap())
    }
}
