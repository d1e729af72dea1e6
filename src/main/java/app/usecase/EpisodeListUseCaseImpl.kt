/*
 * Turns a list of assets into episodes tagged with their show's title, fetching each show from the
 * content repository one at a time; a failed fetch falls back to the episode's own title.
 */
package app.usecase

import app.datastore.UserAppPreferencesDataSource as DataSources
import app.auth.EpisodeListUseCase
import app.repository.AssetRepository
import app.repository.ContentRepository
import tv.accedo.elevate.domain.model.Asset
import tv.accedo.elevate.domain.model.Episode

class EpisodeListUseCaseImpl(
    val showRepository: AssetRepository,
    val contentRepository: ContentRepository,
    dataSources: DataSources
) : EpisodeListUseCase {
    val showCache = LocaleCodeFlow(dataSources.preferences)
    suspend fun attachShowTitles(list: List<Asset>): MutableList<Episode> {
        val list1 = list.filterIsInstance<Episode>()
        // Keeps only the first episode of each showId, so [e1 of A, e2 of A, e3 of B] gives [e1,
        // e3].
        val list2 = list1.distinctBy { it.showId }
        // Take each episode's show title from its show, falling back to the episode's own title
        val episodeList = ArrayList<Episode>()
        for (episode in list2) {
            val result = contentRepository.getShow(episode.showId)
            result.onSuccess { show ->
                episodeList.add(
                    episode.also {
                        it.showTitle = show.title
                    }
                )
            }
            // Exactly one branch adds each episode, and `also` edits the caller's Episode objects
            // in place rather than copies.
            if (result.exceptionOrNull() != null) episodeList.add(
                episode.also {
                    it.showTitle = it.title
                }
            )
        }
        return episodeList.toMutableList()
    }

}
