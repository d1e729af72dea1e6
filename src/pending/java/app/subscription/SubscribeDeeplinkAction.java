/*
 * Coroutine body that runs a captured onAction callback once and finishes without suspending.
 * create makes a fresh copy holding the same callback, invoke builds that copy and starts it with
 * Unit, and invokeSuspend does the work.
 */
package app.subscription;

import kotlin.ResultKt;
import kotlin.Unit;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import kotlinx.CoroutineScope;

import suspend.DebugMetadata;
import suspend.SuspendLambda;

import functions.Function0;
import functions.Function2;

@DebugMetadata(c = "tv.accedo.elevate.feature.subscription.navigation.SubscriptionNavigationKt$subscribeDeeplinkHandler$1$1$1$1", f = "SubscriptionNavigation.kt", l = {}, m = "invokeSuspend")
public final class SubscribeDeeplinkAction extends SuspendLambda implements Function2 {
   public final Function0<Unit> $onAction;

   public SubscribeDeeplinkAction(Function0<Unit> onAction, Continuation<? super SubscribeDeeplinkAction> continuation) {
      // Arity 2 matches Function2: the CoroutineScope plus the continuation.
      super(2, (Continuation) continuation);
      this.$onAction = onAction;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      // The value argument is ignored because the body captures only onAction.
      return (Continuation<Unit>) (Continuation) (new SubscribeDeeplinkAction(this.$onAction, (Continuation) continuation));
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((SubscribeDeeplinkAction) (Object) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // If the body is started with a failed result, that failure is thrown here and onAction is
      // not called.
      ResultKt.throwOnFailure(result);
      this.$onAction.invoke();
      return Unit.INSTANCE;
   }
}
