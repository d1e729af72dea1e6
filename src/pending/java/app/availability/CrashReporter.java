/*
 * Logs a throwable with Timber, records it as a non-fatal exception in Firebase Crashlytics, and
 * then adds a fixed log line there.
 */
package app.availability;

import com.google.firebase.crashlytics.ktx.FirebaseCrashlyticsKt;
import com.google.firebase.ktx.Firebase;

import timber.log.Timber;

/**
 * Reports errors to Firebase Crashlytics.
 */
public final class CrashReporter {

  public static void recordError(Throwable t) {
    // Timber applies a tag only to the next log call on this thread, so this call must come
    // directly before e.
    Timber.Forest.tag("brightcove_error");
    Timber.Forest.e("Error: " + t);
    FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(t);
    FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).log("[message] " + "cause unknown!");
  }
}
