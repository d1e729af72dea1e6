/*
 * Composable season header for a lazy list that joins the localized season label, a space and the
 * number, so season 3 shows the label plus " 3", padded by 5 dp.
 */
package tv.accedo.elevate.feature.downloads

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.localization.getLocalizedString
import tv.app1001.android.R

class SeasonHeaderContent(private val season: Int) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Text(StringBuilder(getLocalizedString(R.string.season)).append(" ").append(season).toString(), Modifier.padding(5.dp))
    }
}
