/*
 * Cold flow that turns each watchlist snapshot into the screen's three tab modules and publishes
 * the resulting state. Every asset list from upstream is split by type, grouped into fixed Movies,
 * Series and TV shows tabs, written into the view model state, and that same state is emitted
 * downstream.
 */
package mycontent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.updateAndGet
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.Show
import tv.accedo.elevate.domain.model.ShowSubType
import tv.accedo.elevate.domain.model.cms.Container
import tv.app1001.android.R

class SectionsFlow(
    private val upstream: Flow<List<Asset>>,
    private val viewModel: MyContentViewModel
) : Flow<MyContentState> {
    override suspend fun collect(collector: FlowCollector<MyContentState>) {
        upstream.collect(
            SectionsCollector(collector, viewModel)
        )
    }

    class SectionsCollector(
        private val downstream: FlowCollector<MyContentState>,
        private val viewModel: MyContentViewModel
    ) : FlowCollector<List<Asset>> {
        override suspend fun emit(value: List<Asset>) {
            // Assets that are neither Movie nor Show fall into no tab.
            val movies = value.mapNotNull { it as? Movie }
            val shows = value.mapNotNull { it as? Show }
            // Sport series count as TV shows. For example, a TV_SHOW, a sport SERIES and a
            // non-sport SERIES give tvShows the first two and series the third; shows of any other
            // subtype are dropped.
            val tvShows = shows.filter { it.subtype == ShowSubType.TV_SHOW || (it.subtype == ShowSubType.SERIES && it.premiumContentType.isSport()) }
            val series = shows.filter { it.subtype == ShowSubType.SERIES && it.premiumContentType.isSport().not() }
            // Tabs are always three, in this order, even when a list is empty; movies use portrait
            // grid tiles and the two show tabs use wide ones.
            val sections = buildList {
                add(
                    MyContentModuleState(
                        items = movies,
                        tabTitle = R.string.movies,
                        template = Container.Template.Grid(itemType = Container.ItemType.Portrait)
                    )
                )
                add(
                    MyContentModuleState(
                        items = series,
                        tabTitle = R.string.series,
                        template = Container.Template.Grid(itemType = Container.ItemType.Wide)
                    )
                )
                add(
                    MyContentModuleState(
                        items = tvShows,
                        tabTitle = R.string.tvShows,
                        template = Container.Template.Grid(itemType = Container.ItemType.Wide)
                    )
                )
            }
            // updateAndGet applies the copy atomically and returns the stored state, so downstream
            // receives exactly what was saved; page is read from the view model on each emission.
            downstream.emit(
                viewModel.state.updateAndGet {
                    it.copy(modules = sections, page = viewModel.page)
                }
            )
        }
    }
}
