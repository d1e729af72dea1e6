/*
 * Loads a channel and programme for the details screen into a state flow and derives the screen's
 * actions from that state. processEvent starts a load whose results are folded into state. The
 * init block watches state through the map and non-empty filters, combines the channel and
 * programme with the sign-in state, and hands each combination to ActionsBuilderLambda.
 */
package app.contentdetail.program

import androidx.lifecycle.viewModelScope
import app.datastore.UserAppPreferencesDataSource as DataSources
import tv.accedo.elevate.data.local.datasource.LocalAnalyticsDataSourceHelperImpl as LocalAnalyticsDataSourceHelper
import app.contentdetail.ui.BaseDetailsViewModel
import app.datastore.UserAppPreferencesDataSource
import app.usecase.AuthStateImpl
import app.repository.AssetRepository as FavoriteRepository
import app.usecase.GetProgramDetailsImpl
import app.repository.ContentRepository as SubscriptionUseCase
import app.contentdetail.program.ProgramDetailEvent as PlaybackSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import tv.accedo.elevate.domain.model.cms.Page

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
     * stateFlow exposes this same instance read-only, while ContainerRefreshLambda updates it
     * directly because it is public.
     */
    override val state = MutableStateFlow(ProgramDetailsViewState.EMPTY)
    override val stateFlow: StateFlow<ProgramDetailsViewState> get() = state

    private var loadJob: Job? = null

    /**
     * combine emits only once all three flows have emitted, so no actions exist until both a
     * channel and a programme with non-empty ids are loaded. After that, any change to either of
     * them or to the control state rebuilds the actions.
     */
    init {
        // The actions follow the loaded channel and programme and the sign-in state.
        combine(NonEmptyChannelFlow(ChannelMapFlow(state)), NonEmptyProgramFlow(ProgramMapFlow(state)), controlState) { channel, program, control ->
            ActionsBuilderLambda(this)(channel, program, control)
        }.launchIn(viewModelScope)
    }

    /** A tick (the screen's first showing, a package change, a retry) loads the channel and programme again. */
    override fun processEvent(event: PlaybackSource) {
        // Cancelling the previous collection keeps an older load from overwriting state after a
        // newer one has started. On failure the last channel and programme stay in place and only
        // isError is set.
        loadJob?.cancel()
        loadJob = playbackSource(channelId, programId, startTime, endTime).onEach { result ->
            state.update { current ->
                result.fold(
                    { (channel, program) -> current.copy(isLoading = false, isError = false, channel = channel, program = program) },
                    { current.copy(isLoading = false, isError = true) },
                )
            }
        }.launchIn(viewModelScope)
    }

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
