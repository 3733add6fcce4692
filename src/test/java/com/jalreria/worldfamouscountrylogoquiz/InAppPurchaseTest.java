/*
 * Reaches the purchase screen from MainScreen's in-app image and clicks each of the three offers.
 * Unpaid, every click shows a failure message, and the stored figures stay at remove-ad 0, 10
 * selections and 10 lifelines. With PlayBilling's test switch on, the same clicks set remove-ad to
 * 1 and raise both counts to 20.
 */
package com.jalreria.worldfamouscountrylogoquiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.android.vending.billing.PlayBilling;
import com.jalreria.worldfamouscountrylogoquiz.database.Tbl_Master;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InAppPurchaseTest {

    /**
     * The three offer buttons, clicked in this order by both tests.
     */
    private static final int[] OFFERS = {R.id.btn_removead, R.id.btn_selection, R.id.btn_lifeline};

    private static InAppPurchase shop() throws Exception {
        MainScreen main = App.firstLaunch(true);
        App.click(main, R.id.imgInapp);
        return App.open(InAppPurchase.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void unpaidOffersGrantNothingAndBackReturnsToMainScreen() throws Exception {
        InAppPurchase shop = shop();
        for (int offer : OFFERS) {
            App.click(shop, offer);
            assertEquals("Sorry, the purchase was not completed.", App.message());
        }
        Tbl_Master master = App.master();
        assertEquals(0, master.GetRemoveAdStatus_f());
        assertEquals(10, master.TotalSelection_F());
        assertEquals(10, master.TotalLifeLine_F());

        App.click(shop, R.id.img_back);
        // Back starts MainScreen explicitly rather than relying on the activity stack.
        assertEquals(MainScreen.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidOffersAreGranted() throws Exception {
        InAppPurchase shop = shop();
        // The switch is static and outlives the test. finally turns it off even if a click throws,
        // so later tests run unpaid.
        PlayBilling.setPaidForTest(true);
        try {
            for (int offer : OFFERS) {
                App.click(shop, offer);
            }
        } finally {
            PlayBilling.setPaidForTest(false);
        }
        Tbl_Master master = App.master();
        assertEquals(1, master.GetRemoveAdStatus_f());
        assertEquals(20, master.TotalSelection_F());
        assertEquals(20, master.TotalLifeLine_F());
    }
}
