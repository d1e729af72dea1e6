/*
 * Coroutine body that fetches the intro file map and turns it into an IntroAssetDto wrapped in a
 * Result. It logs any failure instead of propagating it.
 */
package app.control;

import app.control.model.IntroAssetDto;
import app.logging.CatchLogger;
import java.util.Map;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import timber.log.Timber;

@DebugMetadata(c = "tv.accedo.elevate.data.control.AccedoControlRepositoryImpl$fetchAssets$2", f = "AccedoControlRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class FetchIntroFilesSuspend extends SuspendLambda implements Function2 {
    public Object scope;
    public final AccedoControlRepositoryImpl repository;

    public FetchIntroFilesSuspend(AccedoControlRepositoryImpl accedoControlRepositoryImpl_0, Continuation continuation_0) {
        super(2, continuation_0);
        this.repository = accedoControlRepositoryImpl_0;
    }

    @Override
    public final Continuation create(Object object_0, Continuation continuation_0) {
        FetchIntroFilesSuspend intro = new FetchIntroFilesSuspend(repository, continuation_0);
        intro.scope = object_0;
        return intro;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Each call builds a fresh instance through create and runs it at once with Unit.
        return ((FetchIntroFilesSuspend) create((CoroutineScope) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object_0) {
        CoroutineSingletons coroutineSingletons_0 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(object_0);
        CoroutineScope coroutineScope_0 = (CoroutineScope) scope;
        AccedoControlRepositoryImpl repo = repository;

        try {
            Map<String, String> dto = repo.controlService.fetchIntroFiles(repo.context);
            String introFile = dto.get("introFileAndroid");
            String introAudioFile = dto.get("introAudioFileAndroid");
            // Missing keys become empty strings; a map with only introFileAndroid yields an empty
            // audio path.
            object_0 = new IntroAssetDto(
                    introFile != null ? introFile : "",
                    introAudioFile != null ? introAudioFile : ""
            );
        } catch (Throwable e) {
            // Any throwable from the fetch or the map lookups is logged, and logCaught's return
            // value takes the DTO's place.
            object_0 = CatchLogger.logCaught(Timber.Forest, "runCatchingWithLog", e, e);
        }

        // Runs in one step and never returns the suspended marker.
        return new Result(object_0);
    }
}
