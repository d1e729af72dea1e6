/*
 * Decides whether purchase-event auto-logging may proceed by chaining guarded checks. CrashGuard
 * must not block the class, the SDK must be neither limited nor restricted, and PurchaseEventState
 * must resolve against the application context. Any throwable is reported to CrashGuard under the
 * class where it arose, and the answer becomes false. The state lookup result is cached in a
 * shared static field.
 */
package app.events;

import collections.ListFactory;

import android.content.Context;

import java.util.Set;

import runtime.RuntimeChecks;

import safety.CrashGuard;

import settings.SdkSettings;

/**
 * Purchase-related event names and a check on whether they are handled.
 */
public final class AutoLogFilter {
    public static final AutoLogFilter INSTANCE = new AutoLogFilter();

    public static final Set<String> PURCHASE_EVENT_NAMES = ListFactory.setOf(
            new String[]{"fb_mobile_purchase", "StartTrial", "Subscribe"});

    /**
     * Returns whether usage is neither limited nor restricted and the purchase event state resolves.
     */
    public static boolean isEnabled() {
        if (CrashGuard.isBlocked(AutoLogFilter.class)) {
            return false;
        }
        try {
            boolean internalSDKAvailable = !SdkSettings.isLimited(SdkSettings.getApplicationContext()) && !RuntimeChecks.isRestricted();
            if (!internalSDKAvailable) {
                return false;
            }
            PurchaseEventState state = PurchaseEventState.INSTANCE;
            boolean stateAvailable;
            // PurchaseEventState has its own CrashGuard block; while it is blocked no resolve is
            // attempted and the answer is false.
            if (!CrashGuard.isBlocked(PurchaseEventState.class)) {
                try {
                    // The result is resolved once and cached
                    if (PurchaseEventState.isAvailable == null) {
                        Context context = SdkSettings.getApplicationContext();
                        // Stores true only when resolve returns non-null, so a null result is
                        // cached as false and never retried.
                        PurchaseEventState.isAvailable = PurchaseEventState.INSTANCE.resolve(context) != null;
                    }
                    Boolean cached = PurchaseEventState.isAvailable;
                    if (cached != null) {
                        stateAvailable = cached;
                    } else {
                        stateAvailable = false;
                    }
                } catch (Throwable th) {
                    CrashGuard.report(PurchaseEventState.class, th);
                    stateAvailable = false;
                }
            } else {
                stateAvailable = false;
            }
            return stateAvailable;
        } catch (Throwable th) {
            CrashGuard.report(AutoLogFilter.class, th);
            return false;
        }
    }
}
