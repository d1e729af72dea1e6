/*
 * Continuation object for the view model's suspending checkAuthTokenSuperCell function. When
 * resumed, it stores the incoming value, sets the top bit of label, and calls back into that
 * function through its access$ bridge with null for the response argument and itself as the
 * continuation.
 */
package app.injection;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import tv.accedo.elevate.app.ElevateViewModel;
import tv.accedo.elevate.domain.model.isp.ISPResponse;

@DebugMetadata(
    c = "tv.accedo.elevate.app.ElevateViewModel",
    f = "ElevateViewModel.kt",
    l = {710, 712},
    m = "checkAuthTokenSuperCell"
)
public final class CheckAuthTokenSuperCellContinuation extends ContinuationImpl {
   public Object result;
   public int label;

   // state and response are never assigned in this class, so values the resumed function left in
   // them survive each invokeSuspend.
   public Object state;
   public ISPResponse response;

   public final ElevateViewModel model;

   public CheckAuthTokenSuperCellContinuation(ElevateViewModel $receiver, Continuation<? super CheckAuthTokenSuperCellContinuation> $completion) {
      super((Continuation) $completion);
      this.model = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return ElevateViewModel.access$checkAuthTokenSuperCell(this.model, null, this);
   }
}
