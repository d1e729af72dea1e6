/*
 * Requests another reset-password code inside a coroutine body, but only after an earlier OTP
 * request succeeded. It checks isOtpRequestSuccess() on the captured OtpResetPasswordState and,
 * when that is true, sends OnResendCode to the captured onEvent callback. invoke() makes a new
 * instance with the same state and callback through create() and runs its body once. The body
 * never suspends.
 */
package tv.accedo.elevate.feature.login.ui.otpResetPassword;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import kotlinx.coroutines.CoroutineScope;

import app.login.ui.OtpResetPasswordState;

@DebugMetadata(c = "tv.accedo.elevate.feature.login.ui.otpResetPassword.OtpResetPasswordSceenKt$OtpResetPasswordContent$2$2$3$1$1", f = "OtpResetPasswordSceen.kt", l = {}, m = "invokeSuspend")
public final class OtpResetPasswordSubmitEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final KFunction<Unit> $onEvent;
    // State read at run time, not at construction. create() passes the same object on to each new
    // instance.
    public final OtpResetPasswordState $state;

    public OtpResetPasswordSubmitEffect(OtpResetPasswordState otpResetPasswordState, KFunction<Unit> onEvent, Continuation<? super OtpResetPasswordSubmitEffect> continuation) {
        super(2, (Continuation) continuation);
        this.$state = otpResetPasswordState;
        this.$onEvent = onEvent;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OtpResetPasswordSubmitEffect(this.$state, this.$onEvent, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((OtpResetPasswordSubmitEffect) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // If the flag is false, nothing is sent and the run ends with Unit.
        if (this.$state.isOtpRequestSuccess()) {
            ((Function1) this.$onEvent).invoke(OtpResetPasswordEvent.OnResendCode.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
