/*
 * Continuation object for the view model's suspending checkSafeModeStatus function, which takes
 * only the view model and a continuation. invokeSuspend saves the resumed value, sets the top bit
 * of label, and re-enters the function with this object.
 */
package app.injection;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import tv.accedo.elevate.app.ElevateViewModel;

@DebugMetadata(
    c = "tv.accedo.elevate.app.ElevateViewModel",
    f = "ElevateViewModel.kt",
    l = {561},
    m = "checkSafeModeStatus"
)
public final class CheckSafeModeStatusContinuation extends ContinuationImpl {
   public Object result;
   public int label;

   public final ElevateViewModel model;
   // Not assigned in this class, so whatever the resumed function stored here stays across
   // resumes.
   public ElevateViewModel viewModel;

   public CheckSafeModeStatusContinuation(ElevateViewModel $receiver, Continuation<? super CheckSafeModeStatusContinuation> $completion) {
      super((Continuation) $completion);
      this.model = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return ElevateViewModel.access$checkSafeModeStatus(this.model, this);
   }
}
