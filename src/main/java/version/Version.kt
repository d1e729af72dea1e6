/*
 * Turns dotted version text into integers and orders versions part by part.
 */
package version

/** An app version such as "1.2.0", compared number by number (a missing part counts as 0); parse throws on anything else. */
class Version private constructor(private val parts: List<Int>) : Comparable<Version> {

    override fun compareTo(other: Version): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            // Missing parts count as 0, so "1.2" and "1.2.0" compare equal. "1.10" against "1.9"
            // gives 10 - 9 = 1, so the order is numeric, not text order.
            val difference = parts.getOrElse(i) { 0 } - other.parts.getOrElse(i) { 0 }
            if (difference != 0) return difference
        }
        return 0
    }

    companion object {
        /**
         * Surrounding whitespace is trimmed; "1.2.0-beta" throws NumberFormatException from toInt.
         */
        fun parse(text: String): Version = Version(text.trim().split('.').map { it.toInt() })
    }
}
