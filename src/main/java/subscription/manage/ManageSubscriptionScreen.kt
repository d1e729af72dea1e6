/*
 * Builds the Compose screens for viewing and restoring a subscription.
 * ManageStoreSubscriptionScreen reads view state from the view model. It turns one-off navigation
 * effects into the toSubscriptionPlan callback and sends row events to the subscription flow or to
 * navigation. Its list shows the rows from subscriptionItems, an optional error line, and a
 * restore section that asks the view model to restore a purchase. ManageSubscriptionScreen puts
 * PremiumLogo above a list filled by SubscriptionListBuilder and shows a loading dialog while the
 * item list is empty.
 */
package subscription.manage

import analytics.Analytics
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.State
import app.subscription.ui.BackButton
import billing.StoreType
import components.AppScaffold as Scaffold
import components.TopBar
import app.ui.buttons.textButton
import app.localization.getLocalizedString
import app.elevate.theme.ElevateLocals as ThemeLocals
import app.ui.buttons.LoadingDialog
import subscription.manage.PremiumLogo as ManageSubscriptionHeader
import tv.accedo.elevate.feature.subscription.screens.manage_subscription.ManageSubscriptionViewModel
import tv.app1001.android.R

/**
 * One clickable row: the whole full-width row, including its 10dp vertical padding, triggers
 * onClick. The three children share the width by weights of 2, 8 and 2. On a 360dp row, that gives
 * 60dp to the icon slot, 240dp to the title and 60dp to the arrow.
 */
@Composable
fun MenuItem(
    @DrawableRes iconId: Int,
    title: String,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .clickable { onClick() }
            .padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(iconId),
            contentDescription = null,
            modifier = Modifier.size(20.dp).weight(2f),
        )
        Text(
            text = title,
            modifier = Modifier.weight(8f),
            color = ThemeLocals.palette.current.getColorOnBackground(),
        )
        // Trailing arrow follows the layout direction
        Icon(
            painter = painterResource(
                if (LocalLayoutDirection.current == LayoutDirection.Ltr) R.drawable.arrow_right
                else R.drawable.arrow_left
            ),
            contentDescription = null,
            modifier = Modifier.weight(2f),
            tint = ThemeLocals.palette.current.getColorOnBackground(),
        )
    }
}

/**
 * Manages subscription flow.
 *
 * @param onBackClick Callback that provide a way to exit current screen.
 * @param startSubscriptionFlow Callback that allow to start subscription flow.
 * @param toSubscriptionPlan Callback that allow to navigate to subscription plan.
 * @param model View model, that allow to retrieve current data.
 */
@Composable
fun ManageStoreSubscriptionScreen(
    onBackClick: () -> Unit,
    startSubscriptionFlow: () -> Unit,
    toSubscriptionPlan: () -> Unit,
    model: ManageSubscriptionViewModel = hiltViewModel(),
) {
    // Delegating to the collected State makes the screen recompose each time viewState emits.
    val state by model.viewState.collectAsState()

    // Keyed on the effects stream, so collection starts when the screen enters composition and is
    // cancelled when it leaves. It restarts only if the view model exposes a different stream.
    LaunchedEffect(model.effects) {
        model.effects.collect { effect ->
            if (effect == NavigationEffect.ToSubscriptionPlan) {
                // Only the ToSubscriptionPlan navigation effect is acted on; every other effect
                // from the stream is dropped.
                toSubscriptionPlan()
            }
        }
    }
    // This handler is passed to the subscription rows. Back navigates with toSubscriptionPlan,
    // while onBackClick is reached only from the top bar button. Restore and Start both enter the
    // subscription flow, and any other effect is ignored.
    val onEvent: (Effect) -> Unit = { effect ->
        when (effect) {
            is Effect.Back -> {
                toSubscriptionPlan()
            }

            Effect.Restore -> {
                // The tracker event is recorded before the flow callback runs.
                Analytics.instance.track(RedeemVoucherTracker)
                startSubscriptionFlow()
            }

            Effect.Start -> {
                startSubscriptionFlow()
            }

            else -> Unit
        }
    }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopBar(
                backgroundColor = ThemeLocals.palette.current.getBackground(),
                navigationIcon = { BackButton(onBackClick, LocalLayoutDirection.current, Modifier.statusBarsPadding()) },
                title = { Text(getLocalizedString(R.string.mySubscriptions)) },
                actions = {},
            )
        },
    ) {
        Surface {
            // Item order is fixed: subscription rows first, then the error text when state.isError
            // is true, then the restore section as the last item.
            LazyColumn {
                subscriptionItems(state = state, onEvent = onEvent)
                // The store and the middleware have no subscription to restore.
                if (state.isError) item { Text(getLocalizedString(R.string.noSubscriptionToRestore), Modifier.padding(12.dp)) }
                item {
                    // The restore button always asks the view model to restore with
                    // StoreType.GOOGLE.
                    RestoreSubscriptionSection(
                        onClick = { model.restorePurchase(StoreType.GOOGLE) },
                    )
                }
            }
        }
    }
}

@Composable
fun PremiumLogo() {
    // Padding is applied before the background, so the gradient and its rounded corners sit 16dp
    // inside the row edges. The image's 45dp padding surrounds its 75dp size, so the badge is
    // 165dp tall.
    Box(
        modifier = Modifier.fillMaxWidth()
            .padding(16.dp)
            .background(borderStroke(ThemeLocals.palette.current.getAccent()), RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.premium_logo),
            contentDescription = null,
            modifier = Modifier.padding(45.dp).size(75.dp),
            contentScale = ContentScale.Fit,
        )
    }
}

@Composable
fun RestoreSubscriptionSection(onClick: () -> Unit) {
    // The divider, warning text and button are spaced 18dp apart and centered horizontally.
    Column(
        modifier = Modifier.fillMaxSize().padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(18.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = Color.LightGray,
        )
        Text(
            text = getLocalizedString(R.string.restoreSubscriptionWarning),
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.h3.copy(lineHeight = 24.sp),
        )
        textButton(
            modifier = Modifier.fillMaxWidth(),
            text = getLocalizedString(R.string.restoreSubscription),
            onClick = onClick,
        )
    }
}

// Background brush built from the given colors
fun borderStroke(
    color: Color,
    secondColor: Color = Color(0xFF000C05),
    width: Float = 0.3f,
) = PremiumGradientBrush(
    color,
    secondColor,
    width,
)

@Composable
fun ManageSubscriptionScreen(
    uiState: State<ManageSubscriptionViewState>,
    onEvent: (SubscriptionRow) -> Unit,
    viewModel: ManageSubscriptionViewModel
) {
    Box(
        modifier = androidx.compose.ui.Modifier.fillMaxSize(),
    ) {
        Column(
            modifier = androidx.compose.ui.Modifier.fillMaxSize()
        ) {
            // This is the PremiumLogo badge under its imported alias, drawn above the list.
            ManageSubscriptionHeader()
            // weight(1f) gives the list all the height left after the header, so only the list
            // area scrolls.
            LazyColumn(
                modifier = androidx.compose.ui.Modifier.weight(1f)
            ) {
                // The builder is invoked with this LazyListScope as its receiver, so it adds its
                // items straight into this list.
                SubscriptionListBuilder(uiState, onEvent, viewModel).invoke(this)
            }
        }

        // The dialog is drawn after the Column inside the Box, so it sits on top of the content.
        // It stays visible while manageSubscriptionItems is empty and is removed once a state with
        // items arrives.
        if (uiState.value.manageSubscriptionItems.isEmpty()) {
            LoadingDialog()
        }
    }
}
