/*
 * Shop screen that starts a Play purchase for one of three products and, in the purchase callback,
 * records a paid one in the master table. remove_ad sets the no-ads flag, and the other two add 10
 * to the stored selection or lifeline count. Back and home both return to MainScreen and finish
 * this screen. The master table helper is opened in onCreate and closed in onDestroy.
 */
package com.jalreria.worldfamouscountrylogoquiz;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vending.billing.PlayBilling;
import com.jalreria.worldfamouscountrylogoquiz.controller.DialogBox;
import com.jalreria.worldfamouscountrylogoquiz.database.Tbl_Master;

/**
 * The offers bought through the Play store: no ads, 10 more selections (the four-option mode) and
 * 10 more lifelines. An offer is granted only when its purchase is paid.
 */
public class InAppPurchase extends Activity {

    /**
     * Product ids passed to the purchase flow and matched again when its result comes back.
     */
    public static final String SKU_REMOVE_AD = "remove_ad";
    public static final String SKU_SELECTION = "selection_10";
    public static final String SKU_LIFELINE = "lifeline_10";

    BaseClass baseclass;
    ImageView img_back, img_home;
    TextView txt_heading;
    Tbl_Master tbl_master;
    PlayBilling playBilling;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inapppurchase);

        baseclass = new BaseClass();
        playBilling = new PlayBilling();
        // Tbl_Master's constructor opens the database writable and creates the master table if it
        // is absent.
        tbl_master = new Tbl_Master(getApplicationContext(), "worldfamouslogo.db", null, 4);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_home = (ImageView) findViewById(R.id.img_home);
        txt_heading = (TextView) findViewById(R.id.txt_heading);
        txt_heading.setText("Shop");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View.OnClickListener toMainScreen = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseclass.callAndFinishActivity(InAppPurchase.this, MainScreen.class, null);
            }
        };
        img_back.setOnClickListener(toMainScreen);
        img_home.setOnClickListener(toMainScreen);

        findViewById(R.id.btn_removead).setOnClickListener(purchase(SKU_REMOVE_AD));
        findViewById(R.id.btn_selection).setOnClickListener(purchase(SKU_SELECTION));
        findViewById(R.id.btn_lifeline).setOnClickListener(purchase(SKU_LIFELINE));
    }

    /**
     * Builds one click listener per product so each button starts the flow for its own sku.
     */
    private View.OnClickListener purchase(final String sku) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playBilling.launchPurchaseFlow(InAppPurchase.this, sku, new PlayBilling.OnPurchaseFinishedListener() {
                    @Override
                    public void onPurchaseFinished(String sku, boolean paid) {
                        // An unpaid result grants nothing and only shows the apology dialog.
                        if (!paid) {
                            DialogBox.dialog(InAppPurchase.this, "Sorry, the purchase was not completed.");
                            return;
                        }
                        // Dispatches on the sku the callback reports; any sku other than the first
                        // two falls to the lifeline branch. Grants add to the stored counts, so
                        // two paid selection_10 purchases starting from 10 leave 30.
                        if (sku.equals(SKU_REMOVE_AD)) {
                            tbl_master.RemoveAd_f();
                        } else if (sku.equals(SKU_SELECTION)) {
                            tbl_master.IncrementSelection_f(10);
                        } else {
                            tbl_master.IncrementLifeLine_f(10);
                        }
                        DialogBox.dialog(InAppPurchase.this, "Thank you, your purchase is done!");
                    }
                });
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tbl_master.close();
    }
}
