package app.assets.grid

import tv.accedo.elevate.domain.model.Asset

/**
 * Maps a grid index (which counts [headerCount] leading header items) to an
 * index in [items], repeating over the list when [wrapAround] is enabled.
 */
internal class ItemIndexMapper(
    val headerCount: Int,
    val items: List<Asset>,
    val wrapAround: Boolean
) : (Int) -> Int {

    /**
     * Without wrapAround the index is returned as is, with headerCount not subtracted.
     */
    override fun invoke(index: Int): Int {
        if (!wrapAround) return index
        val size = items.size
        // An empty list cannot be wrapped; header positions then give negative results.
        if (size == 0) return index - headerCount
        // mod keeps the result in 0 until size, e.g. headerCount 1, size 3: index 0 maps to 2.
        return (index - headerCount).mod(size)
    }
}
