package cast2

public data class CastMediaData(
    val id: String,
    val type: Int,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
) {
    public companion object {
        /**
         * All strings are empty; the generated equals makes any instance with the same values
         * equal to this one.
         */
        public val EMPTY: CastMediaData = CastMediaData(String(), 1, String(), String(), String())
    }
}
