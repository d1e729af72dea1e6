/*
 * Writes the captured session UUID string into a MutablePreferences edit under
 * SessionPreferenceDataSource.sessionUuidKey. invoke routes its receiver through create, which
 * returns a fresh instance carrying the same string and that receiver as editor; invokeSuspend on
 * the fresh instance makes the single set call. The method returns Unit straight away and never
 * suspends, so the value is written before invoke returns.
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

@DebugMetadata(c = "tv.accedo.elevate.data.datastore.datasource.SessionPreferenceDataSourceImpl$setSessionUuid$2", f = "SessionPreferenceDataSourceImpl.kt", l = {}, m = "invokeSuspend")
public final class SetSessionUuidAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Only create sets this; an instance made directly by the constructor has it null and fails
    // with NullPointerException in invokeSuspend.
    public Object editor;
    public final String sessionUuid;

    public SetSessionUuidAction(String str, Continuation<? super SetSessionUuidAction> continuation) {
        super(2, (Continuation) continuation);
        this.sessionUuid = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The string is carried over unchanged, so each copy stores the same value.
        SetSessionUuidAction setSessionUuidAction = new SetSessionUuidAction(this.sessionUuid, (Continuation) continuation);
        setSessionUuidAction.editor = obj;
        return (Continuation<Unit>) (Continuation) setSessionUuidAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A receiver that is not a MutablePreferences fails here with ClassCastException. A null one fails
        // later at set.
        return ((SetSessionUuidAction) (Object) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result before the write.
        ResultKt.throwOnFailure(obj);
        String str = this.sessionUuid;
        ((MutablePreferences) this.editor).set(SessionPreferenceDataSource.sessionUuidKey, str);
        return Unit.INSTANCE;
    }
}
