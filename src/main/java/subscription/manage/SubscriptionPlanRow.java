/*
 * Row for a premium subscription of a given type, showing the crown icon and the premium
 * subscription label; equality, hashing and text depend only on that type.
 */
package subscription.manage;

import tv.accedo.elevate.domain.model.subscription.SubscriptionType;
import tv.app1001.android.R;

public final class SubscriptionPlanRow extends SubscriptionRow {
    public final SubscriptionType type;
    
    public SubscriptionPlanRow(SubscriptionType type) {
        super(R.drawable.premium_crown, R.string.tvPremiumSubscription);
        this.type = type;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SubscriptionPlanRow)) return false;
        SubscriptionPlanRow otherT = (SubscriptionPlanRow) other;
        // Types are compared by reference, so two rows are equal when they hold the same type
        // object or both hold null.
        return type == otherT.type;
    }
    
    @Override
    public final int hashCode() {
        return type == null ? 0 : type.hashCode();
    }
    
    @Override
    public final String toString() {
        return "ActiveSubscription(type=" + type + ")";
    }
}
