/*
 * Runs the reset-password submission as a coroutine body: once started with a scope, it records an
 * analytics event and then gives the password from the captured state to the view model's loading
 * wrapper, which runs submitNewPassword. The view model and state are fixed at construction, and
 * create copies them into each new instance, so every run reads the same state object. The body
 * never suspends itself and returns Unit right after handing off the submission.
 */
package app.passwordreset;

import analytics.Analytics;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import tv.accedo.elevate.feature.login.ui.resetPassword.ResetPasswordViewModel;
import tv.accedo.elevate.feature.login.ui.resetPassword.SubmitNewPasswordCoroutineKt;

@DebugMetadata(c = "tv.accedo.elevate.feature.login.ui.resetPassword.ResetPasswordViewModel$onResetPassword$1", f = "ResetPasswordViewModel.kt", l = {}, m = "invokeSuspend")
public final class ResetPasswordSubmitCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResetPasswordViewModel viewModel;
    public final ResetPasswordState state;

    public ResetPasswordSubmitCollector(final ResetPasswordViewModel viewModel, final ResetPasswordState state, final Continuation<? super ResetPasswordSubmitCollector> $completion) {
        super(2, (Continuation) $completion);
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Continuation<Unit> create(Object value, final Continuation<?> $completion) {
        return (Continuation<Unit>) (Continuation) new ResetPasswordSubmitCollector(this.viewModel, this.state, (Continuation) $completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((ResetPasswordSubmitCollector) (Object) create((CoroutineScope) o, (Continuation<?>) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before the analytics event or the
        // submission can happen.
        ResultKt.throwOnFailure($result);

        final ResetPasswordViewModel viewModel = this.viewModel;

        Analytics.getInstance().trackEvent("Confirm_new_reset_password", kotlin.collections.MapsKt.emptyMap());

        // The password is read once here, so the submission uses the value held at this moment
        // even if the state changes afterwards.
        final String newPassword = this.state.getPassword();

        viewModel.launchWithLoading(completion -> SubmitNewPasswordCoroutineKt.submitNewPassword(viewModel, newPassword, completion));

        return Unit.INSTANCE;
    }
}
