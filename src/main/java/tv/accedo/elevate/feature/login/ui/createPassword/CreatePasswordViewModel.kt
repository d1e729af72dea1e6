/*
 * Keeps the create-password form state in one MutableStateFlow and updates it from three sources:
 * the password rules loaded at start, each password edit, and a flow that recomputes whether
 * confirm is enabled. Each edit is checked against the stored rules at once, and the rule list is
 * replaced with fresh pass or fail flags. A submit reads the current password from state and hands
 * it, with this view model, to SubmitPasswordSuspend inside launchWithLoading.
 */
package tv.accedo.elevate.feature.login.ui.createPassword

import androidx.lifecycle.viewModelScope
import gn.BaseViewModel
import data.CreatePasswordUseCaseImpl
import data.PasswordRulesUseCaseImpl
import domain.CreatePasswordUseCase
import domain.PasswordRulesUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import login.createpassword.CreatePasswordState
import login.model.PasswordError
import tv.accedo.elevate.feature.login.PasswordValidator

class CreatePasswordViewModel(
    createPasswordUseCase: CreatePasswordUseCaseImpl,
    passwordRulesUseCase: PasswordRulesUseCaseImpl,
) : BaseViewModel<CreatePasswordState, CreatePasswordEvent, CreatePasswordAction>() {

    val createPasswordUseCase: CreatePasswordUseCase = createPasswordUseCase
    private val passwordRulesUseCase: PasswordRulesUseCase = passwordRulesUseCase

    private val _state = MutableStateFlow(CreatePasswordState.EMPTY)

    init {
        launchWithLoading {
            val passwordRules = passwordRulesUseCase()
            // Every rule starts as not met, so two rules become [(first, false), (second, false)]
            // until the first edit validates them.
            _state.update { it.copy(passwordRules = passwordRules.map { rule -> rule to false }) }
        }

        // The confirm button is only enabled for a valid password while nothing is loading
        combine(observeState(), observeLoading()) { state, isLoading -> state.isPasswordValid && !isLoading }
            .distinctUntilChanged()
            .map { isConfirmEnabled -> _state.update { it.copy(isConfirmEnabled = isConfirmEnabled) } }
            .launchIn(viewModelScope)
    }

    /**
     * Both overrides return the same _state, so every update is seen through either one.
     */
    override val stateFlow: MutableStateFlow<CreatePasswordState> get() = _state

    override val state: MutableStateFlow<CreatePasswordState> get() = _state

    /**
     * Only the number is replaced; the password, rules and flags in state stay as they are.
     */
    fun setFullPhoneNumber(fullPhoneNumber: String) {
        _state.update { it.copy(fullPhoneNumber = fullPhoneNumber) }
    }

    fun processEvent(event: CreatePasswordEvent) {
        when (event) {
            is CreatePasswordEvent.PasswordChanged -> {
                val password = event.textFieldValue.text
                // This holds the rules paired with pass flags, not a Boolean; all() on an empty
                // list is true, so with no rules any password counts as valid.
                val isPasswordValid = PasswordValidator.validate(
                    password,
                    observeState().value.passwordRules,
                )
                _state.update {
                    it.copy(
                        password = password,
                        passwordTextFieldValue = event.textFieldValue,
                        isPasswordValid = isPasswordValid.all { rule -> rule.second },
                        passwordRules = isPasswordValid,
                        showInvalidRules = false,
                    )
                }
            }

            CreatePasswordEvent.SubmitEvent -> {
                // A password that breaks a rule only marks the rules; a valid one is set on the middleware.
                launchWithLoading {
                    SubmitPasswordSuspend(this@CreatePasswordViewModel, observeState().value.password)
                }
            }
        }
    }
}
