package tv.accedo.elevate.domain.model

import kotlinx.serialization.Serializable

/**
 * The text and layout direction of a localization.
 */
@Serializable
enum class Directionality { LTR, RTL }

/**
 * Reads an upper-cased CMS value; anything but "RTL" is left-to-right.
 */
fun String.getDirectionalityType(): Directionality =
    if (this == Directionality.RTL.name) Directionality.RTL else Directionality.LTR
