package app.download.ui

// Maps a list index to the mapper's result for the item at that index
class ListItemMapper(
    val items: List<Any?>,
    mapper: NullIndexMapper,
) : Function1<Int, Any?> {
    /**
     * Stored under the general function type, so callers only see Any? to Any?.
     */
    val mapper: Function1<Any?, Any?> = mapper

    /**
     * Throws IndexOutOfBoundsException for an index outside items.
     */
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return mapper(item)
    }
}
