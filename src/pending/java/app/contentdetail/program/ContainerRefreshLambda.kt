/*
 * On a successful paged result, replaces the page in the view model's state with one that holds a
 * single grid container. That container holds the result's children, takes the page title and is
 * tagged with the channel id. A failed result leaves state untouched.
 */
package app.contentdetail.program

import app.paging.PagedResult
import kotlinx.coroutines.flow.update
import tv.accedo.elevate.domain.model.cms.Container

class ContainerRefreshLambda(val viewModel: ProgramDetailsViewModel) {

    suspend operator fun invoke(pagedResult: Result<PagedResult>) {
        if (pagedResult.isSuccess) {
            val result = pagedResult.getOrNull() as PagedResult
            // The code copies viewModel.page, the page passed at construction, rather than the
            // current state's page. As a result, each refresh replaces the container list instead
            // of adding to it.
            viewModel.state.update { state ->
                state.copy(
                    page =
                        viewModel.page.copy(
                            containers =
                                listOf(
                                    Container(
                                        viewModel.page.title,
                                        Container.Template.Grid(Container.ItemType.Wide),
                                        false,
                                        result.children,
                                        viewModel.channelId,
                                        null,
                                        false,
                                        100,
                                        null
                                    ),
                                ),
                        ),
                )
            }
        }
    }
}
