/*
 * Suspend lambda that hands back the ApplicationConfiguration it was built with. create drops its
 * receiver and copies only the captured configuration; invoke runs that copy, and invokeSuspend
 * returns the configuration in place of Unit without suspending.
 */
package app.datastore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import tv.accedo.elevate.domain.model.cms.ApplicationConfiguration;

@DebugMetadata(c = "tv.accedo.elevate.data.datastore.datasource.ApplicationConfigurationDataSourceImpl$updateCache$2", f = "ApplicationConfigurationDataSourceImpl.kt", l = {}, m = "invokeSuspend")
public final class UpdateCacheAction extends SuspendLambda implements Function2 {
    public final ApplicationConfiguration configuration;

    public UpdateCacheAction(ApplicationConfiguration applicationConfiguration, Continuation<? super UpdateCacheAction> continuation) {
        super(2, (Continuation) continuation);
        this.configuration = applicationConfiguration;
    }
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The receiver is not kept: unlike lambdas with an editor field, nothing from obj reaches
        // the copy.
        return (Continuation<Unit>) (Continuation) new UpdateCacheAction(this.configuration, (Continuation) continuation);
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast still demands an ApplicationConfiguration or null, even though create then
        // discards the value.
        return ((UpdateCacheAction) (Object) create((ApplicationConfiguration) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // For example, invoke(a, k) with some other configuration a still yields
        // this.configuration, not a.
        return this.configuration;
    }
}
