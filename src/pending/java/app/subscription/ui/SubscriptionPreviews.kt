/*
 * Holds composable lambdas for the subscription UI. One is a lazy-list spacer kept in a field. The
 * other three are preview bodies built in init from fixed sample data: the full options list, a
 * single option card and one feature row. Each preview passes literal values and fixed callback
 * objects, so none of them depends on live state.
 */
package app.subscription.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tv.accedo.elevate.domain.model.cms.GlobalFeature
import tv.accedo.elevate.domain.model.cms.Header
import tv.accedo.elevate.domain.model.cms.InfoPopup
import tv.accedo.elevate.domain.model.cms.Items
import tv.accedo.elevate.domain.model.cms.Plans
import tv.accedo.elevate.domain.model.cms.SubscriptionOptions
import tv.accedo.elevate.feature.subscription.screens.subscription.FeatureSection
import tv.accedo.elevate.feature.subscription.screens.subscription.OptionCard
import tv.accedo.elevate.feature.subscription.screens.subscription.OptionsList
import tv.accedo.elevate.feature.subscription.screens.subscription.createPreviewOptions

internal object SubscriptionPreviews {
    /**
     * Lazy-item content whose only child is an empty Spacer with 16dp bottom padding, which gives
     * a fixed gap wherever the slot is placed.
     */
    val spacerItem: ComposableLambda =
        composableLambdaInstance(
            -1909897622,
            false,
            @Composable { _: LazyItemScope ->
                Spacer(
                    Modifier.padding(bottom = 16.dp)
                )
            }
        )

    /**
     * Runs once, on first access to the object. Each block below wraps one preview body in
     * composableLambdaInstance.
     */
    init {
        composableLambdaInstance(
            -1516138878, false, @Composable {
                // The state carries a titled plan list from createPreviewOptions, three identical
                // feature rows with null popups, and a header. All other fields keep their
                // defaults, so loading and error flags are off.
                OptionsList(
                    onPlanPaymentAction = NoOpAction,
                    viewState = SubscriptionViewState(
                        subscriptionOptions = SubscriptionOptions(
                            plans = Plans(
                                title = "title",
                                options = createPreviewOptions()
                            ),
                            globalFeatures = GlobalFeature(items = listOf(
                                Items(key = "Get Early Access, Be the First to watch", value = null),
                                Items(key = "Get Early Access, Be the First to watch", value = null),
                                Items(key = "Get Early Access, Be the First to watch", value = null)
                            )),
                            header = Header(subtitle = "subtitle", title = "title", description = "description"),
                        )
                    ),
                    onVoucherRedeemSuccess = UnitActionInstance,
                    onRetry = ResetAction,
                    onPlanSelected = OptionClickHandler
                )
            }
        )

        composableLambdaInstance(
            -1145857095, false, @Composable {
                // Takes the first sample option, so createPreviewOptions must return at least one
                // entry or this index throws.
                val option = createPreviewOptions()[0]

                // The same option is passed as both the card's option and isSelected. onSelect is
                // empty, so taps change nothing.
                OptionCard(
                    option = option,
                    isSelected = option,
                    subtitle = "",
                    onSelect = { }
                )
            }
        )

        composableLambdaInstance(
            1119033304, false, @Composable {
                // Unlike the list preview's rows, this item carries an InfoPopup with a title, a
                // body and button text.
                FeatureSection(
                    featureItem = Items(
                        key = "Get Early Access, Be the First to watch",
                        value = InfoPopup(
                            title = "osnStarzPlayRotanaContentTitle",
                            content = "osnStarzPlayRotanaContentBody",
                            ok = "osnStarzPlayRotanaContentButton"
                        )
                    )
                )
            }
        )
    }
}
