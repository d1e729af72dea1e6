/** What the manage-subscription screen's rows, effects and restore row are, as its files name them. */
package subscription.manage

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import billing.StoreType
import tv.accedo.elevate.feature.subscription.screens.manage_subscription.ManageSubscriptionViewModel

/** An item of the manage screen: a row or the view model's one-off effect. */
interface ListItem

/** The view model's navigation effects. */
sealed interface NavigationEffect : ListItem {
    /**
     * A data object: one shared instance with a readable toString.
     */
    data object ToSubscriptionPlan : NavigationEffect
}

/** What a tapped row asks for: the active plan's details, redeeming a voucher, or subscribing. */
sealed interface Effect {
    /**
     * Sent when a SubscriptionPlanRow is tapped, per the effect extension.
     */
    data object Back : Effect
    /**
     * Sent when a VoucherItem is tapped.
     */
    data object Restore : Effect
    /**
     * Sent for a tap on any other row type.
     */
    data object Start : Effect
}

/** The view model's own events. */
sealed interface ManageSubscriptionEvent {
    /**
     * A single instance, so every send of it is the same object and compares equal.
     */
    data object UpdatePlanInfo : ManageSubscriptionEvent
}

/** The effect of tapping this row. */
val SubscriptionRow.effect: Effect
    get() = when (this) {
        is SubscriptionPlanRow -> Effect.Back
        is VoucherItem -> Effect.Restore
        else -> Effect.Start
    }

/** The state's subscription rows, each tap reported as its row's effect. */
fun LazyListScope.subscriptionItems(state: ManageSubscriptionViewState, onEvent: (Effect) -> Unit) {
    // The click lambda receives the tapped row and maps it through effect, so onEvent gets only an
    // Effect, never a row.
    val content = SubscriptionItemContent(state.manageSubscriptionItems) { onEvent(it.effect) }
    // Items are keyed only by index, so content must index the same list it was built with; here
    // both read state.manageSubscriptionItems.
    items(state.manageSubscriptionItems.size) { index -> content(this, index) }
}

/** The restore row of a purchase the middleware has not confirmed. */
@Composable
fun RestoreSubscriptionItem(viewModel: ManageSubscriptionViewModel) =
    RestoreSubscriptionSection(onClick = { viewModel.restorePurchase(StoreType.GOOGLE) })

/**
 * The premium banner's radial gradient from [color] to [secondColor], centred horizontally at height / [width], with a
 * radius of 1.4 times the longer side.
 */
class PremiumGradientBrush(private val color: Color, private val secondColor: Color, private val width: Float) : ShaderBrush() {
    // Example: a 400 by 200 banner with width 2 is centred at (200, 100) with radius 560; the
    // corners lie about 223 away, so they reach only about 40% of the way to secondColor.
    override fun createShader(size: Size): Shader = RadialGradientShader(
        Offset(size.width / 2, size.height / width),
        1.4f * maxOf(size.width, size.height),
        listOf(color, secondColor),
        listOf(0f, 1f),
    )
}
