/*
 * Turns a lifecycle event into an OTP screen event inside a coroutine body. When the captured
 * event is ON_RESUME, it sends ResendTimerTick to the captured onEvent callback, and for any other
 * event it does nothing. invoke() builds a fresh instance through create() with the same event and
 * callback, then runs invokeSuspend once. The body never suspends, so each run ends with Unit in
 * one step.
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

import androidx.lifecycle.Lifecycle;

@DebugMetadata(c = "tv.accedo.elevate.feature.login.ui.otp.OtpValidationScreenKt$OtpValidationContent$3$1", f = "OtpValidationScreen.kt", l = {}, m = "invokeSuspend")
public final class OtpResumeEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Event this run reacts to. It is set once per instance and passed on unchanged by create().
    public final Lifecycle.Event $event;
    public final KFunction<Unit> $onEvent;

    public OtpResumeEffect(Lifecycle.Event event, KFunction<Unit> onEvent, Continuation<? super OtpResumeEffect> continuation) {
        super(2, (Continuation) continuation);
        this.$event = event;
        this.$onEvent = onEvent;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OtpResumeEffect(this.$event, this.$onEvent, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Runs each call on a new instance, so only the captured event and callback drive the
        // body.
        return ((OtpResumeEffect) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming value is a failed Result. invoke() passes Unit, so nothing is
        // thrown on that path.
        ResultKt.throwOnFailure(obj);
        // Any other event, for example ON_PAUSE, sends nothing and the run just returns Unit.
        if (this.$event == Lifecycle.Event.ON_RESUME) {
            ((Function1) this.$onEvent).invoke(OtpEvent.ResendTimerTick.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
