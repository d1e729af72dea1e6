/*
 * Redeems a voucher code through the view model's use case and writes loading, success or error
 * flags into the view model's shared UI state. Each run first resets the flags. Then, for a
 * non-empty code, it applies one state update for each outcome. A failed call is only logged.
 */
package app.subscription.ui

import kotlinx.coroutines.flow.update
import timber.log.Timber
import tv.accedo.elevate.domain.model.subscription.ActivateVoucherResponse
import tv.accedo.elevate.feature.subscription.screens.subscription.SubscriptionsViewModel

class ActivateVoucherCoroutine(private val viewModel: SubscriptionsViewModel, private val voucherCode: String) {
    suspend operator fun invoke() {
        // Both outcome flags are cleared first, so an earlier success or error is not shown while
        // this request is running.
        viewModel._uiState.update {
            it.copy(
                isLoading = true,
                isRedeemedSuccess = false,
                isError = false
            )
        }

        // An empty code skips the call, so only the reset above is applied.
        if (voucherCode.isNotEmpty()) {
            val result: Result<ActivateVoucherResponse> = viewModel.activateVoucherUseCase.activateVoucher(voucherCode)
            result.onSuccess { response: ActivateVoucherResponse ->
                if (response.success == true) {
                    viewModel._uiState.update {
                        it.copy(
                            isLoading = false,
                            isRedeemedSuccess = true,
                            isError = false
                        )
                    }
                } else {
                    // Example: with failed codes [A] and 1 attempt, failing A again builds [A, A],
                    // which is stored as [A], and attempts becomes 2.
                    viewModel._uiState.update { currentState: SubscriptionViewState ->
                        val currentVouchers = currentState.failedVouchersCode.toMutableList().apply { add(
                            voucherCode
                        ) }

                        currentState.copy(
                            isLoading = false,
                            isRedeemedSuccess = false,
                            isError = true,
                            errorCode = response.code,
                            errorData = response.errorData,
                            // each failed code is kept only once
                            failedVouchersCode = currentVouchers.toSet().toList(),
                            failedVoucherAttempts = (currentState.failedVoucherAttempts + 1)
                        )
                    }
                }
            }.onFailure { error: Throwable ->
                Timber.d("Error: ${error.message}", error)
            }
        }
    }
}
