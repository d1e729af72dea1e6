/*
 * Renders the program details screen for one navigation back-stack entry. It reads the channelId,
 * programId, start and end arguments from the entry, builds a view model from them and the page,
 * and passes that view model to ProgramDetailsScreen. It also passes the click callbacks, the
 * enabled flag and the current package type, then records a screen view. A missing string argument
 * becomes an empty string.
 */
package navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.contentdetail.program.ProgramDetailsScreen
import app.contentdetail.viewmodel.createProgramDetailsViewModel
import app.ui.tracking.trackScreen
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow as StateStream
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Media
import tv.accedo.elevate.domain.model.cms.Page
import tv.accedo.elevate.domain.model.isp.ContentProviderMetadata
import tv.accedo.elevate.domain.model.subscription.PackageType

class ProgramDetailsRouteScreen(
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
    // Collecting the StateFlow as Compose state makes this screen recompose whenever the package
    // type changes; its current value is read when the screen is built below.
    val packageType = packageTypeState.collectAsState()
    val argsStore = navBackStackEntry.arguments
    val channelId = argsStore?.getString("channelId") ?: ""
    val programId = argsStore?.getString("programId") ?: ""
    // Missing or unreadable times fall back to 0.
    val start = runCatching { argsStore?.getLong("start") ?: 0L }.getOrDefault(0L)
    val end = runCatching { argsStore?.getLong("end") ?: 0L }.getOrDefault(0L)
    // The view model is built from the values read above, so a missing programId arrives here as
    // an empty string, whereas the channel screen passes null.
    val viewModel = createProgramDetailsViewModel(page, channelId, programId, start, end)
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
