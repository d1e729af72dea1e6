/*
 * Syncs audio stream 3 with ad muting each time it runs. When the player state says ads are muted
 * and an ad is playing, it stores the current volume in savedVolume and sets the stream to 0;
 * otherwise it sets the stream back to the stored volume. create ignores its scope argument and
 * copies the three captured references.
 */
package app.player.controls;

import android.media.AudioManager;

import n0.d3_2;
import n0.m1_2;
import pe.DebugMetadata;
import pe.SuspendLambda;
import we.Function2;
import ne.Continuation;
import oh.CoroutineScope;
import je.Unit;
import je.ResultKt;
import oe.CoroutineSingletons;

@DebugMetadata(c = "tv.accedo.elevate.feature.player.brightcove.PlayerActivity$setupControlsViews$1$1$2", f = "PlayerActivity.kt", l = {}, m = "invokeSuspend")
public final class VolumeSyncCollector extends SuspendLambda implements Function2 {
    public final AudioManager audioManager;
    public final m1_2<Integer> savedVolume;
    public final d3_2<PlayerViewState> playerState;

    public VolumeSyncCollector(AudioManager audioManager, d3_2<PlayerViewState> mutableStateValue, m1_2<Integer> mutableState, Continuation<? super VolumeSyncCollector> continuation) {
        super(2, (Continuation) continuation);
        this.audioManager = audioManager;
        this.playerState = mutableStateValue;
        this.savedVolume = mutableState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new VolumeSyncCollector(audioManager, this.playerState, this.savedVolume, (Continuation) continuation);
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VolumeSyncCollector) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        // The volume is stored before muting; in the reverse order savedVolume would hold 0, and
        // the later restore would leave the stream silent. Each set call passes no flags.
        if (playerState.getValue().adMute && ((PlayerViewState) playerState.getValue()).adPlaying) {
            savedVolume.setValue(audioManager.getStreamVolume(3));
            audioManager.setStreamVolume(3, 0, 0);
        } else {
            // This restore runs on every call made outside a muted ad and sets the stream to
            // whatever savedVolume holds. For example, a volume of 7 saved before an ad brings the
            // stream back to 7.
            audioManager.setStreamVolume(3, ((Number) savedVolume.getValue()).intValue(), 0);
        }
        return Unit.INSTANCE;
    }
}
