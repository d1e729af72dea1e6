/*
 * Stores the captured id string in a MutablePreferences edit under
 * SessionPreferenceDataSource.sentryIdKey, as a two-argument suspend lambda. invoke sends its
 * receiver to create, which makes a copy with the same string and the receiver as editor, and then
 * runs invokeSuspend on that copy. The body does one set and returns Unit without suspending.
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

@DebugMetadata(c = "tv.accedo.elevate.data.datastore.datasource.SessionPreferenceDataSourceImpl$setSentryId$2", f = "SessionPreferenceDataSourceImpl.kt", l = {}, m = "invokeSuspend")
public final class SetSentryIdAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Assigned by create on the copy only; left null on a constructor-built instance, whose
    // invokeSuspend would then throw NullPointerException.
    public Object editor;
    public final String sentryId;

    public SetSentryIdAction(String str, Continuation<? super SetSentryIdAction> continuation) {
        super(2, (Continuation) continuation);
        this.sentryId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SetSentryIdAction setSentryIdAction = new SetSentryIdAction(this.sentryId, (Continuation) continuation);
        setSentryIdAction.editor = obj;
        return (Continuation<Unit>) (Continuation) setSentryIdAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The receiver must cast to MutablePreferences. A null one slips through here and throws at set.
        return ((SetSentryIdAction) (Object) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result stops here and nothing is written.
        ResultKt.throwOnFailure(obj);
        String str = this.sentryId;
        ((MutablePreferences) this.editor).set(SessionPreferenceDataSource.sentryIdKey, str);
        return Unit.INSTANCE;
    }
}
