/*
 * Supplies MovieDetailsViewModel instances to ViewModelProvider by forwarding the stored page,
 * page id and autoplay flag to an injected factory.
 */
package movie.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import tv.accedo.elevate.domain.model.cms.Page

class MovieDetailsViewModelFactory(
  val factory: MovieDetailsViewModel.MovieDetailsViewModelFactory,
  val cmsPage: Page,
  val pageId: String,
  val autoPlay: Boolean) : ViewModelProvider.Factory {
  /**
   * modelClass is ignored; the injected factory's result is cast to T.
   */
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    @Suppress("UNCHECKED_CAST")
    return factory.create(
      cmsPage,
      pageId,
      autoPlay
    ) as T
  }
}
