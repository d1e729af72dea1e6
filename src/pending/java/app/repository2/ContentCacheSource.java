package app.repository2;

import app.datastore.LocaleCodeFlow;

import kotlin.Unit;

import coroutines.Continuation;

import tv.accedo.elevate.domain.model.subscription.PackageType;

/**
 * Getters return at once, while setters and clearPackage follow the suspend convention and
 * complete with Unit.
 */
public interface ContentCacheSource {
   PackageType getPackageType();

   String getPackageName();

   Object setPackageName(String packageName, Continuation<? super Unit> continuation);

   LocaleCodeFlow getPackageDetails();

   String getPackageToken();

   boolean isActive();

   Object setActive(boolean active, Continuation<? super Unit> continuation);

   Object setPackageToken(String token, Continuation<? super Unit> continuation);

   Object setPackageType(PackageType packageType, Continuation<? super Unit> continuation);

   Object setRenewable(boolean renewable, Continuation<? super Unit> continuation);

   Object setTrialState(boolean trial, Continuation<? super Unit> continuation);

   Object clearPackage(Continuation<? super Unit> continuation);
}
