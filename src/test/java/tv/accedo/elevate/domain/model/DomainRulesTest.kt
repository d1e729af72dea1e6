/*
 * Checks which subscription packages may play which premium content types, how integer codes
 * decode into PackageType and PremiumContentType, and that a Movie inside MovieMedia comes back
 * unchanged after being written to and read from a Parcel. The fixtures in the fields are shared
 * by the entitlement and decoding tests. The class runs under Robolectric because Parcel needs the
 * Android runtime.
 */
package tv.accedo.elevate.domain.model

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.accedo.elevate.domain.model.download.DownloadState
import tv.accedo.elevate.domain.model.subscription.PackageType
import tv.accedo.elevate.domain.model.subscription.PremiumContentType
import tv.accedo.elevate.domain.model.subscription.PremiumContentType.Partner
import tv.accedo.elevate.domain.model.subscription.canPlay

/** The entitlement rule, package and premium-type decoding, and the handwritten Movie parcel. */
@RunWith(RobolectricTestRunner::class)
class DomainRulesTest {

    private val free = PremiumContentType.Free()
    /**
     * Package code 1 with no partner flag set.
     */
    private val entertainment = PremiumContentType.valurFor(1, isOsn = false, isStarz = false, isShahid = false)
    private val sport = PremiumContentType.valurFor(2, isOsn = false, isStarz = false, isShahid = false)
    /**
     * Code 0 with the OSN flag set: partner content that names no package. The tests expect it to
     * be non-free and playable by every paid package.
     */
    private val osnAnyPackage = PremiumContentType.valurFor(0, isOsn = true, isStarz = false, isShahid = false)
    /**
     * Code 2 with the last flag set. The decoding test reads it back as both Tod and Sport, so
     * that flag gives the Tod partner while the package code still counts.
     */
    private val todSport = PremiumContentType.valurFor(2, isOsn = false, isStarz = false, isShahid = true)

    @Test
    fun freeContentPlaysForEveryPackage() {
        // The package name is the failure message, so a failing entry names itself.
        PackageType.entries.forEach { assertTrue(it.name, it.canPlay(free)) }
        // A Movie built from an id alone must be playable on the Free package, so its default
        // premium type is expected to be free.
        assertTrue(Movie("m").canBePlayedBy(PackageType.Free))
    }

    @Test
    fun paidAndPartnerContentNeedAMatchingPaidPackage() {
        // Free opens none of these types and Ultimate opens all of them. The checks that follow
        // decide the paid packages in between one type at a time.
        listOf(entertainment, sport, osnAnyPackage, todSport).forEach {
            assertFalse("$it", PackageType.Free.canPlay(it))
            assertTrue("$it", PackageType.Ultimate.canPlay(it))
        }
        assertTrue(PackageType.Entertainment.canPlay(entertainment))
        assertFalse(PackageType.Entertainment.canPlay(sport))
        // todSport names package 2, so the partner flag does not widen access: only Sport, or
        // Ultimate above, opens it.
        assertFalse(PackageType.Entertainment.canPlay(todSport))
        assertTrue(PackageType.Sport.canPlay(todSport))
        assertFalse(PackageType.Sport.canPlay(entertainment))
        // Partner content that names no package opens for any paid package.
        assertTrue(PackageType.Sport.canPlay(osnAnyPackage))
        assertTrue(PackageType.Entertainment.canPlay(osnAnyPackage))
        // Movie.canBePlayedBy is expected to apply the same rule to the Movie's own premium type.
        assertFalse(Movie("m", premiumContentType = sport).canBePlayedBy(PackageType.Entertainment))
    }

    @Test
    fun packageTypeDecodesKnownCodesAndFallsBackToFree() {
        // Codes 0 to 3 map in declaration order.
        assertEquals(
            listOf(PackageType.Free, PackageType.Entertainment, PackageType.Sport, PackageType.Ultimate),
            (0..3).map { PackageType.valueFor(it) }
        )
        // Codes above and below that range fall back to Free rather than failing.
        assertEquals(PackageType.Free, PackageType.valueFor(7))
        assertEquals(PackageType.Free, PackageType.valueFor(-1))
        // The reverse direction: value holds the same code that valueFor reads.
        assertEquals(3, PackageType.Ultimate.value)
    }

    @Test
    fun premiumContentTypeDecodesPackageAndPartner() {
        assertTrue(PremiumContentType.valurFor(0, false, false, false).isFree())
        // free() and Free() are expected to compare equal by value.
        assertEquals(free, PremiumContentType.free())
        assertFalse(entertainment.isFree())
        assertTrue(sport.isSport())
        assertTrue(osnAnyPackage.isOsn())
        assertFalse(osnAnyPackage.isFree())
        assertTrue(todSport.isTod() && todSport.isSport())
        // The second flag maps to isStarzplay.
        assertTrue(PremiumContentType.valurFor(1, false, true, false).isStarzplay)
        // An unknown package code keeps the partner but requires no package.
        assertEquals(PremiumContentType(PackageType.Free, Partner.Tod), PremiumContentType.valurFor(9, false, false, true))
    }

    @Test
    fun movieSurvivesAParcelRoundTrip() {
        // Every field differs from its default and from its neighbours, so a swapped or skipped
        // read shows up as a mismatch.
        val movie = Movie(
            "m1", "Title", "About", listOf(
                Image(Image.Type.Poster, 0.66f, "t/{w}", "http://127.0.0.1/p.jpg"),
                Image(Image.Type.Backdrop, 1.77f, "", "http://127.0.0.1/b.jpg"),
            ),
            listOf("director"), "JO", listOf("producer"), "provider", listOf("actor"),
            listOf(Genre("g", "Drama")), listOf(ParentalRating("mpaa", "PG")), 11L, "2024-01-01", "media",
            22L, 33L, true, 0.5f, DownloadState.Completed, 44L, "/downloads/m1",
            listOf(CuePoint(1_000L, "AD"), CuePoint(90_000L, "CODE")), todSport, null, true, true,
            StreamDetails("http://127.0.0.1/s.mpd", "widevine", "p1"), "t1", true, true,
        )
        val parcel = Parcel.obtain()
        try {
            MovieMedia(movie, 42L).writeToParcel(parcel, 0)
            // Writes an extra int after the MovieMedia data. The read at the end then shows
            // whether createFromParcel stopped exactly where the MovieMedia data ended.
            parcel.writeInt(0x5EA1)
            // Rewinds to the start. Without this, reading would begin after the written data.
            parcel.setDataPosition(0)
            val read = MovieMedia.CREATOR.createFromParcel(parcel)
            // Movie equality covers every field, so a field that was written but not read, or read
            // out of order, fails here.
            assertEquals(movie, read.asset)
            assertEquals(42L, read.watchedPosition)
            assertEquals("the reader consumes exactly what was written", 0x5EA1, parcel.readInt())
        } finally {
            // Returns the parcel to its pool even when an assertion has thrown.
            parcel.recycle()
        }
    }
}
