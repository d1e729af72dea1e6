/*
 * Both enums map the integer ids used by callers back to entries. Their of functions use first,
 * which throws NoSuchElementException for an unknown id.
 */
package app.category

/** The kind of a "see all" list, by the number its callers pass to [ViewAllDestination.buildRoute]. */
enum class ViewAllType(val id: Int) {
    CONTINUE_WATCHING(1), RECOMMENDATIONS(2), CATEGORY(3);

    companion object {
        /**
         * For example, of(2) gives RECOMMENDATIONS.
         */
        fun of(id: Int) = entries.first { it.id == id }
    }
}

/** The cards of a "see all" list (its container template), by the number its callers pass. */
enum class ItemType(val id: Int) {
    WIDE(1), PORTRAIT(2), CATEGORY(3), RECOMMENDATIONS(4), CONTINUE_WATCHING(5);

    companion object {
        fun of(id: Int) = entries.first { it.id == id }
    }
}
