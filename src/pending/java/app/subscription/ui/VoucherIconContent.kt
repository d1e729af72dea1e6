/*
 * Draws the voucher drawable as an icon tinted with the theme's icon tint colour, with a fixed
 * content description for accessibility services.
 */
package app.subscription.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.elevate.theme.ElevateTheme
import tv.app1001.android.R

object VoucherIconContent {
    @Composable
    operator fun invoke() = Icon(
        painter = painterResource(R.drawable.ic_voucher),
        contentDescription = "voucher icon",
        tint = ElevateTheme.colors.iconTint
    )
}
