/*
 * Fixed row pairing the premium crown icon with the subscription plan label, shared through
 * INSTANCE.
 */
package subscription.manage;

import tv.app1001.android.R;

public final class SubscriptionPlanItem extends SubscriptionRow {
    public static final SubscriptionPlanItem INSTANCE = new SubscriptionPlanItem();
    
    public SubscriptionPlanItem() {
        super(R.drawable.premium_crown, R.string.subscriptionPlan);
    }
}
