/*
 * Suspend contract for analytics state kept on the device; every method completes with Unit, and
 * all but clearUserData take a no-argument callback.
 */
package app.repository2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function0;

import tv.accedo.elevate.domain.model.subscription.PackageType;
import tv.accedo.elevate.domain.model.subscription.PremiumContentType;

public interface LocalAnalyticsDataSourceHelper {
   Object clearUserData(Continuation<? super Unit> continuation);

   Object logAppLaunchIfFirst(Function0<Unit> callback, Continuation<? super Unit> continuation);

   /**
    * Unlike the other log methods it also receives the subscription package type and the premium
    * content type.
    */
   Object logFirstStartWatchEvent(PackageType packageType, PremiumContentType premiumContentType, Function0<Unit> callback, Continuation<? super Unit> continuation);

   Object logMainScreenEvent(Function0<Unit> callback, Continuation<? super Unit> continuation);
}
