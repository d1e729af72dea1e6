/*
 * Stores the captured app version string in a MutablePreferences edit under
 * SessionPreferenceDataSource.appVersionKey, as a two-argument suspend lambda. invoke casts its
 * first argument and passes it to create, which builds a copy holding the same string with that
 * argument as editor. invokeSuspend on the copy does the single set and returns Unit without
 * suspending, so the write is done when invoke returns.
 */
package app.datastore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;

@DebugMetadata(c = "tv.accedo.elevate.data.datastore.datasource.SessionPreferenceDataSourceImpl$setAppVersion$2", f = "SessionPreferenceDataSourceImpl.kt", l = {}, m = "invokeSuspend")
public final class SetAppVersionAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Null on an instance built by the constructor; only create fills it, so invokeSuspend reached
    // any other way throws NullPointerException at the set.
    public Object editor;
    public final String appVersion;

    public SetAppVersionAction(String str, Continuation<? super SetAppVersionAction> continuation) {
        super(2, (Continuation) continuation);
        this.appVersion = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SetAppVersionAction setAppVersionAction = new SetAppVersionAction(this.appVersion, (Continuation) continuation);
        setAppVersionAction.editor = obj;
        return (Continuation<Unit>) (Continuation) setAppVersionAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The receiver must be a MutablePreferences. A null one passes this cast but fails at the set call.
        return ((SetAppVersionAction) (Object) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before anything is written; invoke passes Unit.INSTANCE,
        // which carries no failure.
        ResultKt.throwOnFailure(obj);
        String str = this.appVersion;
        ((MutablePreferences) this.editor).set(SessionPreferenceDataSource.appVersionKey, str);
        return Unit.INSTANCE;
    }
}
