/*
 * Coroutine body that starts re-authentication for a settings view model. It first publishes a
 * copy of the state with true as the first argument, then reads the stored login provider through
 * the account use case's repository. For GOOGLE or FACEBOOK it writes a second copy with all six
 * flags false and that provider; for any other provider it calls
 * MoreSettingsViewModel.startDefaultReAuthentication. create builds a fresh instance on the same
 * view model, and invoke runs create followed by invokeSuspend.
 */
package settings;

import app.usecase.AccountUseCaseImpl;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import tv.accedo.elevate.app.ui.more.MoreSettingsViewModel;
import tv.accedo.elevate.domain.model.account.Provider;

@DebugMetadata(c = "tv.accedo.elevate.app.ui.more.MoreSettingsViewModel$onReAuthenticate$1", f = "MoreSettingsViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnReAuthenticate extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // The view model captured by this lambda; create passes it on so each new instance works on
    // the same model.
    public final MoreSettingsViewModel $viewModel;

    // The 2 given to SuspendLambda is the lambda's arity, matching the two parameters of
    // Function2.
    public OnReAuthenticate(MoreSettingsViewModel moreSettingsViewModel, Continuation<? super OnReAuthenticate> continuation) {
        super(2, (Continuation) continuation);
        this.$viewModel = moreSettingsViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OnReAuthenticate(this.$viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((OnReAuthenticate) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed value is a failed Result, so a failure ends the body before
        // any state is written.
        ResultKt.throwOnFailure(obj);
        MoreSettingsViewModel viewModel = this.$viewModel;
        MutableStateFlow state = viewModel.state;
        Object value;
        // Mark the screen as busy before re-authenticating.
        while (!state.compareAndSet(value = state.getValue(),
                SettingsUiState.copy$default((SettingsUiState) value, true, false, false, false, false, false, null, 510))) {
        }
        // The use case is cast to AccountUseCaseImpl, so any other implementation throws
        // ClassCastException here, after the first state write has already happened.
        Provider loginProvider = ((AccountUseCaseImpl) viewModel.accountUseCase).repository.getUserCredentials().getLoginProvider();
        MutableStateFlow providerState = viewModel.state;
        // A null provider makes the enum switch throw NullPointerException.
        switch (loginProvider) {
            case GOOGLE: {
                Object current;
                // Same retry loop as above; this copy passes false for all six flags along with
                // the provider.
                while (!providerState.compareAndSet(current = providerState.getValue(),
                        SettingsUiState.copy$default((SettingsUiState) current, false, false, false, false, false, false, Provider.GOOGLE, 255))) {
                }
                break;
            }
            case FACEBOOK: {
                Object current;
                while (!providerState.compareAndSet(current = providerState.getValue(),
                        SettingsUiState.copy$default((SettingsUiState) current, false, false, false, false, false, false, Provider.FACEBOOK, 255))) {
                }
                break;
            }
            default:
                // Only providers other than GOOGLE and FACEBOOK reach this call, and they skip the
                // second state write.
                MoreSettingsViewModel.startDefaultReAuthentication(viewModel);
                break;
        }
        // Nothing here suspends, so the body finishes in one invokeSuspend call.
        return Unit.INSTANCE;
    }
}
