/*
 * Fixed row pairing the voucher icon with the redeem-voucher label, shared through INSTANCE.
 */
package subscription.manage;

import tv.app1001.android.R;

public final class VoucherItem extends SubscriptionRow {
    public static final VoucherItem INSTANCE = new VoucherItem();

    public VoucherItem() {
        super(R.drawable.ic_voucher, R.string.redeemVoucher);
    }
}
