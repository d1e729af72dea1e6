package app.passwordreset;

import e2.i0_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import rh.h1_2;

import tv.accedo.elevate.feature.login.PasswordValidator;
import tv.accedo.elevate.feature.login.ui.resetPassword.ResetPasswordViewModel;

@DebugMetadata(c = "tv.accedo.elevate.feature.login.ui.resetPassword.ResetPasswordViewModel$onConfirmPasswordTextChange$1", f = "ResetPasswordViewModel.kt", l = {}, m = "invokeSuspend")
public final class ConfirmPasswordChangeCollector extends SuspendLambda implements Function2 {
    // The view model and the typed text are kept across create, so each new coroutine edits the
    // same state.
    public final ResetPasswordViewModel viewModel;
    public final i0_2 newText;

    public ConfirmPasswordChangeCollector(final ResetPasswordViewModel viewModel, final i0_2 newText, final Continuation<? super ConfirmPasswordChangeCollector> $completion) {
        super(2, (Continuation) $completion);
        this.viewModel = viewModel;
        this.newText = newText;
    }

    @Override
    public final Continuation<Unit> create(Object value, final Continuation<?> $completion) {
        return (Continuation<Unit>) (Continuation) new ConfirmPasswordChangeCollector(this.viewModel, this.newText, (Continuation) $completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((ConfirmPasswordChangeCollector) (Object) create((CoroutineScope) o, (Continuation<?>) o1))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);

        final ResetPasswordViewModel viewModel = this.viewModel;
        final ResetPasswordState state = (ResetPasswordState) viewModel.state.getValue();

        final i0_2 newConfirmPassword = this.newText;

        // The match check uses the password from the state read once above, not the value taken
        // inside the retry loop below.
        final String password = state.passwordTextFieldValue.a_6.a;
        final String confirmPassword = newConfirmPassword.a_6.a;

        final boolean isMatchingPassword = PasswordValidator.matches(password, confirmPassword);

        h1_2 stateFlow;
        Object value;

        // retry until the state is replaced without a concurrent change
        do {
            stateFlow = viewModel.state;
            value = stateFlow.getValue();
        } while (!stateFlow.d(value, ResetPasswordState.copy((ResetPasswordState) value, false,
                null,
                null,
                newConfirmPassword,
                false,
                isMatchingPassword,
                null,
                null,
                false,
                1710)));

        return Unit.INSTANCE;
    }
}
