/*
 * Starts the OTP resend timer inside a coroutine body. Each run sends ResendTimerStart to the
 * captured onEvent callback, with no condition attached. invoke() creates a new instance holding
 * the same callback through create() and runs its body once. The body never suspends and ends with
 * Unit.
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

@DebugMetadata(c = "tv.accedo.elevate.feature.login.ui.otp.OtpValidationScreenKt$OtpValidationContent$1$1", f = "OtpValidationScreen.kt", l = {}, m = "invokeSuspend")
public final class OtpValidationDismissEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Receives OTP events. It is called as a one-argument function that takes the event object.
    public final KFunction<Unit> $onEvent;

    public OtpValidationDismissEffect(KFunction<Unit> onEvent, Continuation<? super OtpValidationDismissEffect> continuation) {
        super(2, (Continuation) continuation);
        this.$onEvent = onEvent;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Hands the same callback to the new instance, so every run targets one receiver.
        return (Continuation<Unit>) (Continuation) new OtpValidationDismissEffect(this.$onEvent, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((OtpValidationDismissEffect) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only if the incoming value is a failed Result. invoke() passes Unit, so the
        // event is then always sent.
        ResultKt.throwOnFailure(obj);
        ((Function1) this.$onEvent).invoke(OtpEvent.ResendTimerStart.INSTANCE);
        return Unit.INSTANCE;
    }
}
