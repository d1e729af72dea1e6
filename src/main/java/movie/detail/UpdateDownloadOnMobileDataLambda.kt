/*
 * Turns the Wi-Fi-only download preference off, then hides the mobile-data prompt through the view
 * model.
 */
package movie.detail

class UpdateDownloadOnMobileDataLambda(
    private val viewModel: MovieDetailsViewModel,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.dataSources.setDownloadOnlyOnWifi(
            onWifi = false,
        )
        viewModel.refreshDownloadState()
    }
}
