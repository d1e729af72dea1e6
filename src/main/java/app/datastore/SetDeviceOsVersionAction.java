/*
 * Writes the captured device OS version string into a MutablePreferences edit under
 * SessionPreferenceDataSource.deviceOsVersionKey. Control runs through invoke, then create, which
 * makes a fresh instance carrying the same string and the receiver, then invokeSuspend on that
 * instance. invokeSuspend sets the key and returns Unit at once, with no suspension point.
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

@DebugMetadata(c = "tv.accedo.elevate.data.datastore.datasource.SessionPreferenceDataSourceImpl$setDeviceOSVersion$2", f = "SessionPreferenceDataSourceImpl.kt", l = {}, m = "invokeSuspend")
public final class SetDeviceOsVersionAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // The receiver slot is filled only on the instance create returns; the one this constructor
    // makes keeps it null, and running invokeSuspend on that would throw NullPointerException.
    public Object editor;
    public final String deviceOsVersion;

    public SetDeviceOsVersionAction(String str, Continuation<? super SetDeviceOsVersionAction> continuation) {
        super(2, (Continuation) continuation);
        this.deviceOsVersion = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The captured string is copied as is, so every instance made from this one writes the
        // same value.
        SetDeviceOsVersionAction setDeviceOsVersionAction = new SetDeviceOsVersionAction(this.deviceOsVersion, (Continuation) continuation);
        setDeviceOsVersionAction.editor = obj;
        return (Continuation<Unit>) (Continuation) setDeviceOsVersionAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Anything other than a MutablePreferences receiver throws ClassCastException here. A null receiver
        // passes here and fails later at set.
        return ((SetDeviceOsVersionAction) (Object) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String str = this.deviceOsVersion;
        ((MutablePreferences) this.editor).set(SessionPreferenceDataSource.deviceOsVersionKey, str);
        return Unit.INSTANCE;
    }
}
