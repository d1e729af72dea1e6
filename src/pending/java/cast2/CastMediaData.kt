package cast2

import dev.drewhamilton.poko.Poko

@Poko
public class CastMediaData(
    val id: String,
    val type: Int,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
) {
    public companion object {
        /**
         * All strings are empty; Poko's generated equals makes any instance with the same values
         * equal to this one.
         */
        public val EMPTY: CastMediaData = CastMediaData(String(), 1, String(), String(), String())
    }
}
