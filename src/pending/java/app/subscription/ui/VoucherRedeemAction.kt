/*
 * Submits the voucher code from the shared text state. It does so only when no countdown is
 * running and the code is not empty. In that case it clears focus, hides the keyboard if there is
 * a controller, and passes the result of j1_2.f on the code to onVoucherSubmit.
 */
package app.subscription.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.datastore.preferences.protobuf.j1_2

internal class VoucherRedeemAction(
    private val viewState: SubscriptionViewState,
    private val sheetState: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val onVoucherSubmit: (String) -> Unit,
    private val voucherCodeState: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        // While startCountDown is true, a call does nothing, so no submission can go out during
        // the countdown.
        if (viewState.startCountDown.not()) {
            // Empty input also does nothing: no focus change, no keyboard change and no callback.
            if (voucherCodeState.value.isNotEmpty()) {
                sheetState.clearFocus(false)
                // If there is no keyboard controller, this step is skipped and submission still
                // goes ahead.
                keyboardController?.hide()
                val base64Voucher: String = j1_2.f(voucherCodeState.value)
                onVoucherSubmit(base64Voucher)
            }
        }
    }
}
