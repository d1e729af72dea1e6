/*
 * Holds shared composable lambdas backed by singleton objects, so the same instances are reused
 * across callers. One draws the close icon with a localized content description. The other shows a
 * notification popup surface with the shared popup content and false as its last argument.
 */
package app.contentdetail.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import localization.getLocalizedString
import tv.app1001.android.R

object CloseIconComposables {

    val closeIconContent: @Composable () -> Unit = { CloseIconContent() }

    private val retryStateContent: @Composable () -> Unit = { RetryStateContent() }

    private object CloseIconContent : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            Icon(
                painter = painterResource(R.drawable.close),
                contentDescription = getLocalizedString(R.string.close),
            )
        }
    }

    private object RetryStateContent : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            NotificationPopupSurface(
                Modifier,
                NotificationPopupComposables.popupContent,
                false,
            )
        }
    }
}
