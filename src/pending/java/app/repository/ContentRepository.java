/*
 * Declares access to assets, shows, episodes and movies, favorites and watch progress, mostly as
 * calls that take a continuation and return Object, with results wrapped in k_2. State is exposed
 * through several k_2.a_2 getters, alongside the synchronous clear, getMaxRetries and
 * isAutoplayEnabled.
 */
package app.repository;

import java.util.List;

import je.k_2;
import je.y_2;

import app.paging.PagedResult;

import tv.accedo.elevate.domain.model.Asset;
import tv.accedo.elevate.domain.model.Episode;
import tv.accedo.elevate.domain.model.Movie;
import tv.accedo.elevate.domain.model.Show;

public interface ContentRepository {
    Object addFavorite(String assetId, String assetType, ne.d_2 continuation);

    void clear();

    int getMaxRetries();

    Object getAssetPage(String containerId, int page, int pageSize, ne.d_2<? super k_2<? extends PagedResult<? extends Asset>>> continuation);

    Object getEpisode(String episodeId, ne.d_2<? super k_2<Episode>> continuation);

    Object getShow(String showId, ne.d_2<? super k_2<Show>> continuation);

    Object getMovie(String movieId, ne.d_2<? super k_2<Movie>> continuation);

    Object fetchAssets(String containerId, String filter, ne.d_2<? super k_2<? extends PagedResult<? extends Asset>>> continuation);

    /**
     * Unlike the loaders, its continuation's result type is y_2 rather than a k_2 wrapper.
     */
    Object refresh(ne.d_2<? super y_2> continuation);

    /**
     * Takes both a show id and a season id, and yields a List of Episode rather than a
     * PagedResult.
     */
    Object getEpisodes(String showId, String seasonId, ne.d_2<? super k_2<? extends List<Episode>>> continuation);

    Object loadAssets(String containerId, String filter, ne.d_2<? super k_2<? extends PagedResult<? extends Asset>>> continuation);

    Object removeFavorite(String assetId, String assetType, ne.d_2 continuation);

    k_2.a_2 getAssetState();

    k_2.a_2 getFavoritesState();

    k_2.a_2 getWatchlistState();

    k_2.a_2 getProgressState();

    Object updateWatchProgress(String assetId, String position, ne.d_2 continuation);

    Boolean isAutoplayEnabled();

    k_2.a_2 watchPlaybackState();
}
