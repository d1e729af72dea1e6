/*
 * Computes whether the reset-password submit action is enabled from the current form state and a
 * loading flag. invoke takes the two values plus a continuation, stores them on a new instance and
 * runs the body at once, and the body returns a Boolean rather than Unit.
 */
package app.passwordreset;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "tv.accedo.elevate.feature.login.ui.resetPassword.ResetPasswordViewModel$1", f = "ResetPasswordViewModel.kt", l = {}, m = "invokeSuspend")
public final class ResetPasswordEnabledCollector extends SuspendLambda implements Function3 {
    public ResetPasswordState state;
    public boolean isLoading;

    public ResetPasswordEnabledCollector(final Continuation<? super ResetPasswordEnabledCollector> continuation) {
        super(3, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object state, Object isLoading, Object continuation) {
        final ResetPasswordEnabledCollector collector = new ResetPasswordEnabledCollector((Continuation) continuation);
        collector.state = (ResetPasswordState) state;
        collector.isLoading = (boolean) isLoading;
        return collector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);

        ResetPasswordState state = this.state;
        boolean isLoading = this.isLoading;

        // All four conditions must hold: both text values are non-empty, the form is not loading,
        // and there is no error. For example, a filled password with an empty confirm field yields
        // false, and so does any input while isLoading is true.
        return !state.passwordTextFieldValue.a_6.a.isEmpty()
                && !state.confirmPasswordTextFieldValue.a_6.a.isEmpty()
                && !isLoading
                && !state.isError;
    }
}
