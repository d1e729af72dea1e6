/*
 * Holds reset-password state in one MutableStateFlow and updates it from screen events. At start
 * it fetches the password rules and runs a pipeline that recomputes whether the continue button is
 * enabled from the state and the loading flag. Password edits are checked against the stored rules
 * at once; submits first compare the two fields and then either launch
 * ResetPasswordSubmitCollector or record a mismatch error.
 */
package tv.accedo.elevate.feature.login.ui.resetPassword

import androidx.lifecycle.viewModelScope
import auth.GetPasswordRegexRules
import app.auth.LogoutUserUseCase
import auth.ResetPasswordUseCase
import gn.BaseViewModel
import login.model.PasswordInputError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.passwordreset.ResetPasswordState
import app.passwordreset.ResetPasswordSubmitCollector
import app.passwordreset.FetchPasswordRulesLambda
import app.passwordreset.ConfirmPasswordChangeCollector
import tv.accedo.elevate.feature.login.PasswordValidator
import app.usecase.GetPasswordRegexRulesImpl
import app.usecase.LogoutUserImpl
import app.usecase.ResetPasswordUseCaseImpl

class ResetPasswordViewModel(
    validateUseCase: ResetPasswordUseCaseImpl,
    passwordRepository: GetPasswordRegexRulesImpl,
    resetUseCase: LogoutUserImpl
) :
    BaseViewModel<ResetPasswordState, ResetPasswordEvent, ResetPasswordEffect>() {

    val validateUseCase: ResetPasswordUseCase = validateUseCase
    val passwordRepository: GetPasswordRegexRules = passwordRepository
    val resetUseCase: LogoutUserUseCase = resetUseCase

    val uiState = MutableStateFlow(ResetPasswordState.DEFAULT)

    override val stateFlow: MutableStateFlow<ResetPasswordState>
        get() = uiState

    init {
        startLoading()
        launchWithLoading { FetchPasswordRulesLambda(this)() }
        // Writing the result back re-runs this pipeline whenever observeState reflects uiState;
        // the second pass builds an equal copy, which distinctUntilChanged drops, so the loop
        // stops.
        combine(
            observeState(),
            observeLoading(),
        ) { oldState, loading ->
            val passwordsMatch = PasswordValidator.passwordsMatch(
                oldState.password,
                oldState.confirmPassword
            )

            // For example, loading false, no authError, a valid password and matching fields
            // enable the button; any one of them failing disables it.
            oldState.copy(
                enableContinueButton = !loading && oldState.authError == null && oldState.isPasswordValid && passwordsMatch
            )
        }
            .distinctUntilChanged()
            .onEach { newState -> uiState.value = newState }
            .launchIn(viewModelScope)
    }

    fun processEvent(event: ResetPasswordEvent) {
        when (event) {
            is ResetPasswordEvent.SubmitClicked -> {
                // Compares the text of the two field values as they are at the click, not the
                // separate password fields the pipeline uses.
                uiState.value.let { oldState ->
                    val passwordsMatch = PasswordValidator.passwordsMatch(
                        oldState.passwordTextFieldValue.text,
                        oldState.confirmPasswordTextFieldValue.text
                    )
                    if (passwordsMatch) {
                        @Suppress("UNCHECKED_CAST")
                        viewModelScope.launch(
                            block = ResetPasswordSubmitCollector(this@ResetPasswordViewModel, oldState, null)
                                as suspend CoroutineScope.() -> Unit
                        )
                    } else {
                        // Update state to show the password mismatch error
                        uiState.update {
                            // A non-null authError also turns the continue button off through the
                            // init pipeline until the next password edit clears it.
                            it.copy(
                                isError = true,
                                authError = PasswordInputError.PasswordDoNotMatch,
                            )
                        }
                    }
                }
            }

            is ResetPasswordEvent.PasswordChanged -> {
                val password = event.textFieldValue.text
                // Uses the rules already in state; each result pair's second value marks a rule as
                // met, and an empty list makes the password valid because all is true on no items.
                val rules = PasswordValidator.validateRules(password, observeState().value.passwordRules)
                uiState.update {
                    // Clearing isError and authError here lets an earlier mismatch error disappear
                    // as soon as the user types.
                    it.copy(
                        isError = false,
                        password = password,
                        passwordTextFieldValue = event.textFieldValue,
                        isPasswordValid = rules.all { it.second },
                        authError = null,
                        passwordRules = rules,
                    )
                }
            }

            is ResetPasswordEvent.ConfirmPasswordChanged -> {
                // Handled by ConfirmPasswordChangeCollector inside viewModelScope, so it is
                // cancelled together with the model.
                viewModelScope.launch {
                    ConfirmPasswordChangeCollector(this@ResetPasswordViewModel, event.textFieldValue)
                }
            }
        }
    }
}
