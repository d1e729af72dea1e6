/*
 * Combines the required package and the partner into one access requirement that can be parceled
 * and serialized. Content counts as free only when the package is Free and there is no partner.
 * Parcels hold the two enum names, and the companion builds instances from raw catalogue flags.
 */
package tv.accedo.elevate.domain.model.subscription

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * What an asset needs before it plays: the package it requires and the partner service, if any,
 * that serves it.
 */
@Serializable
data class PremiumContentType(
    val packageType: PackageType = PackageType.Free,
    val partner: Partner = Partner.None,
) : Parcelable, java.io.Serializable {

    enum class Partner { None, Osn, Tod, Starzplay }

    /**
     * A partner alone makes content paid, so a Free package with any partner other than None is
     * not free.
     */
    fun isFree(): Boolean = packageType.isFree() && partner == Partner.None

    fun isOsn(): Boolean = partner == Partner.Osn

    fun isTod(): Boolean = partner == Partner.Tod

    fun isSport(): Boolean = packageType == PackageType.Sport

    val isStarzplay: Boolean
        get() = partner == Partner.Starzplay

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Enums are stored by name, so Creator's valueOf throws if a written name no longer exists
        // in the enum. Reordering the constants does not affect this.
        out.writeString(packageType.name)
        out.writeString(partner.name)
    }

    class Creator : Parcelable.Creator<PremiumContentType> {
        override fun createFromParcel(parcel: Parcel) = PremiumContentType(
            PackageType.valueOf(parcel.readString()!!),
            Partner.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<PremiumContentType>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PremiumContentType> = Creator()

        fun Free(): PremiumContentType = PremiumContentType()

        /**
         * free wraps Free as a function value. Writing PremiumContentType.free() invokes it, which
         * is how the asset defaults use it.
         */
        val free: () -> PremiumContentType = { Free() }

        /**
         * The partner flags are exclusive in the catalogue; OSN wins, then Starzplay, then TOD.
         */
        fun valurFor(
            requiredPackage: Int,
            isOsn: Boolean,
            isStarz: Boolean,
            isShahid: Boolean,
        ): PremiumContentType = PremiumContentType(
            PackageType.valueFor(requiredPackage),
            when {
                // With no flag set the partner is None. An unknown package code has already become
                // Free inside valueFor.
                isOsn -> Partner.Osn
                isStarz -> Partner.Starzplay
                isShahid -> Partner.Tod
                else -> Partner.None
            }
        )
    }
}
