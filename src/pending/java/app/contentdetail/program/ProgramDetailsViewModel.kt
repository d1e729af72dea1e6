package app.contentdetail.program

import app.account.DataSources
import app.analytics.LocalAnalyticsDataSourceHelper
import app.contentdetail.ui.BaseDetailsViewModel
import app.datastore.UserAppPreferencesDataSource
import app.usecase.AuthStateImpl
import app.usecase.FavoriteRepository
import app.usecase.GetProgramDetailsImpl
import app.usecase.SubscriptionUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import tv.accedo.elevate.domain.model.cms.Page

/**
 * Holds the screen state for one program on one channel; programId may be null, and startTime and
 * endTime are kept as given.
 */
class ProgramDetailsViewModel(
    val page: Page,
    val channelId: String,
    val programId: String?,
    val startTime: Long,
    val endTime: Long,
    val subscription: SubscriptionUseCase,
    val playbackSource: GetProgramDetailsImpl,
    dataSources: DataSources,
    favoriteRepository: FavoriteRepository,
    authState: AuthStateImpl,
    localAnalyticsDataSourceHelper: LocalAnalyticsDataSourceHelper,
    userAppPreferencesDataSource: UserAppPreferencesDataSource
) : BaseDetailsViewModel<ProgramDetailsViewState, PlaybackSource, Unit>(
        dataSources = dataSources,
        favoriteRepository = favoriteRepository,
        authState = authState,
        localAnalyticsDataSourceHelper = localAnalyticsDataSourceHelper,
        userAppPreferencesDataSource = userAppPreferencesDataSource
    ) {
    /**
     * Starts from EMPTY, whose blank channel and program ids are dropped by the non-empty flows
     * until real data is written here.
     */
    val state = MutableStateFlow(ProgramDetailsViewState.EMPTY)
    override fun stateFlow(): StateFlow<ProgramDetailsViewState> = state

    /**
     * Supplies only the per-screen arguments; the use cases and data sources come from whoever
     * implements this factory.
     */
    fun interface Factory {
        fun create(
            page: Page,
            channelId: String,
            programId: String?,
            startTime: Long,
            endTime: Long
        ): ProgramDetailsViewModel
    }
}
