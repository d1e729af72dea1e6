/*
 * Renders a subscription plan picker and routes its user actions to a view model.
 * SubscriptionScreen collects the model's state into a SubscriptionViewState and passes it down to
 * OptionsList, OptionCard and HeaderSection. User actions go back up as SubscriptionAction events
 * through processEvent. The screen also shows a voucher bottom sheet and a purchase-result dialog
 * over the list and reports purchase outcomes to analytics. Plan setup is sent once when the
 * screen enters composition, and any emission on the model's effects flow ends the flow through
 * subscribeSucceeded.
 */
package tv.accedo.elevate.feature.subscription.screens.subscription

import analytics.Analytics as AnalyticsTracker
import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import components.ElevateCard
import components.RemoteImage
import kotlin.random.Random
import app.localization.localized as getLocalizedString
import app.dialog.ShowEventsPopupDialogNew as InfoPopupDialog
import app.subscription.ui.SubscriptionScreen as PurchaseResultDialog
import app.subscription.ui.SubscriptionViewState
import app.subscription.ui.RedeemVoucherScreen as SubscriptionBottomSheet
import theme.CornerRadius
import app.elevate.theme.ElevateLocals.palette as LocalPalette
import theme.SmallCornerRadius
import theme.SystemBarColors
import app.elevate.theme.ColorPalette.dimmed
import app.elevate.theme.alternativeBackground as tagBackground
import app.elevate.theme.colorOnBackground as textPrimary
import app.elevate.theme.accent
import app.elevate.theme.background
import tv.accedo.elevate.feature.subscription.screens.subscription.SubscriptionAction as SubscriptionEvent
import tv.accedo.elevate.feature.subscription.screens.subscription.PurchaseUiState as PurchaseState
import tv.accedo.elevate.domain.model.cms.Items
import tv.accedo.elevate.domain.model.cms.Option
import tv.accedo.elevate.domain.model.cms.OptionType
import tv.accedo.elevate.domain.model.cms.PeriodType
import tv.accedo.elevate.domain.model.cms.Price
import tv.accedo.elevate.domain.model.cms.PriceUnit
import tv.accedo.elevate.domain.model.cms.TagsItem
import tv.accedo.elevate.domain.model.subscription.SuperCellSubscriptionState
import tv.app1001.android.R

/**
 * Hosts the whole paywall: a list of plans, then a voucher sheet drawn over the list, then the
 * purchase-result dialog drawn last so it sits on top of both.
 */
@Composable fun SubscriptionScreen(
    navigateUp: () -> Unit,
    subscribeSucceeded: () -> Unit,
    openPrivacyAndPolicy: () -> Unit,
    openTermsOfService: () -> Unit,
    superCellSubscriptionState: SuperCellSubscriptionState,
    model: SubscriptionsViewModel = hiltViewModel()
) {
    // The State holder is kept as well as its delegated value so the analytics tracker can be
    // handed the holder itself, while viewState is read during composition so that each state
    // change recomposes the screen.
    val state = model.state.collectAsState()
    val viewState by state
    val onEvent = model::processEvent

    // This is a hard cast: if the composition's context is not an AppCompatActivity, it throws
    // ClassCastException. The activity is needed by the StartPurchaseFlow and RetryPayment events.
    val activity: AppCompatActivity = LocalContext.current as AppCompatActivity
    // This flag survives configuration changes through rememberSaveable; in this file it is only
    // ever reset, by the back handler.
    var dialogVisible by rememberSaveable { mutableStateOf(false) }
    // Keyed on Unit, so SetupPlans is sent once per entry into composition and not on
    // recomposition; a later change to superCellSubscriptionState is not sent again.
    LaunchedEffect(Unit) {
        onEvent(SubscriptionEvent.SetupPlans(superCellSubscriptionState))
    }

    // The emitted value is ignored: every emission calls subscribeSucceeded. Collection lasts
    // while the screen is composed and restarts only if model.effects returns a different
    // instance.
    LaunchedEffect(model.effects) {
        model.effects.collect { subscribeSucceeded() }
    }

    // Status bar icons are dark only while the voucher sheet is hidden; when the sheet slides up
    // they switch to light.
    SystemBarColors(
        statusBarColor = LocalPalette.current.background,
        navigationBarColor = Color.Transparent,
        darkIcons = !viewState.showSheet
    )

    // While loading, back presses are consumed and do nothing, so the user cannot leave during a
    // purchase. Otherwise back resets the dialog flag and then navigates up.
    BackHandler {
        if (!viewState.isLoading) {
            dialogVisible = false
            navigateUp()
        }
    }

    // This effect re-runs only when subscriptionStatus changes, not on every recomposition, so one
    // status value produces at most one tracking call.
    LaunchedEffect(viewState.subscriptionStatus) {
        val purchaseState = viewState.subscriptionStatus
        // Only a purchase matching the requested package type is reported
        val purchased = if (purchaseState != null) {
            val subscriptionType = viewState.packageType
            // The branches are checked in order, so a package that is both entertainment and
            // ultimate is matched as entertainment. For example, an entertainment package with
            // status UltimatePremiumWelcome gives purchased = false, and nothing is tracked.
            when {
                subscriptionType.isEntertainment -> purchaseState is PurchaseState.EntertainmentPremiumWelcome
                subscriptionType.isUltimate -> purchaseState is PurchaseState.UltimatePremiumWelcome
                else -> purchaseState is PurchaseState.PremiumPaymentSuccess
            }
        } else {
            false
        }
        if (purchased) {
            // The tracker reads the selected plan when the event is built.
            AnalyticsTracker.instance.track(PurchaseSuccessTracker(state))
        }
    }

    // ConfirmPlanAction is rebuilt on every recomposition with the current viewState, the
    // open-voucher-sheet event and the start-purchase event. Which of the two runs is decided
    // inside it, not here.
    OptionsList(
        navigateUp = navigateUp,
        viewState = viewState,
        onConfirmSubscription = ConfirmPlanAction(
            viewState,
            { onEvent(SubscriptionEvent.ToggleVoucherSheet(true)) },
            { onEvent(SubscriptionEvent.StartPurchaseFlow(activity)) }
        ),
        onShowSheet = { onEvent(SubscriptionEvent.ToggleVoucherSheet(true)) },
        onOptionSelect = PlanClickHandler { onEvent(SubscriptionEvent.UpdateSelectedPlan(it)) }
    )

    // The slide offset lambdas return the sheet's full height, so the sheet enters from just below
    // the screen edge and leaves the same way.
    AnimatedVisibility(
        visible = viewState.showSheet,
        enter = slideInVertically { it },
        exit = slideOutVertically { it }
    ) {
        val layoutDirection = LocalLayoutDirection.current
        // Arguments are positional, and several share the type () -> Unit. Reordering them would
        // wire close, reload, countdown and voucher activation to the wrong events without any
        // compile error.
        SubscriptionBottomSheet(
            viewState,
            { onEvent(SubscriptionEvent.ToggleVoucherSheet(false)) },
            { onEvent(SubscriptionEvent.Reload) },
            { onEvent(SubscriptionEvent.StartCountdown) },
            { onEvent(SubscriptionEvent.ActivateVoucher(it)) },
            openPrivacyAndPolicy,
            openTermsOfService,
            layoutDirection
        )
    }

    val showPurchaseDialog = viewState.showSubscriptionPaymentStatus
    val purchaseState = viewState.subscriptionStatus
    val isLoading = viewState.isLoading
    val layoutDirection = LocalLayoutDirection.current
    // Also positional: dismiss-error, close, retry-with-activity and the success callback must
    // keep this order to match the dialog's parameters.
    PurchaseResultDialog(
        showPurchaseDialog,
        purchaseState,
        isLoading,
        layoutDirection,
        { onEvent(SubscriptionEvent.DismissError) },
        navigateUp,
        { onEvent(SubscriptionEvent.RetryPayment(activity)) },
        {
            // The exit event is logged before control passes to the caller, so it is recorded even
            // if subscribeSucceeded navigates away.
            AnalyticsTracker.instance.trackEvent("svod_exit_successful_payment")
            subscribeSucceeded()
        },
        viewState.packageType
    )
}

/**
 * Draws nothing for a null or empty list. Otherwise the row scrolls horizontally without end
 * (Int.MAX_VALUE iterations), pausing 700 ms between passes, with a gap of one eighth of the
 * container width between repeats. Each icon id x becomes "<base>/w_200/x.png" and is drawn at
 * size dp tall, its width following the image's aspect through FillHeight. The 16 dp spacers sit
 * inside the scrolling content, so they move with the icons.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun IconRow(
    modifier: Modifier,
    icons: List<String>?, baseImageUrl: String, size: Float) {
    if (icons.isNullOrEmpty()) return

    Row(
        modifier = modifier.basicMarquee(
            iterations = Int.MAX_VALUE,
            repeatDelayMillis = 700,
            spacing = MarqueeSpacing.fractionOfContainer(0.125f)
        ),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.width(16.dp))
        icons.forEach {
            RemoteImage(
                url = "$baseImageUrl/w_200/$it.png",
                contentDescription = "icon",
                modifier = Modifier.height(size.dp),
                contentScale = ContentScale.FillHeight
            )
        }

        Spacer(Modifier.width(16.dp))
    }
}

/**
 * The text is a localization key, not display text; the 8 dp dot in front is filled with the same
 * text colour.
 */
@Composable fun SectionTitle(
    text: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            Modifier
                .clip(CircleShape)
                .background(LocalPalette.current.textPrimary, CircleShape)
                .size(8.dp)
        )
        Text(
            text = getLocalizedString(text),
            fontSize = 14.sp,
            fontWeight = FontWeight.W300,
            color = LocalPalette.current.textPrimary,
            textAlign = TextAlign.Start
        )
    }
}

/**
 * A null subscriptionOptions or plans field becomes an empty list, so the header and buttons still
 * render with no cards. The Subscribe button is enabled only once a plan is selected.
 */
@Composable fun OptionsList(
    navigateUp: () -> Unit,
    viewState: SubscriptionViewState,
    onConfirmSubscription: () -> Unit,
    onShowSheet: () -> Unit,
    onOptionSelect: (Option) -> Unit,
) {
    val options = viewState.subscriptionOptions?.plans?.options ?: emptyList()
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalPalette.current.background),
        contentPadding = PaddingValues(bottom = 32.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        item {
            HeaderSection(
                navigateUp,
                viewState
            )
        }
        // This zero-height item still gets the 8 dp spacing on both sides, so the gap between the
        // header and the first card is 16 dp instead of 8.
        item { Spacer(Modifier.height(0.dp)) }
        // No item key is given, so cards are identified by their position in the list.
        items(options) { option ->
            OptionCard(
                option,
                viewState.selectedPlan,
                viewState.baseImageUrl.orEmpty(),
                onOptionSelect
            )
        }
        item {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Button(
                    onClick = onConfirmSubscription,
                    enabled = viewState.selectedPlan != null,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(getLocalizedString("subscribe"))
                }
                TextButton(
                    onClick = onShowSheet,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(getLocalizedString("termsAndConditions"))
                }
            }
        }
    }
}

/**
 * Selection is decided by Option.equals against the view model's selectedPlan. A selected card
 * gets a 3 dp accent border and a filled radio icon; an unselected card gets a 2 dp white border.
 * A tap anywhere on the card reports that option.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable fun OptionCard(
    option: Option,
    selectedOption: Option?,
    baseImageUrl: String,
    onOptionSelected: (Option) -> Unit
) {
    val selected = option == selectedOption
    val palette = LocalPalette.current

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = CornerRadius)
            .heightIn(min = 86.dp)
            .border(
                if (selected) 3.dp else 2.dp,
                if (selected) palette.accent else Color.White,
                RoundedCornerShape(CornerRadius)
            )
            .clickable { onOptionSelected(option) },
        contentAlignment = Alignment.Center
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The banner is skipped when mainPic is null or empty. Its URL has no w_200 segment,
            // unlike the icon URLs. If loading fails, the bundled error banner is shown instead,
            // and ContentScale.None draws the image at its own size without scaling.
            option.mainPic?.takeIf { it.isNotEmpty() }?.let {
                RemoteImage(
                    url = "$baseImageUrl/$it.png",
                    contentDescription = "main_pic",
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 150.dp)
                        .clip(RoundedCornerShape(topStart = CornerRadius, topEnd = CornerRadius)),
                    error = painterResource(R.drawable.error_subscribe_banner),
                    contentScale = ContentScale.None
                )
            }
            // The partner logos scroll as a 28 dp marquee under the banner; with no partners,
            // IconRow draws nothing and leaves no gap.
            IconRow(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                option.partners,
                baseImageUrl,
                28f
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
                    .padding(start = 24.dp, end = 12.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // When optionTitle is null, the key "redeemVoucher" is localized
                            // instead. The title is clipped to one line so the tag chip stays
                            // beside it.
                            Text(
                                getLocalizedString(option.optionTitle ?: "redeemVoucher"),
                                color = palette.textPrimary,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.W500,
                                maxLines = 1
                            )
                            // The tag chip appears only for a non-empty tag list and scrolls
                            // through basicMarquee when its content is wider than the space left.
                            option.tags?.takeIf { it.isNotEmpty() }?.let {
                                Row(
                                    modifier = Modifier
                                        .background(palette.tagBackground, RoundedCornerShape(SmallCornerRadius))
                                        .clip(RoundedCornerShape(SmallCornerRadius))
                                        .padding(horizontal = SmallCornerRadius, vertical = 4.dp)
                                        .basicMarquee(),
                                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    option.tags?.forEachIndexed { index, note ->
                                        RemoteImage(
                                            url = "$baseImageUrl/w_200/${note.iconId}.png",
                                            contentDescription = "icon",
                                            modifier = Modifier.height(16.dp),
                                            contentScale = ContentScale.FillHeight
                                        )
                                        Text(
                                            getLocalizedString(note.title ?: ""),
                                            modifier = Modifier.padding(vertical = 2.dp),
                                            color = palette.accent,
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.W600,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1
                                        )
                                        // A "+" goes between tags but not after the last one, so
                                        // tags A, B, C read "A + B + C".
                                        if (index != option.tags!!.lastIndex) Text(
                                            "+",
                                            modifier = Modifier.padding(2.dp),
                                            color = palette.accent,
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.W600
                                        )
                                    }
                                }
                            }
                        }
                        // The price row is drawn only when a price exists. Its text is built by a
                        // string template, so a null default, symbol or amount appears as the
                        // literal text null. For example, symbol "$" and amount 9.99 give
                        // "$9.99/", followed by the localized period.
                        option.price?.let {
                            // The period enum's name is used as the localization key; a null
                            // period is looked up with an empty key.
                            val period = getLocalizedString(option.period?.name ?: "")
                            Row(verticalAlignment = Alignment.Top) {
                                Text(
                                    "${it.default?.currencySymbol}${it.default?.amount}/",
                                    color = palette.textPrimary,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.W400
                                )
                                Text(
                                    period,
                                    color = dimmed(palette.textPrimary),
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.W200
                                )
                            }
                        }
                    }
                    // The radio icon shows the selected state but has no click handler of its own;
                    // taps reach the card's clickable.
                    Icon(
                        painter = painterResource(
                            if (selected) R.drawable.radio_selected else R.drawable.radio_unselected
                        ),
                        contentDescription = "option_selector",
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .size(24.dp),
                        tint = if (selected) palette.accent else Color.White
                    )
                }
            }
        }
    }
}

/**
 * Draws nothing when items is null. The info icon and its popup appear only when infoPopup is set,
 * and both popup callbacks simply close it. showInfo survives configuration changes.
 */
@Composable fun FeatureSection(items: Items?) {
    items ?: return

    var showInfo by rememberSaveable { mutableStateOf(false) }
    Row(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SectionTitle(items.feature, Modifier.wrapContentWidth())
        if (items.infoPopup != null) {
            Icon(
                painter = painterResource(R.drawable.ic_about),
                contentDescription = "details",
                modifier = Modifier
                    .size(24.dp)
                    .clickableNoRipple { showInfo = true },
                tint = dimmed(LocalPalette.current.textPrimary)
            )
            InfoPopupDialog(
                showInfo,
                items.infoPopup,
                { showInfo = false },
                { showInfo = false }
            )
        }
    }
}

/**
 * Builds the header card below the status bar inset, with a close button that calls navigateUp. A
 * null header, subtitle or description is looked up as an empty localization key.
 */
@Composable fun HeaderSection(
    navigateUp: () -> Unit,
    viewState: SubscriptionViewState,
    modifier: Modifier = Modifier
) {
    ElevateCard(
        modifier = modifier
            .statusBarsPadding()
            .padding(top = 25.dp)
            .padding(horizontal = 16.dp),
        content = {
            val header = viewState.subscriptionOptions?.header
            IconButton(onClick = navigateUp) {
                Icon(Icons.Filled.Close, contentDescription = "close")
            }
            Text(text = getLocalizedString(header?.subtitle ?: ""))
            Text(text = getLocalizedString(header?.description ?: ""))
        }
    )
}

/**
 * Builds five preview options with randomized content, so each call returns different data. Every
 * price part is 500.0, and each option has one or two tags, a random period, a random type and a
 * random default flag.
 */
fun createPreviewOptions(): ArrayList<Option> {
    val options = ArrayList<Option>(5)
    repeat(5) {
        // Picks 1 or 2 at random as the tag count; each tag's text is built from its index.
        val tags = List((1..2).toList().random()) {
            TagsItem("url: $it", "title: $it")
        }
        val period = PeriodType.values().random()
        val price = Price(
            PriceUnit(500.0),
            PriceUnit(500.0),
            PriceUnit(500.0)
        )
        val isDefault = Random.nextBoolean()
        val type = OptionType.values().random()
        options.add(
            Option(
                "",
                emptyList(),
                period,
                "planId",
                price,
                "monthlySubscription",
                type,
                isDefault,
                tags
            )
        )
    }
    return options
}

// Clickable without a ripple indication
@SuppressLint("ModifierFactoryUnreferencedReceiver")
fun Modifier.clickableNoRipple(onClick: () -> Unit): Modifier = composed {
    // The interaction source is remembered per call site inside composed, so the same instance
    // survives recomposition; passing indication = null is what removes the ripple.
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = null
    ) { onClick() }
}
