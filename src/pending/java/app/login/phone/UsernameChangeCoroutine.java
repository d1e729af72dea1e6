package app.login.phone;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import text.OtpValue;

import tv.accedo.elevate.feature.login.ui.phoneNumber.LoginViewModel;

/**
 * Stores the new username input in the login UI state without suspending.
 */
@DebugMetadata(c = "tv.accedo.elevate.feature.login.ui.phoneNumber.LoginViewModel$onUsernameTextChange$1", f = "PhoneNumberViewModel.kt", l = {}, m = "invokeSuspend")
public final class UsernameChangeCoroutine extends SuspendLambda implements Function2 {
  public final OtpValue input;

  public final LoginViewModel viewModel;

  public UsernameChangeCoroutine(LoginViewModel loginViewModel,
      OtpValue otpValue,
      Continuation<? super UsernameChangeCoroutine> continuation) {
    super(2, (Continuation) continuation);
    viewModel = loginViewModel;
    input = otpValue;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
    return (Continuation<Unit>) (Continuation) new UsernameChangeCoroutine(
        viewModel,
        input,
        (Continuation) continuation);
  }

  @Override
  public final Object invoke(Object appCoroutineScope, Object obj) {
    return (
        (UsernameChangeCoroutine) (Object) create(
            (CoroutineScope) appCoroutineScope,
            (Continuation) obj
        )
    ).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    // Loops until compareAndSet succeeds, so a concurrent update is never overwritten with a copy
    // built from a stale value.
    while (true) {
      MutableStateFlow flow = viewModel.uiState;
      Object value = flow.getValue();
      PhoneNumberState phoneNumberState = (PhoneNumberState) value;
      OtpValue otpValue = input;

      // The trailing 3579 is a bit mask telling copy which arguments to keep from the current
      // state; it differs from the country-code update so that here the input value, not the code,
      // is replaced along with the two false flags.
      Object state = PhoneNumberState.copy(
          phoneNumberState,
          false,
          false,
          otpValue,
          null,
          null, null, null, null, null, null,
          3579
      );
      if (flow.compareAndSet(value, state)) {
        return Unit.INSTANCE;
      }
    }
  }
}
