/*
 * Two-state safe-mode setting that can be built from text or from a Boolean.
 */
package tv.accedo.elevate.domain.model.safeMode

enum class SafeModeValues {
    OFF,
    ON;

    companion object {
        fun valueFor(safeModeString: String?): SafeModeValues {
            // Matching ignores case, so "on" gives ON, while null or unmatched text such as "yes"
            // falls back to OFF.
            return SafeModeValues.values().find { it.name.equals(safeModeString, ignoreCase = true) } ?: OFF
        }

        fun valueFor(safeModeBoolean: Boolean): SafeModeValues {
            return if (safeModeBoolean) {
                ON
            } else {
                OFF
            }
        }
    }
}
