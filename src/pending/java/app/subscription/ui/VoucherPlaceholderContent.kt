/*
 * A composable that shows the localized voucherPlaceHolder string as Text.
 */
package app.subscription.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.localization.getLocalizedString
import tv.app1001.android.R

object VoucherPlaceholderContent {
    @Composable
    operator fun invoke() = Text(text = R.string.voucherPlaceHolder.getLocalizedString(), color = d1.w_2.c)
}
