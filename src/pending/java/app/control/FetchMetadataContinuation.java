/*
 * Resumes the suspended fetchMetadata call: it stores the resume value, marks the label and calls
 * fetchMetadata again with itself as the continuation.
 */
package app.control;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "tv.accedo.elevate.data.control.AccedoControlRepositoryImpl", f = "AccedoControlRepositoryImpl.kt", l = {96}, m = "fetchMetadata-IoAF18A")
public final class FetchMetadataContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AccedoControlRepositoryImpl repository;

    public FetchMetadataContinuation(AccedoControlRepositoryImpl accedoControlRepositoryImpl_0, Continuation continuation_0) {
        super(continuation_0);
        this.repository = accedoControlRepositoryImpl_0;
    }

    @Override
    public final Object invokeSuspend(Object object_0) {
        this.result = object_0;
        // flag the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        // fetchMetadata gets this object as its continuation. A suspended marker is passed up
        // unchanged; any other value is wrapped in a Result.
        Object object_1 = AccedoControlRepositoryImpl.fetchMetadata(repository, this);
        if (object_1 == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object_1;
        }
        return new Result(object_1);
    }
}
