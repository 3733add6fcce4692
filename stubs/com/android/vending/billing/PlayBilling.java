// Stand-in for the Play store's billing service, which is not rebuilt here: every purchase comes
// back unpaid, unless a test itself calls setPaidForTest(true).
package com.android.vending.billing;

import android.app.Activity;

public class PlayBilling {
    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(String sku, boolean paid);
    }

    private static boolean paid = false;

    /** For tests only: makes the following purchases come back paid (true) or unpaid (false). */
    public static void setPaidForTest(boolean isPaid) { paid = isPaid; }

    public void launchPurchaseFlow(Activity activity, String sku, OnPurchaseFinishedListener listener) {
        listener.onPurchaseFinished(sku, paid);
    }
}
