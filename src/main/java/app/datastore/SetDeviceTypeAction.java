/*
 * Puts the captured device type string into a MutablePreferences edit under
 * SessionPreferenceDataSource.deviceTypeKey. invoke hands its receiver to create, which returns a
 * new instance with the same string and that receiver as editor, and invoke then runs
 * invokeSuspend on it. The body never suspends: it makes one set call and returns Unit.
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

@DebugMetadata(c = "tv.accedo.elevate.data.datastore.datasource.SessionPreferenceDataSourceImpl$setDeviceType$2", f = "SessionPreferenceDataSourceImpl.kt", l = {}, m = "invokeSuspend")
public final class SetDeviceTypeAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Stays null until create assigns the receiver, so only instances returned by create can run
    // invokeSuspend.
    public Object editor;
    public final String deviceType;

    public SetDeviceTypeAction(String str, Continuation<? super SetDeviceTypeAction> continuation) {
        super(2, (Continuation) continuation);
        this.deviceType = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SetDeviceTypeAction setDeviceTypeAction = new SetDeviceTypeAction(this.deviceType, (Continuation) continuation);
        setDeviceTypeAction.editor = obj;
        return (Continuation<Unit>) (Continuation) setDeviceTypeAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The receiver must cast to MutablePreferences. A null one gets through here but throws when set is
        // called.
        return ((SetDeviceTypeAction) (Object) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when resumed with a failure, before the preference is touched; invoke passes
        // Unit.INSTANCE.
        ResultKt.throwOnFailure(obj);
        String str = this.deviceType;
        ((MutablePreferences) this.editor).set(SessionPreferenceDataSource.deviceTypeKey, str);
        return Unit.INSTANCE;
    }
}
