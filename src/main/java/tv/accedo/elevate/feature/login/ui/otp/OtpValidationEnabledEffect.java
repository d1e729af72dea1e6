/*
 * Starts the OTP resend timer inside a coroutine body, but only once an OTP request has succeeded.
 * It reads isOtpRequestSuccess() from the captured OtpValidationState and, if that is true, sends
 * ResendTimerStart to the captured onEvent callback. invoke() goes through create(), which makes a
 * new instance with the same state and callback, and then runs the body once without suspending.
 */
package tv.accedo.elevate.feature.login.ui.otp;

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

import app.login.otp.OtpValidationState;

@DebugMetadata(c = "tv.accedo.elevate.feature.login.ui.otp.OtpValidationScreenKt$OtpValidationContent$2$1", f = "OtpValidationScreen.kt", l = {}, m = "invokeSuspend")
public final class OtpValidationEnabledEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final KFunction<Unit> $onEvent;
    // State read when the body runs, not when the instance is built. A different state object is
    // seen only by a new instance built with it.
    public final OtpValidationState $state;

    public OtpValidationEnabledEffect(OtpValidationState otpValidationState, KFunction<Unit> onEvent, Continuation<? super OtpValidationEnabledEffect> continuation) {
        super(2, (Continuation) continuation);
        this.$state = otpValidationState;
        this.$onEvent = onEvent;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Passes both captured values on unchanged, so the new run checks the same state object.
        return (Continuation<Unit>) (Continuation) new OtpValidationEnabledEffect(this.$state, this.$onEvent, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((OtpValidationEnabledEffect) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // If the request has not succeeded, no event is sent and the run still ends with Unit.
        if (this.$state.isOtpRequestSuccess()) {
            ((Function1) this.$onEvent).invoke(OtpEvent.ResendTimerStart.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
