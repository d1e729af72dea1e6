/*
 * Shows program details for a channel when no specific program is given. Only channelId is read
 * from the back-stack entry. The time window is the current local day, worked out from the current
 * moment. The resulting view model, the callbacks and the collected package type go to the same
 * ProgramDetailsScreen used by the route-based screen, and a screen view is then tracked.
 */
package navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.contentdetail.program.ProgramDetailsScreen
import app.contentdetail.viewmodel.createProgramDetailsViewModel
import app.ui.tracking.trackScreen
import datetime.now as currentDateTime
import cyneren.toMillis
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow as StateStream
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Media
import tv.accedo.elevate.domain.model.cms.Page
import tv.accedo.elevate.domain.model.isp.ContentProviderMetadata
import tv.accedo.elevate.domain.model.subscription.PackageType

class ProgramDetailsChannelScreen(
  val onBackClick: () -> Unit,
  val onInfoClick: () -> Unit,
  val onSeeAllClick: () -> Unit,
  val onSubscribeClick: () -> Unit,
  val onPlayClick: () -> Unit,
  val onAssetClick: (Asset) -> Unit,
  val onMediaClick: (Media) -> Unit,
  val onMetadataClick: (ContentProviderMetadata) -> Unit,
  val packageTypeState: StateStream<PackageType>,
  val page: Page,
  val enabled: Boolean
) {
  @Composable
  operator fun invoke(navBackStackEntry: NavBackStackEntry) {
    // This is read on every composition, so a recomposition after midnight moves the window to the
    // new day.
    val currentMoment = currentDateTime()
    val packageType = packageTypeState.collectAsState()
    val argsStore = navBackStackEntry.arguments
    val channelId = argsStore?.getString("channelId") ?: ""
    // The channel's programs from the start of today until the start of tomorrow.
    val startTime = currentMoment.toLocalDate().atStartOfDay().toMillis()
    // For example, today at 00:00 plus one day is tomorrow at 00:00, so the window covers exactly
    // one calendar day.
    val endTime = currentMoment.toLocalDate().atStartOfDay().plusDays(1L).toMillis()
    // Passes null in the program id position where the route screen passes the programId argument.
    val viewModel = createProgramDetailsViewModel(page, channelId, null, startTime, endTime)
    ProgramDetailsScreen(
      viewModel,
      onBackClick,
      onAssetClick,
      onMediaClick,
      onInfoClick,
      onSeeAllClick,
      onMetadataClick,
      enabled,
      packageType.value,
      onSubscribeClick,
      onPlayClick
    )
    trackScreen("Program Details", "details")
  }
}
