/*
 * Base for subscription menu rows: an icon resource id and a label resource id, set once in the
 * constructor.
 */
package subscription.manage;

public abstract class SubscriptionRow {
    public final int iconRes;
    public final int labelRes;
    
    public SubscriptionRow(int iconRes, int labelRes) {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
    }
}
