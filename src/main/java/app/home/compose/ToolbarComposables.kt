/*
 * Holds the two composable lambdas the home toolbar draws: a profile icon paired with a localized
 * login label, and a search icon.
 */
package app.home.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.localization.getLocalizedString
import androidx.compose.ui.graphics.Color
import tv.app1001.android.R

object ToolbarComposables {
    /**
     * The icon and label sit in one row, centered on the vertical axis so they line up inside the
     * toolbar.
     */
    val loginButton: @Composable () -> Unit = {
        Row(
            Modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.profile),
                contentDescription = "",
            )
            // The label text comes from getLocalizedString for R.string.login, not from
            // stringResource.
            Text(getLocalizedString(resId = R.string.login))
        }
    }
    /**
     * The tint is fixed at Color.White and ignores the active palette.
     */
    val searchIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.search),
            contentDescription = "",
            tint = Color.White,
        )
    }
}
