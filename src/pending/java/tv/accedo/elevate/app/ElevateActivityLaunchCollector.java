/*
 * Coroutine body, started with a scope, that checks the profile UI state once and, if that state
 * says an action is required, asks the activity's view model to handle it. The activity and the
 * state holder are captured at construction, create copies them into each new instance, and invoke
 * runs that instance immediately. The body never suspends and returns Unit whether or not the
 * action runs.
 */
package tv.accedo.elevate.app;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import n0.d3_2;

import profile.ProfileUiState;

@DebugMetadata(c = "tv.accedo.elevate.app.ElevateActivity$onCreate$3$1", f = "ElevateActivity.kt", l = {}, m = "invokeSuspend")
public final class ElevateActivityLaunchCollector extends SuspendLambda implements Function2 {
    public final ElevateActivity activity;
    public final d3_2<ProfileUiState> stateFlow;

    public ElevateActivityLaunchCollector(final ElevateActivity activity, final d3_2<ProfileUiState> stateFlow, final Continuation<? super ElevateActivityLaunchCollector> $completion) {
        super(2, (Continuation) $completion);
        this.activity = activity;
        this.stateFlow = stateFlow;
    }

    @Override
    public final Continuation<Unit> create(Object value, final Continuation<?> $completion) {
        return (Continuation<Unit>) (Continuation) new ElevateActivityLaunchCollector(this.activity, this.stateFlow, (Continuation) $completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((ElevateActivityLaunchCollector) (Object) create((CoroutineScope) o, (Continuation<?>) o1))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // The state is read once at run time, so a later change to actionRequired is not seen by
        // this run.
        if (this.stateFlow.getValue().actionRequired) {
            this.activity.getViewModel().handleRequiredAction();
        }
        return Unit.INSTANCE;
    }
}
