/*
 * Events for CategoryViewModel; the only one is a next-page request carrying its start offset.
 */
package app.viewall

sealed class CategoryEvent {
    data class OnLoadNextPage(val offset: Int) : CategoryEvent()
}
