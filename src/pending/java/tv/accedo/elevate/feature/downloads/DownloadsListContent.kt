/*
 * Content lambda for the downloads screen that chooses one of two views from the current
 * DownloadsViewState. A non-empty filteringShowDetailId makes it look up that show in downloads
 * and render FilteringDownloadsShowScreen. Otherwise it renders DownloadsList with the loading
 * flag and the full downloads list. Each branch wraps the shared DownloadsAction callback in three
 * small handler objects, cached in the composer and rebuilt only when the callback instance
 * changes, so the child screens get the same lambdas across passes. onMediaClick goes to both
 * screens unchanged.
 */
package tv.accedo.elevate.feature.downloads

import app.download.ui.DownloadsViewState
import kotlin.reflect.KFunction1
import n0.d3_2
import tv.accedo.elevate.domain.model.Media
import tv.accedo.elevate.domain.model.download.DownloadItem
import tv.accedo.elevate.domain.model.download.DownloadItemShow
import x.d1_2

class DownloadsListContent(
    private val changed: Int,
    private val state: d3_2<DownloadsViewState>,
    private val onMediaClick: (Media) -> Unit,
    private val callback: KFunction1<DownloadsAction, Unit>
) : (d1_2, n0.i_2, Int) -> Unit {
    override fun invoke(paddingValues: d1_2, composer: n0.i_2, dirty: Int) {
        // When this dirty check matches and composer.j() is true, only composer.C() is called and
        // neither screen is emitted.
        if (dirty and 0x51 == 16 && composer.j()) {
            composer.C()
        } else {
            // Each cached slot value read with composer.t() is compared with this marker, and
            // equality, like a changed callback, forces a new handler to be created and stored
            // with composer.n.
            val empty = n0.i_2.a_2.a
            // A non-empty id selects the single-show view, and an empty id falls through to the
            // full list.
            if (state.value.filteringShowDetailId.length > 0) {
                composer.s(-1949425095)
                // first throws NoSuchElementException when no download has the filtered id, and
                // the cast fails if the match is not a DownloadItemShow, so the id must name a
                // show present in downloads.
                val filteringShow = state.value.downloads.first { it.id == state.value.filteringShowDetailId } as DownloadItemShow
                // Each handler is remembered and recreated only when the callback changes
                composer.s(1157296644)
                val invalid = composer.I(callback)
                var handler: Any? = composer.t()
                if (invalid || handler == empty) {
                    handler = ClearFilterHandler(callback)
                    composer.n(handler)
                }
                composer.H()
                composer.s(1157296644)
                val invalid2 = composer.I(callback)
                var handler2: Any? = composer.t()
                if (invalid2 || handler2 == empty) {
                    handler2 = DownloadItemRequestHandler(callback)
                    composer.n(handler2)
                }
                composer.H()
                composer.s(1157296644)
                val invalid3 = composer.I(callback)
                var handler3: Any? = composer.t()
                if (invalid3 || handler3 == empty) {
                    // In this view, deletes go through ItemIdHandler, while the list view uses
                    // ItemIdHandlerAlt, and both emit DeleteDownload.
                    handler3 = ItemIdHandler(callback)
                    composer.n(handler3)
                }
                composer.H()
                // The handlers are cast back to the function types they implement; for changed =
                // 0x70 the flag part is 0x70 shl 9 = 0xE000, masked by 0xe000 to 0xE000, then
                // or-ed with DownloadItemShow.$stable.
                FilteringDownloadsShowScreen(
                    filteringShow,
                    handler as () -> Unit,
                    handler2 as (DownloadItem) -> Unit,
                    handler3 as (String) -> Unit,
                    onMediaClick,
                    composer,
                    DownloadItemShow.`$stable` or (changed shl 9 and 0xe000)
                )
                composer.H()
            } else {
                composer.s(-1949424391)
                // isLoading and downloads are read from state.value before the handlers are set up
                // and passed straight to DownloadsList.
                val isLoading = state.value.isLoading
                val downloads = state.value.downloads
                composer.s(1157296644)
                val invalid4 = composer.I(callback)
                var handler4: Any? = composer.t()
                if (invalid4 || handler4 == empty) {
                    // ShowIdHandler lets the list ask for filtering by show id.
                    handler4 = ShowIdHandler(callback)
                    composer.n(handler4)
                }
                composer.H()
                composer.s(1157296644)
                val invalid5 = composer.I(callback)
                var handler5: Any? = composer.t()
                if (invalid5 || handler5 == empty) {
                    handler5 = ItemHandler(callback)
                    composer.n(handler5)
                }
                composer.H()
                composer.s(1157296644)
                val invalid6 = composer.I(callback)
                var handler6: Any? = composer.t()
                if (invalid6 || handler6 == empty) {
                    handler6 = ItemIdHandlerAlt(callback)
                    composer.n(handler6)
                }
                composer.H()
                // For changed = 0x70 the last argument is 0x70 shl 12 = 0x70000, masked by 0x70000
                // to 0x70000, or 0x40 giving 0x70040.
                DownloadsList(
                    isLoading,
                    downloads,
                    handler4 as (String) -> Unit,
                    handler5 as (DownloadItem) -> Unit,
                    handler6 as (String) -> Unit,
                    onMediaClick,
                    composer,
                    changed shl 12 and 0x70000 or 0x40
                )
                composer.H()
            }
        }
    }
}
