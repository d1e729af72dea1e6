package app.download.ui

// Maps a list index to the mapper's result for the item at that index
class IndexedKeyMapper(
    val items: List<Any?>,
    mapper: NullKeyMapper,
) : Function1<Int, Any?> {
        val mapper: Function1<Any?, Any?> = mapper

        /**
         * Throws IndexOutOfBoundsException for an index outside items; the result is always null
         * with NullKeyMapper.
         */
        override fun invoke(index: Int): Any? {
            val item = items[index]
            return mapper(item)
        }
    }
