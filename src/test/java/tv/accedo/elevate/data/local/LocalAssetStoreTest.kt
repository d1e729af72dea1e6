/*
 * Exercises LocalDataSourceImpl over the Room database that LocalModule builds, through its DAO
 * and LocalAssetMapper. It checks that watched progress and favourites round-trip with their
 * title, images and premium type. It also checks that rows are kept apart by the boolean flag:
 * true for the signed-in user and false for anonymous. deleteUserData and deleteAnonData must each
 * clear only their own side. The last test puts BookmarkRepositoryImpl in front of the store, with
 * LocalUserAuthDataSourceImpl deciding which side a bookmark goes to. Every test runs inside
 * runBlocking and reads each flow's first value after a write.
 */
package tv.accedo.elevate.data.local

import tv.accedo.elevate.app.ElevateApplication
import app.injection.AppComponent
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.BookmarkRepositoryImpl
import tv.accedo.elevate.data.local.datasource.LocalDataSourceImpl
import tv.accedo.elevate.data.local.datasource.LocalUserAuthDataSourceImpl
import tv.accedo.elevate.data.local.di.LocalModule
import tv.accedo.elevate.data.local.mapper.LocalAssetMapper
import tv.accedo.elevate.domain.model.Episode
import tv.accedo.elevate.domain.model.Image
import tv.accedo.elevate.domain.model.Movie
import tv.accedo.elevate.domain.model.MovieMedia
import tv.accedo.elevate.domain.model.account.UserCredentials
import tv.accedo.elevate.domain.model.subscription.PremiumContentType

/** The local asset store as the program builds it: Room's file database, the DAO, the mapper and the data source. */
@RunWith(RobolectricTestRunner::class)
class LocalAssetStoreTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = LocalModule.provideLocalDatabase(context)
    private val store = LocalDataSourceImpl(LocalModule.provideLocalAssetDao(db), LocalAssetMapper())

    @After
    fun close() = db.close()

    /**
     * valurFor(2, …) is called with all three provider flags false. The result is used to check
     * that the premium type survives the mapper's round trip.
     */
    private val sport = PremiumContentType.valurFor(2, isOsn = false, isStarz = false, isShahid = false)
    private val movie = Movie("m1", title = "Night Train", images = listOf(Image(url = "https://img/m1.jpg")), premiumContentType = sport)

    @Test
    fun watchedPositionAndFavouriteAreSavedReadUpdatedAndDeleted() = runBlocking {
        // Saves a position of 60 s in a 120 s duration on the user side (true).
        store.updateWatchedProgress(movie, 60_000L, 120_000L, true)
        // Sets the favourite on the same asset, so progress and favourite can be read back from
        // one row.
        store.updateFavorite(movie, true, true)

        val saved = store.observeWatchedMovie("m1", true).first()!!
        assertEquals(listOf(60_000L, 120_000L), listOf(saved.watchedPosition, saved.duration))
        assertEquals(listOf("Night Train", "https://img/m1.jpg"), listOf(saved.title, saved.images.single().url))
        assertEquals(sport, saved.premiumContentType)
        assertTrue(saved.isFavorite && store.observeFavoriteContent("m1", true).first())
        // The favourites list shows the movie without its progress.
        assertEquals(0L, (store.observeFavoriteAssets(true).first().single() as Movie).watchedPosition)

        // A later position replaces the earlier one and keeps the favourite flag.
        store.updateWatchedProgress(movie, 90_000L, 120_000L, true)
        val updated = store.observeWatchedMovie("m1", true).first()!!
        assertEquals(90_000L, updated.watchedPosition)
        assertTrue(updated.isFavorite)

        // deleteUserData removes both the progress and the favourite on the user side.
        store.deleteUserData()
        assertNull(store.observeWatchedMovie("m1", true).first())
        assertFalse(store.observeFavoriteContent("m1", true).first())
    }

    @Test
    fun userAndAnonymousRowsStayApart() = runBlocking {
        val episode = Episode("e1", title = "Pilot", showId = "s1", seasonNumber = 1, episodeNumber = 1)
        // The episode goes to the anonymous side and the movie to the user side.
        store.updateWatchedProgress(episode, 5_000L, 50_000L, false)
        store.updateWatchedProgress(movie, 1_000L, 120_000L, true)
        // Live movies are never stored.
        store.updateWatchedProgress(Movie("live", isLive = true), 1_000L, 2_000L, true)

        // Each side lists only its own asset, and the live movie appears on neither.
        assertEquals(listOf("e1"), store.observeWatchedAssets(false).first().map { it.id })
        assertEquals(listOf("m1"), store.observeWatchedAssets(true).first().map { it.id })
        assertEquals(listOf(5_000L), store.observeWatchedEpisodes("s1", false).first().map { it.watchedPosition })
        assertTrue(store.observeWatchedEpisodes("s1", true).first().isEmpty())
        // The user's movie is not found when read with the anonymous flag.
        assertNull(store.observeWatchedMovie("m1", false).first())

        // Deleting the user data leaves the anonymous episode in place; deleteAnonData then clears
        // it.
        store.deleteUserData()
        assertTrue(store.observeWatchedAssets(true).first().isEmpty())
        assertEquals(listOf("e1"), store.observeWatchedAssets(false).first().map { it.id })
        store.deleteAnonData()
        assertTrue(store.observeWatchedAssets(false).first().isEmpty())
    }

    @Test
    fun bookmarkGoesToTheStoredUsersRows() = runBlocking {
        // The application's own preference data source, taken from its component.
        val contentCache = ((context.applicationContext as ElevateApplication).generatedComponent() as AppComponent).userAppPreferencesDataSourceProvider.get()
        // No credentials are stored yet, so the first bookmark lands on the anonymous side.
        val auth = LocalUserAuthDataSourceImpl(context, contentCache)
        val bookmarks = BookmarkRepositoryImpl(store, auth)

        // MovieMedia wraps the movie. This saves 30 s of 120 s.
        bookmarks.updateBookmark(MovieMedia(movie), 30_000L, 120_000L)
        assertEquals(30_000L, store.observeWatchedMovie("m1", false).first()!!.watchedPosition)
        assertNull(store.observeWatchedMovie("m1", true).first())

        // Once credentials are stored, later bookmarks go to the user side. The anonymous row
        // keeps its 30 s.
        auth.setUserCredentials(UserCredentials(mobileNumber = "+10000000001", userId = "u1", evCustomerId = "c1"))
        bookmarks.updateBookmark(MovieMedia(movie), 45_000L, 120_000L)
        assertEquals(45_000L, store.observeWatchedMovie("m1", true).first()!!.watchedPosition)
        assertEquals(30_000L, store.observeWatchedMovie("m1", false).first()!!.watchedPosition)
    }
}
