/*
 * Compose tests that render a small lambda inside ProvideLocalization in a real ComponentActivity
 * and read back a string or the layout direction. A Localization pairs a directionality with a
 * dictionary keyed by resource name. A dictionary entry replaces the app string of the same name,
 * and a missing entry falls back to the resource. The composed helper is the single way every test
 * reads a composed value.
 */
package app.localization

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import app.locale.Localization
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.accedo.elevate.domain.model.Directionality
import tv.app1001.android.R

/** The CMS dictionary over the app's strings, placeholder formatting, and the layout direction of a localization. */
@RunWith(RobolectricTestRunner::class)
class LocalizationRulesTest {

    /**
     * Carries only the two fields that the named placeholders in the app string refer to.
     */
    private class Episode(val seasonNumber: Int, val episodeNumber: Int)

    /** Composes [read] under [localization] in an activity and returns what it read. */
    private fun <T> composed(localization: Localization, read: @Composable () -> T): T {
        /**
         * Held as Any? because the value is assigned inside the composition lambda, then cast back
         * to T on return.
         */
        var value: Any? = null
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            ProvideLocalization(localization) { value = read() }
        }
        /**
         * Idling the main looper runs the pending composition, so value is set before it is
         * returned.
         */
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    @Test
    fun aDictionaryEntryWinsOverTheAppStringAndAMissingOneFallsBack() {
        val cms = Localization(Directionality.LTR, mapOf("tryAgain" to "Retry now"))
        // The "tryAgain" key matches R.string.tryAgain's resource name, so the dictionary value is
        // used.
        assertEquals("Retry now", composed(cms) { getLocalizedString(R.string.tryAgain) })
        // No "logout" entry exists, so the app's own string is returned.
        assertEquals("Log out", composed(cms) { getLocalizedString(R.string.logout) })
        assertEquals("Try again", composed(Localization.DEFAULT) { getLocalizedString(R.string.tryAgain) })
    }

    @Test
    fun formattingFillsAndroidSpecifiersInOrderAndNamedPlaceholdersFromFields() {
        // The app string has named placeholders; a dictionary value may use Android specifiers instead.
        assertEquals(
            "Season 2, Episode 7",
            composed(Localization.DEFAULT) { formatString(R.string.seasonAndEpisodeWithNumber, Episode(2, 7)) },
        )
        // Here arguments fill the specifiers in order: 3, 10 and "Dune" give "S3 E10 of Dune".
        val cms = Localization(Directionality.LTR, mapOf("seasonAndEpisodeWithNumber" to "S%1\$d E%2\$d of %s"))
        assertEquals(
            "S3 E10 of Dune",
            composed(cms) { formatString(R.string.seasonAndEpisodeWithNumber, 3, 10, "Dune") },
        )
        assertEquals(
            "Season 4, Episode 1",
            composed(Localization.DEFAULT) { formatStringByName("seasonAndEpisodeWithNumber", Episode(4, 1)) },
        )
        // An id that names no string comes back as its number, an unknown name as the name.
        assertEquals("12345", composed(Localization.DEFAULT) { formatString(12345) })
        assertEquals("noSuchString", composed(Localization.DEFAULT) { formatStringByName("noSuchString") })
    }

    @Test
    fun theLayoutDirectionFollowsTheLocalization() {
        // RTL directionality becomes Compose's LayoutDirection.Rtl; the default gives Ltr.
        assertEquals(LayoutDirection.Rtl, composed(Localization(Directionality.RTL, emptyMap())) { LocalLayoutDirection.current })
        assertEquals(LayoutDirection.Ltr, composed(Localization.DEFAULT) { LocalLayoutDirection.current })
    }
}
