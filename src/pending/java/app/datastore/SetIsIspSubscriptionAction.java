/*
 * Passes the captured boolean, together with UserAppPreferencesDataSource.IS_ISP_SUBSCRIPTION_KEY,
 * to d on a c4.a_2 receiver, as a two-argument suspend lambda. invoke casts its first argument to
 * c4.a_2 and hands it to create, which builds a copy holding the same boolean with that argument
 * as editor. invokeSuspend on the copy makes the single call and returns Unit without suspending.
 */
package app.datastore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "tv.accedo.elevate.data.datastore.datasource.UserAppPreferencesDataSourceImpl$setIsISPSubscription$2", f = "UserAppPreferencesDataSourceImpl.kt", l = {}, m = "invokeSuspend")
public final class SetIsIspSubscriptionAction extends SuspendLambda implements Function2 {
    // Null until create fills it, so invokeSuspend works only on an instance that create returned.
    public Object editor;
    public final boolean isIspSubscription;

    public SetIsIspSubscriptionAction(boolean z, Continuation<? super SetIsIspSubscriptionAction> continuation) {
        super(2, (Continuation) continuation);
        this.isIspSubscription = z;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SetIsIspSubscriptionAction setIsIspSubscriptionAction = new SetIsIspSubscriptionAction(this.isIspSubscription, (Continuation) continuation);
        setIsIspSubscriptionAction.editor = obj;
        return (Continuation<Unit>) (Continuation) setIsIspSubscriptionAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A receiver of another type throws ClassCastException here; a null one passes and fails
        // at the d call.
        return ((SetIsIspSubscriptionAction) (Object) create((c4.a_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean z = this.isIspSubscription;
        ((c4.a_2) this.editor).d(UserAppPreferencesDataSource.IS_ISP_SUBSCRIPTION_KEY, z);
        return Unit.INSTANCE;
    }
}
