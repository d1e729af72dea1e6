/*
 * Saves the captured interface language string into a MutablePreferences edit under
 * SessionPreferenceDataSource.interfaceLanguageKey. Each invoke builds a new instance through
 * create, carrying the same string and taking the receiver as editor, and runs invokeSuspend on
 * that instance rather than on itself. invokeSuspend makes the one set call and returns Unit
 * without suspending.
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

@DebugMetadata(c = "tv.accedo.elevate.data.datastore.datasource.SessionPreferenceDataSourceImpl$setInterfaceLanguage$2", f = "SessionPreferenceDataSourceImpl.kt", l = {}, m = "invokeSuspend")
public final class SetInterfaceLanguageAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Written by create on the copy it returns; the instance from this constructor leaves it null,
    // and its invokeSuspend would throw NullPointerException.
    public Object editor;
    public final String interfaceLanguage;

    public SetInterfaceLanguageAction(String str, Continuation<? super SetInterfaceLanguageAction> continuation) {
        super(2, (Continuation) continuation);
        this.interfaceLanguage = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The new instance keeps this instance's string, so the value stored is fixed when the
        // first instance is constructed.
        SetInterfaceLanguageAction setInterfaceLanguageAction = new SetInterfaceLanguageAction(this.interfaceLanguage, (Continuation) continuation);
        setInterfaceLanguageAction.editor = obj;
        return (Continuation<Unit>) (Continuation) setInterfaceLanguageAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A receiver of another type fails this cast with ClassCastException. A null one passes
        // here and fails at set.
        return ((SetInterfaceLanguageAction) (Object) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is thrown here, so nothing is written in that case.
        ResultKt.throwOnFailure(obj);
        String str = this.interfaceLanguage;
        ((MutablePreferences) this.editor).set(SessionPreferenceDataSource.interfaceLanguageKey, str);
        return Unit.INSTANCE;
    }
}
