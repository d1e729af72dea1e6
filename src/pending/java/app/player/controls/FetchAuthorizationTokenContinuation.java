/*
 * A continuation for BrightcoveViewModel.fetchBrightCoveAuthorizationContentToken. It records the
 * resume value, flags label, and re-enters that static method with the owning view model and
 * itself.
 */
package app.player.controls;

import tv.accedo.elevate.feature.player.brightcove.BrightcoveViewModel;

import ne.Continuation;
import pe.ContinuationImpl;
import pe.DebugMetadata;

@DebugMetadata(c = "tv.accedo.elevate.feature.player.brightcove.BrightcoveViewModel", f = "BrightcoveViewModel.kt", l = 628, m = "fetchBrightCoveAuthorizationContentToken")
public final class FetchAuthorizationTokenContinuation extends ContinuationImpl {
    public BrightcoveViewModel L$0;
    public String L$1;
    public Object result;
    public int label;
    public final BrightcoveViewModel this$0;

    public FetchAuthorizationTokenContinuation(BrightcoveViewModel $owner2, Continuation<? super FetchAuthorizationTokenContinuation> $completion) {
        super((Continuation) $completion);
        this.this$0 = $owner2;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit leaves the low bits of label intact, so a label of 2 becomes
        // 0x80000002.
        this.label |= Integer.MIN_VALUE;
        // Unlike the password-state continuation, the result is returned as it is, without a
        // Result wrapper.
        return BrightcoveViewModel.fetchBrightCoveAuthorizationContentToken(this.this$0, null, this);
    }
}
