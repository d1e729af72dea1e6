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

import tv.accedo.elevate.feature.login.ui.phoneNumber.LoginViewModel;

/**
 * Sets the country code in the login UI state without suspending.
 */
@DebugMetadata(c = "tv.accedo.elevate.feature.login.ui.phoneNumber.LoginViewModel$onCountryCodeChange$1", f = "PhoneNumberViewModel.kt", l = {}, m = "invokeSuspend")
public final class CountryCodeChangeCoroutine extends SuspendLambda implements Function2 {
  public final String countryCode;

  public final LoginViewModel viewModel;

  public CountryCodeChangeCoroutine(LoginViewModel loginViewModel, String str, Continuation<? super CountryCodeChangeCoroutine> continuation) {
    super(2, (Continuation) continuation);
    viewModel = loginViewModel;
    countryCode = str;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
    return (Continuation<Unit>) (Continuation) new CountryCodeChangeCoroutine(viewModel, countryCode, (Continuation) continuation);
  }

  @Override
  public final Object invoke(Object appCoroutineScope, Object obj) {
    return ((CountryCodeChangeCoroutine) (Object) create((CoroutineScope) appCoroutineScope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    // Retry loop: compareAndSet fails if another update changed the state between reading and
    // writing, so the copy is rebuilt from the newest value until one write wins.
    while (true) {
      MutableStateFlow flow = viewModel.uiState;
      Object value = flow.getValue();
      PhoneNumberState phoneNumberState = (PhoneNumberState) value;
      String code = countryCode;

      // The trailing 3575 is a bit mask telling copy which arguments to keep from the current
      // state; only the argument positions it leaves clear take the values passed here, so the two
      // false flags and the code replace the old values.
      Object state = PhoneNumberState.copy(
          phoneNumberState,
          false,
          false,
          null,
          code,
          null, null, null, null, null, null, 3575
      );
      if (flow.compareAndSet(value, state)) {
        return Unit.INSTANCE;
      }
    }
  }
}
