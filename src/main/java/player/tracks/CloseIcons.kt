/*
 * Supplies the close-button icon content for the track dialog: the close drawable, a localized
 * content description, and the palette's on-background tint.
 */
package player.tracks

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.elevate.theme.ElevateLocals
import app.elevate.theme.colorOnBackground
import app.localization.getLocalizedString
import tv.app1001.android.R

val closeIconContent = @Composable {
    Icon(
        painterResource(R.drawable.close),
        getLocalizedString(R.string.close),
        Modifier,
        ElevateLocals.palette.current.colorOnBackground
    )
}
