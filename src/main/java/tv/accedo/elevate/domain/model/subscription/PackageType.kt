/*
 * Maps package codes to package types and decides whether a package may play a given premium
 * content. valueFor looks codes up by their value, and canPlay checks the content's requirement
 * before the user's package.
 */
package tv.accedo.elevate.domain.model.subscription

import kotlinx.serialization.Serializable

/**
 * The package a user has bought, identified on the wire by its package code.
 */
@Serializable
enum class PackageType(val value: Int) {
    Free(0),
    Entertainment(1),
    Sport(2),
    Ultimate(3);

    fun isFree(): Boolean = this == Free

    val isEntertainment: Boolean
        get() = this == Entertainment

    val isUltimate: Boolean
        get() = this == Ultimate

    companion object {
        /**
         * An unknown code gives Free, so an unexpected value never unlocks paid content.
         */
        fun valueFor(packageCode: Int): PackageType =
            entries.firstOrNull { it.value == packageCode } ?: Free
    }
}

/**
 * Free content plays for everyone. Paid content needs a paid package: Ultimate covers every
 * package, any other package covers content that requires that package or names none.
 */
fun PackageType.canPlay(premiumContentType: PremiumContentType): Boolean = when {
    premiumContentType.isFree() -> true
    // Past the first check the content is paid, so a Free package is refused here. After this,
    // Sport can play content requiring Sport, or partner content whose required package is Free,
    // but not content requiring Entertainment.
    isFree() -> false
    this == PackageType.Ultimate -> true
    else -> premiumContentType.packageType.isFree() || premiumContentType.packageType == this
}
