/*
 * Records the captured lastSeen string in a MutablePreferences edit under
 * SessionPreferenceDataSource.lastSeenKey. invoke passes its receiver to create, which returns a
 * copy holding the same string with that receiver stored as editor; invokeSuspend on the copy
 * performs a single set and returns Unit. Nothing in the body suspends.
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

@DebugMetadata(c = "tv.accedo.elevate.data.datastore.datasource.SessionPreferenceDataSourceImpl$setLastSeen$2", f = "SessionPreferenceDataSourceImpl.kt", l = {}, m = "invokeSuspend")
public final class SetLastSeenAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Null until create fills it on the copy, so invokeSuspend must run on an instance returned by
    // create.
    public Object editor;
    public final String lastSeen;

    public SetLastSeenAction(String str, Continuation<? super SetLastSeenAction> continuation) {
        super(2, (Continuation) continuation);
        this.lastSeen = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies the captured string unchanged, so every copy writes the same value.
        SetLastSeenAction setLastSeenAction = new SetLastSeenAction(this.lastSeen, (Continuation) continuation);
        setLastSeenAction.editor = obj;
        return (Continuation<Unit>) (Continuation) setLastSeenAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The receiver must be a MutablePreferences. A null receiver passes the cast but throws at set.
        return ((SetLastSeenAction) (Object) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in before the write; invoke's Unit.INSTANCE is not one.
        ResultKt.throwOnFailure(obj);
        String str = this.lastSeen;
        ((MutablePreferences) this.editor).set(SessionPreferenceDataSource.lastSeenKey, str);
        return Unit.INSTANCE;
    }
}
