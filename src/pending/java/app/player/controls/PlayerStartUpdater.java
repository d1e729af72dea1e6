/*
 * A suspend lambda that takes an asset id string and writes it into the view model's playerState,
 * keeping every other PlayerViewState field. create binds the id to a fresh instance, and invoke
 * runs that instance at once.
 */
package app.player.controls;

import tv.accedo.elevate.feature.player.brightcove.BrightcoveViewModel;

import pe.DebugMetadata;
import pe.SuspendLambda;
import we.Function2;
import ne.Continuation;
import je.Unit;
import je.ResultKt;
import oe.CoroutineSingletons;
import rh.h1_2;

@DebugMetadata(c = "tv.accedo.elevate.feature.player.brightcove.BrightcoveViewModel$start$2", f = "BrightcoveViewModel.kt", l = {}, m = "invokeSuspend")
public final class PlayerStartUpdater extends SuspendLambda implements Function2 {
    public Object assetId;
    public final BrightcoveViewModel viewModel;

    public PlayerStartUpdater(BrightcoveViewModel brightcoveViewModel, Continuation<? super PlayerStartUpdater> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = brightcoveViewModel;
    }


    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        PlayerStartUpdater PlayerStartUpdater = new PlayerStartUpdater(viewModel, (Continuation) continuation);
        PlayerStartUpdater.assetId = obj;
        return (Continuation) PlayerStartUpdater;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlayerStartUpdater) (Object) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A non-String argument already fails the cast in invoke before reaching this line.
        final String str = (String) assetId;
        h1_2 stateFlow = viewModel.playerState;
        Object current;
        PlayerViewState state;
        // compare-and-set loop: retries until the asset id is written over the latest state
        do {
            // The value is reread on each pass, so a change made between the read and the write is
            // not lost. The loop ends only once the call on stateFlow returns true.
            current = stateFlow.getValue();
            // The mask -33 flags every one of the first 32 arguments except the sixth, and 511
            // flags all the remaining ones. Under Kotlin's copy$default masks, only str, the asset
            // id, replaces its field, and the other literal arguments are ignored.
            state = (PlayerViewState) current;
        } while (!stateFlow.d(current,
                PlayerViewState.copy$default(state, 0L, 0L, 0L, false, false, str, 0L, 0, null, 0, null, 0, null, null, false, false, false, 0, false, false, false, false, false, false, 0.0d, 0, 0, 0, null, null, null, null, null, null, false, false, false, null, null, -33, 511)));
        return Unit.INSTANCE;
    }
}
