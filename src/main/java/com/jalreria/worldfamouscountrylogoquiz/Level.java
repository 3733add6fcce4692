/*
 * Lists the levels of one level group and lets the player open an unlocked level. onCreate reads
 * the group id and name from the launching intent and sets up the banner and interstitial ads
 * according to the stored remove-ad status. It then starts GetdataByLGid, which loads the group's
 * levels from Tbl_level off the UI thread and binds them to the list through AdapterLevel. Tapping
 * an unlocked row starts Logo with the level and group extras. The back and home images lead to
 * MainScreen, and home passes through the interstitial when ads are on.
 */
package com.jalreria.worldfamouscountrylogoquiz;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jalreria.worldfamouscountrylogoquiz.Adapter.AdapterLevel;
import com.jalreria.worldfamouscountrylogoquiz.Model.Model_Level;
import com.jalreria.worldfamouscountrylogoquiz.database.Tbl_Master;
import com.jalreria.worldfamouscountrylogoquiz.database.Tbl_level;

import java.util.ArrayList;

public class Level extends Activity {

    AdapterLevel adapterlevel;
    ListView lvlevel;
    String intentGroupLevelName = "";
    /**
     * Null until GetdataByLGid finishes its background load; the list has no rows until
     * onPostExecute binds the adapter, so item clicks only run once this holds the loaded levels.
     */
    ArrayList<Model_Level> arraylevel;
    Tbl_level tbl_level;
    int intentLevelGroupID;
    BaseClass baseclass;
    ImageView img_back,img_home;
    TextView txt_heading;
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    //Banner Admob..
    AdView mAdView;
    RelativeLayout rladview;
    /**
     * Created in onPreExecute and dismissed in onPostExecute of the same task.
     */
    ProgressDialog mProgressDialog1;
    CoordinatorLayout coordinatorLayout;

    //determine wheather display add or not..
    int ISDisplayAd_v;
    Tbl_Master tbl_master;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level);

        //-----init---------------//
        baseclass = new BaseClass();
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        lvlevel = (ListView) findViewById(R.id.lvlevel);
        txt_heading = (TextView) findViewById(R.id.txt_heading);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_home = (ImageView) findViewById(R.id.img_home);
        rladview = (RelativeLayout) findViewById(R.id.rladview);
        //-----create tbl obj-----------//
        tbl_level = new Tbl_level(this, "worldfamouslogo.db", null, 4);
        tbl_master = new Tbl_Master(getApplicationContext(), "worldfamouslogo.db", null, 4);
        //get addvertisement detilatils..
        ISDisplayAd_v = tbl_master.GetRemoveAdStatus_f();
        //------banner------//
        mAdView = (AdView) findViewById(R.id.adView);

        // A status of 0 shows ads: the list gets 70dp of bottom padding converted to pixels with
        // rounding, so its last rows stay clear of the banner; e.g. density 2.0 gives 70 * 2.0 +
        // 0.5 = 140.5, cast to 140 px.
        if (ISDisplayAd_v == 0) {
            int padding_in_dp = 70;
            final float scale = getResources().getDisplayMetrics().density;
            int padding_in_px = (int) (padding_in_dp * scale + 0.5f);
            lvlevel.setPadding(0, 10, 0, padding_in_px);
            adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            // Any other status hides the banner container and destroys the ad view, so no banner
            // request is made.
            rladview.setVisibility(View.GONE);
            mAdView.destroy();
            mAdView.setVisibility(View.GONE);
        }
        //---interstial ad------//
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ins_ad_unit_id));
        // Closing the interstitial is what completes the home navigation: a fresh ad is requested
        // for next time and MainScreen is started.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                baseclass.callAndFinishActivity(Level.this, MainScreen.class, null);
            }
        });
        // Loaded up front so an ad can be ready by the time home is tapped; the load happens
        // whatever the ad status is, but the ad is only shown when the status is 0.
        requestNewInterstitial();
        //----------full Screen------------------//
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //------------getValues from Bundle------//
        try {
            // If the intent carries no extras, getExtras() returns null, the call throws, and the
            // catch leaves the id at 0 and the name empty, so the heading is blank and the query
            // runs for group 0.
            intentLevelGroupID = getIntent().getExtras().getInt(baseclass.intentGroupLevelid);
            intentGroupLevelName = getIntent().getExtras().getString(baseclass.intentGroupLevelName);
        } catch (Exception e) {
        }
        txt_heading.setText(intentGroupLevelName);
        //---------lisenter------------//
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseclass.callAndFinishActivity(Level.this, MainScreen.class, null);
            }
        });
        img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With ads on, the interstitial is shown only if it has loaded, and its close
                // listener then starts MainScreen; otherwise MainScreen is started directly.
                if (ISDisplayAd_v == 0) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        baseclass.callAndFinishActivity(Level.this, MainScreen.class, null);
                    }
                } else {
                    baseclass.callAndFinishActivity(Level.this, MainScreen.class, null);
                }

            }
        });
        //-----------------get Data By Level Group ID-------------//
        new GetdataByLGid().execute();
        //------list on click-------//
        lvlevel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int IsLock = arraylevel.get(position).getIslock();
                String intentLevelName = arraylevel.get(position).getLevel_name();
                int levelID = arraylevel.get(position).getLevel_id();
                // An islock value of 1 opens the level; any other value shakes the row and shows a
                // snackbar instead.
                if (IsLock == 1) {
                    Intent i = new Intent(Level.this, Logo.class);
                    i.putExtra(baseclass.intentlevel_id, levelID);
                    // The group id and level name use literal keys that Logo reads with the same
                    // strings, while the level id and group name use BaseClass keys; Logo needs
                    // the group id and name to rebuild this screen from its back image.
                    i.putExtra("intentLevelGroupID", intentLevelGroupID);
                    i.putExtra(baseclass.intentGroupLevelName, intentGroupLevelName);
                    i.putExtra("intentLevelName", intentLevelName);
                    startActivity(i);
                } else {
                    Animation shake = AnimationUtils.loadAnimation(Level.this, R.anim.shakelevel);
                    view.startAnimation(shake);
                    baseclass.snackbar(coordinatorLayout,"Please solve highlighted logo in previous level to unlock next level!");
                }
            }
        });
    }

    /**
     * Left empty so the system back key does nothing; leaving happens only through the back and
     * home images.
     */
    @Override
    public void onBackPressed() {

    }

    //Interstitial Ad
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tbl_level.close();
        System.gc();
        // arraylevel is still null when the activity is destroyed before the task assigns it.
        if (arraylevel != null) {
            arraylevel.clear();
        }
        arraylevel = null;
    }

    //------------------get Data by Level Group ID----------//
    private class GetdataByLGid extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground and puts up a dialog while the levels
            // load.
            mProgressDialog1 = ProgressDialog.show(Level.this, "", "Please wait. . .");
        }

        @Override
        protected String doInBackground(String... strings) {
            // Runs on a background thread and writes the shared field directly; onPostExecute then
            // reads it on the UI thread.
            arraylevel = tbl_level.getLevelDetails(intentLevelGroupID);
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            mProgressDialog1.dismiss();
            // The adapter is built only here, so the list stays empty until loading finishes.
            adapterlevel = new AdapterLevel(Level.this, arraylevel);
            lvlevel.setAdapter(adapterlevel);
        }
    }
}
