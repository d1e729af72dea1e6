/*
 * Classifies the device's form factor, with checks for each kind and parsing from text.
 */
package tv.accedo.elevate.domain.model.device

enum class DeviceType {
    Mobile,
    Tablet,
    Tv;

    // Lower-case enum name
    override fun toString(): String {
        return super.toString().lowercase()
    }

    fun isMobile(): Boolean {
        return this == Mobile
    }

    fun isTV(): Boolean {
        return this == Tv
    }

    fun isTablet(): Boolean {
        return this == Tablet

    }
    companion object {
        fun fromString(type: String, ): DeviceType {
            // Case is ignored, so "TV" gives Tv, and toString output parses back to the same
            // value.
            return when (type.lowercase()) {
                "mobile" -> Mobile
                "tablet" -> Tablet
                "tv" -> Tv
                else -> {
                    // Any unrecognised text, including empty, falls back to Mobile.
                    Mobile
                }
            }
        }
    }

}
