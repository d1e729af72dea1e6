/*
 * Checks the ContentRepository from the application's component, backed by the BackendServer's
 * video routes. setUp fixes ANDROID_ID, then runs the application status and configuration use
 * cases, and the tests take the repository only after that. Every repository call returns a
 * Result. Success paths unwrap it with getOrThrow, and errors, including a server that is down,
 * are checked with isFailure rather than caught exceptions.
 */
package app.account

import android.provider.Settings
import app.config.BackendSettings
import app.injection.AppComponent
import app.usecase.GetEpisodeImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import tv.accedo.elevate.app.ElevateApplication
import usecases.GetApplicationConfigurationUseCase
import usecases.GetApplicationStatusUseCase

/** The catalogue: the application's ContentRepository on the CMS configuration, against the stand-in's OVP and JumpTV routes. */
@RunWith(RobolectricTestRunner::class)
class CatalogueTest {
    private val server = BackendServer()
    private val app = RuntimeEnvironment.getApplication() as ElevateApplication
    /**
     * A getter, so each access asks the application for its component again.
     */
    private val component get() = app.generatedComponent() as AppComponent

    @Before
    fun setUp() = runBlocking {
        System.setProperty(BackendSettings.PROPERTY, server.start())
        // Fixes the device id that requests made during start-up see.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-1")
        val control = component.controlRepositoryProvider.get()
        GetApplicationStatusUseCase(control)()
        GetApplicationConfigurationUseCase(control, Dispatchers.IO)()
        // runBlocking returns its block's last value, and this Unit makes setUp return Unit, as a
        // JUnit test method must.
        Unit
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(BackendSettings.PROPERTY)
    }

    @Test
    fun showWithItsSeasonAndEpisodesMovieRailsAndSimilarTitles() = runBlocking {
        val repository = component.contentRepositoryProvider.get()

        val show = repository.getShow("s1").getOrThrow()
        assertEquals("Harbour Lights", show.title)
        // Pairing the id list with seasonCount checks in one assertion that the count matches the
        // list.
        assertEquals(listOf("s1-season1", "s1-season2") to 2, show.seasons.map { it.id } to show.seasonCount)
        // Episodes come back in episode-number order, whatever order the OVP answers in.
        val episodes = repository.getSeasonEpisodes(show.id, show.seasons.first().id).getOrThrow()
        assertEquals(listOf("Arrival", "The Storm"), episodes.map { it.title })
        // GetEpisodeImpl returns a flow. first() takes its first emission, which carries the
        // episode's show, season and position.
        val episode = GetEpisodeImpl(repository)("s1-e2").first().getOrThrow()
        assertEquals(Triple("s1", "s1-season1", 2), Triple(episode.showId, episode.seasonId, episode.episodeNumber))

        assertEquals("Desert Road", repository.getMovie("m1").getOrThrow().title)
        // Offset 0 and size 2 return two items, and hasMore is true because the rail holds more
        // than two.
        val featured = repository.getAssets("brightcove://featured", 0, 2).getOrThrow()
        assertEquals(listOf("m1", "s1") to true, featured.results.map { it.id } to featured.hasMore)
        // Searching with a movie's id returns other titles, in this order, not the movie itself.
        assertEquals(listOf("River Town", "Harbour Lights"), repository.searchAssets("m1", "en").getOrThrow().results.map { it.title })
        // Confirms the data came over HTTP: a single video, the video listing, and a POST to the
        // root path.
        assertTrue(server.requests().containsAll(listOf("GET /stub-account/videos/s1", "GET /stub-account/videos", "POST /")))
    }

    @Test
    fun unknownTitlesAndAServerThatIsDownAnswerFailures() = runBlocking {
        val repository = component.contentRepositoryProvider.get()
        // An unknown id and an unknown rail scheme both come back as failed Results, not empty
        // ones.
        assertTrue(repository.getMovie("missing").isFailure)
        assertTrue(repository.getAssets("unknown://x", 0, 10).isFailure)

        // From here every call fails at the transport, and each still returns a failed Result
        // instead of throwing.
        server.down()
        assertTrue(repository.getShow("s1").isFailure)
        assertTrue(repository.getSeasonEpisodes("s1", "s1-season1").isFailure)
        assertTrue(repository.searchAssets("m1", "en").isFailure)
    }
}
