/*
 * Continuation object for the view model's suspending changeSafeModeStatus function. When resumed,
 * it stores the incoming value and re-enters that function through its access$ bridge, passing
 * itself so the function can read the result and label kept here.
 */
package app.injection;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import tv.accedo.elevate.app.ElevateViewModel;

@DebugMetadata(
    c = "tv.accedo.elevate.app.ElevateViewModel",
    f = "ElevateViewModel.kt",
    l = {597},
    m = "changeSafeModeStatus"
)
public final class ChangeSafeModeStatusContinuation extends ContinuationImpl {
   public Object result;
   public int label;

   public final ElevateViewModel model;
   public boolean safeModeEnabled;
   public ElevateViewModel viewModel;

   public ChangeSafeModeStatusContinuation(ElevateViewModel $receiver, Continuation<? super ChangeSafeModeStatusContinuation> $completion) {
      super((Continuation) $completion);
      this.model = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      // Sets the top bit of label and keeps its lower bits. safeModeEnabled and viewModel are left
      // as they are, so values stored by the view model's function survive the resume.
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return ElevateViewModel.access$changeSafeModeStatus(this.model, false, this);
   }
}
