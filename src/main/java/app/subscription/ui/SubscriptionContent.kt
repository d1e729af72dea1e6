/*
 * Draws the purchase result screen from a nullable PurchaseUiState in three vertically spaced
 * sections: a header banner, a centred title, icon and message block, and a button area. A null
 * state counts as a failure for the banner, the back button and the top padding. In that case the
 * texts fall back to empty strings and the icon falls back to the success icon. The success flag
 * chooses between a start-watching button and a retry button, and the retry button appears only
 * for listed error codes. The dismissible flag adds a text button on its own. The back action and
 * the text-button action both wrap onSubscribeClick.
 */
package app.subscription.ui

import app.subscription.ui.CancelRetryPaymentAction as BackButtonAction
import app.subscription.ui.RetryErrorAction as RetryButtonAction
import app.subscription.ui.ReportErrorAction as TextButtonAction
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.buttons.PrimaryButton
import androidx.compose.ui.res.stringResource
import app.elevate.theme.background
import app.elevate.theme.ElevateLocals
import tv.accedo.elevate.feature.subscription.screens.subscription.PurchaseUiState
import tv.accedo.elevate.feature.subscription.screens.subscription.SubscriptionComposables
import tv.app1001.android.R

@Composable
fun SubscriptionContent(
    state: PurchaseUiState?,
    onSubscribeClick: () -> Unit,
    layoutDirection: LayoutDirection,
    onRetryClick: () -> Unit,
    onStartWatchingClick: () -> Unit,
) {
        // SpaceBetween puts the header at the top and the button area at the bottom, with the text
        // block between them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ElevateLocals.palette.current.background),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(modifier = Modifier) {
                // The banner takes 24% of the available height. ContentScale.None draws the
                // drawable at its own size inside that box without scaling it.
                Image(
                    painter = painterResource(
                        if (state != null && state.isSuccess) R.drawable.subscribe_banner
                        else R.drawable.error_subscribe_banner
                    ),
                    contentDescription = "header",
                    modifier = Modifier.fillMaxWidth().fillMaxHeight(0.24f),
                    contentScale = ContentScale.None,
                )
                // The back button shows whenever the state is not a confirmed success, so a null
                // state also gets one and is passed into BackButtonAction.
                if (!(state != null && state.isSuccess)) {
                    // Keyed on state and callback, so the same action object is reused across
                    // recompositions until either of them changes.
                    val onBackClick = remember(state, onSubscribeClick) { BackButtonAction(state, onSubscribeClick) }
                    BackButton(
                        onBackClick,
                        layoutDirection,
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 40.dp)
                            .background(Color.Blue),
                    )
                }
            }
            // The extra 24dp stacks on the 16dp all-round padding, so on failure or null state the
            // top inset is 40dp, while on success it stays 16dp.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(16.dp)
                    .padding(top = if (state != null && state.isSuccess) 0.dp else 24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A missing state or titleRes still emits the Text, with an empty string.
                Text(
                    text = state?.titleRes?.let { stringResource(it) } ?: "",
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight(700),
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(32.dp))
                // With no state or no iconRes, this falls back to the success icon even while the
                // banner shows the error variant.
                Image(
                    painter = painterResource(state?.iconRes ?: R.drawable.subscription_success_icon),
                    contentDescription = "image description",
                    modifier = Modifier.size(50.dp),
                    contentScale = ContentScale.FillWidth,
                )
                Spacer(modifier = Modifier.height(32.dp))
                // The message follows the same empty-string fallback as the title.
                Text(
                    text = state?.messageRes?.let { stringResource(it) } ?: "",
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Center,
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 16.dp, vertical = 24.dp),
            ) {
                // On success the primary button calls onStartWatchingClick directly, without a
                // remembered wrapper.
                if (state != null && state.isSuccess) {
                    PrimaryButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = state.primaryButtonRes?.let { stringResource(it) } ?: "",
                        onClick = onStartWatchingClick,
                    )
                }
                // Error codes for which the retry button is shown
                if (state != null && !state.isSuccess && listOf(-1, 2, 3, 6, 12, 66).contains(state.errorCode)) {
                    // For example, isSuccess false with errorCode 6 shows this button, errorCode 4
                    // shows none, and a null state never shows it.
                    val text = state.secondaryButtonRes?.let { stringResource(it) } ?: ""
                    // RetryButtonAction is rebuilt only when state or onRetryClick changes.
                    val onClick = remember(state, onRetryClick) { RetryButtonAction(state, onRetryClick) }
                    PrimaryButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = text,
                        onClick = onClick,
                    )
                }
                // This check does not depend on success, so a dismissible success state shows both
                // the primary button and this text button.
                if (state != null && state.isDismissible) {
                    // The label comes from the shared SubscriptionComposables.textButtonContent,
                    // while the click wraps onSubscribeClick with the state.
                    val onClick = remember(state, onSubscribeClick) { TextButtonAction(state, onSubscribeClick) }
                    TextButton(
                        onClick = onClick,
                        content = SubscriptionComposables.textButtonContent,
                    )
                }
            }
        }
    }
