/*
 * Coroutine body that hands a validated phone number to a submit callback. create binds the same
 * callback and state holder to a new continuation. invoke builds such a copy and runs its body at
 * once. invokeSuspend reads the current phone state and, only if it is marked validated, calls the
 * callback with the full number, the local number and the country code. The body never suspends
 * and returns Unit either way.
 */
package app.login.phonenumber;

import app.login.phone.PhoneNumberState;
import core.ResultKt;
import core.Unit;
import coroutines.Continuation2;
import runtime.MutableStateValue;
import intrinsics.CoroutineSingletons;
import scopes.AppCoroutineScope;
import internal.DebugMetadata;
import internal.SuspendLambda;
import functions.ComposableFunction2;
import functions.ComposableFunction3;

@DebugMetadata(
   c = "tv.accedo.elevate.feature.login.ui.collect_phone_number.PhoneNumberScreenKt$PhoneNumberScreen$2$2$4$1",
   f ="PhoneNumberScreen.kt",
   l = {},
   m = "invokeSuspend")
public final class PhoneNumberSubmitAction extends SuspendLambda implements ComposableFunction2 {
   public final ComposableFunction3<String, String, String, Unit> onSubmit;
   public final MutableStateValue<PhoneNumberState> state;
   
   public PhoneNumberSubmitAction(ComposableFunction3<? super String, ? super String, ?
      super String, Unit> onSubmit,
                                  MutableStateValue<PhoneNumberState> state,
                                  Continuation2<? super PhoneNumberSubmitAction> continuation2) {
      // The arity of 2 matches the two arguments, scope and continuation, that invoke receives.
      super(2, (Continuation2) continuation2);
      this.onSubmit = (ComposableFunction3<String, String, String, Unit>) onSubmit;
      this.state = state;
   }
   
   @Override
   public final Continuation2<Unit> create(Object object, Continuation2<?> continuation2) {
      return (Continuation2) new PhoneNumberSubmitAction(this.onSubmit, this.state,
                                                         (Continuation2) continuation2);
   }
   
   @Override
   public final Object invoke(Object object, Object object2) {
      // The first argument must be the coroutine scope and the second the continuation, or the
      // casts fail.
      return ((PhoneNumberSubmitAction) create((AppCoroutineScope) object,
                                               (Continuation2) object2))
         .invokeSuspend(Unit.INSTANCE);
   }
   
   @Override
   public final Object invokeSuspend(Object object) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows the error if the resumed value is a failure result, before any state is read.
      ResultKt.throwOnFailure(object);
      if (((PhoneNumberState) PhoneNumberStates.currentState(this.state)).isPhoneNumberValidated) {
         this.onSubmit.invoke(((PhoneNumberState) PhoneNumberStates.currentState(this.state)).fullNumber,
                              ((PhoneNumberState) PhoneNumberStates.currentState(this.state)).phoneNumber,
                              ((PhoneNumberState) PhoneNumberStates.currentState(this.state)).countryCode);
      }
      return Unit.INSTANCE;
   }
}
