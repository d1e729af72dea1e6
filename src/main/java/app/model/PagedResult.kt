package app.model

/** One page of a catalogue answer: its items, whether more follow, and the page (or offset) it starts at. */
data class PagedResult<T>(
    val results: List<T>,
    val hasMore: Boolean = false,
    val page: Int = 0,
)
