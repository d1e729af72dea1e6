package tv.accedo.elevate.app.ui.cast

import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.createMedia

/** Saves the cast progress of the expanded controller's movie as its bookmark; nothing while the duration is unknown. */
internal suspend fun updateBookmark(viewModel: AlsharCastExpandedViewModel) {
    val movie = viewModel.asset as? Movie ?: return
    val progress = viewModel.progressState.value
    if (progress.totalDuration <= 0) return
    viewModel.repository.updateBookmark(createMedia(movie), progress.currentDuration, progress.totalDuration)
}
