/*
 * Fills a lazy list with the subscription screen's content as one item. When invoked with the list
 * scope, it first copies isLoading into the shared loading state. It then builds the
 * voucher-submit action and the header item, and hands both to VoucherLazyItem together with the
 * remaining state holders and callbacks. The MutableState holders are passed on as the same
 * objects, so the item reads and writes the state its caller owns.
 */
package app.subscription.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import b1.s_2
import m2.l_2
import w.l_2 as PaddingLayout

/**
 * Only stores what it is given; all work happens in invoke, each time the list content is built.
 */
internal class SubscriptionListBuilder(
    private val viewState: SubscriptionViewState,
    private val loadingState: MutableState<Boolean>,
    private val sheetState: FocusManager,
    private val keyboardController: SoftwareKeyboardController,
    private val onVoucherSubmit: (String) -> Unit,
    private val voucherCode: MutableState<String>,
    private val context: Context,
    private val headerTitle: String?,
    private val headerSubtitle: String?,
    private val headerDescription: String?,
    private val redeemingState: MutableState<Boolean>,
    private val onClose: () -> Unit,
    private val listState: l_2,
    private val retryCount: Int,
    private val onRetry: () -> Unit,
    private val padding: PaddingLayout,
    private val dialogState: s_2,
    private val onPlanSelected: () -> Unit,
    private val onRedeemClick: () -> Unit,
    private val onBack: () -> Unit,
    private val showSheetState: MutableState<Boolean>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        // Written before the item is added, so VoucherLazyItem, which gets this same loadingState,
        // sees the current isLoading value.
        loadingState.value = viewState.isLoading
        // Uses the same voucherCode state that VoucherLazyItem gets, so whatever is typed there is
        // the value this action reads on submit.
        val voucherRedeemAction = VoucherRedeemAction(
            viewState = viewState,
            sheetState = sheetState,
            keyboardController = keyboardController,
            onVoucherSubmit = onVoucherSubmit,
            voucherCodeState = voucherCode
        )

        val headerItem = HeaderItem(
            context = context,
            title = headerTitle,
            subtitle = headerSubtitle,
            description = headerDescription
        )
        // A single item with a null key, so the list falls back to its default key for it. Each
        // invocation adds only this item.
        p1.item(
            key = null,
            content = composableLambdaInstance(
                -512483397, true, VoucherLazyItem(
                    sheetState = sheetState,
                    redeemingState = redeemingState,
                    viewState = viewState,
                    onClose = onClose,
                    listState = listState,
                    retryCount = retryCount,
                    onRetry = onRetry,
                    voucherRedeemAction = voucherRedeemAction,
                    padding = padding,
                    dialogState = dialogState,
                    headerItem = headerItem,
                    onPlanSelected = onPlanSelected,
                    onRedeemClick = onRedeemClick,
                    onBack = onBack,
                    voucherCode = voucherCode,
                    showSheetState = showSheetState,
                    loadingState = loadingState
                )
            )
        )
    }
}
