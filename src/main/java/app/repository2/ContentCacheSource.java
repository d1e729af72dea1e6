/*
 * Contract for a small cache of per-user settings such as locale, MUID, subscription package type
 * and ISP status, where the locale can be read once or observed as a Flow.
 */
package app.repository2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import tv.accedo.elevate.domain.model.subscription.PackageType;

/**
 * Getters return at once, while setters and clear follow the suspend convention and
 * complete with Unit.
 */
public interface ContentCacheSource {
   PackageType getUserSubscriptionType();

   String getLocaleCode();

   Object setLocaleCode(String code, Continuation<? super Unit> continuation);

   /**
    * Streams the locale, whereas getLocaleCode returns only the value at the moment of the call.
    */
   Flow<String> getLocaleCodeFlow();

   String getMuid();

   boolean isISPSubscription();

   Object setIsISPSubscription(boolean isISP, Continuation<? super Unit> continuation);

   Object setMuid(String muid, Continuation<? super Unit> continuation);

   Object setUserSubscriptionType(PackageType packageType, Continuation<? super Unit> continuation);

   /**
    * This setter and setIsCastDialogStatus have no matching getter in this interface.
    */
   Object setDownloadOnlyOnWifi(boolean onWifi, Continuation<? super Unit> continuation);

   Object setIsCastDialogStatus(boolean isStatus, Continuation<? super Unit> continuation);

   Object clear(Continuation<? super Unit> continuation);
}
