/*
 * Local store contract for favorites and watch progress: observe methods return Flows, update
 * methods suspend until done, and every method except deleteUserData takes an isGuest flag.
 */
package app.repository2;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import tv.accedo.elevate.domain.model.Asset;
import tv.accedo.elevate.domain.model.Episode;
import tv.accedo.elevate.domain.model.Movie;

public interface LocalDataSource {
   Object deleteUserData(Continuation<? super Unit> continuation);

   Flow<List<Asset>> observeFavoriteAssets(boolean isGuest);

   Flow<Boolean> observeFavoriteContent(String assetId, boolean isGuest);

   Flow<List<Asset>> observeWatchedAssets(boolean isGuest);

   /**
    * Episodes are looked up by series id, while observeWatchedMovie takes a single movie id and
    * emits one Movie.
    */
   Flow<List<Episode>> observeWatchedEpisodes(String seriesId, boolean isGuest);

   Flow<Movie> observeWatchedMovie(String movieId, boolean isGuest);

   Object updateFavorite(Asset asset, boolean favorite, boolean isGuest, Continuation<? super Unit> continuation);

   Object updateList(List<? extends Asset> assets, boolean isGuest, Continuation<? super Unit> continuation);

   /**
    * Takes position and duration as separate longs; the interface sets no unit for them.
    */
   Object updateWatchedProgress(Asset asset, long position, long duration, boolean isGuest, Continuation<? super Unit> continuation);
}
