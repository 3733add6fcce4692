/*
 * Shows the logos of one level as a grid and hands a tapped logo to PlayScreen. onCreate reads the
 * level, group and names passed by Level, plus an optional intent_logoid. It sets up the banner
 * and interstitial ads from the remove-ad status and may ask the player to rate the app.
 * GetallLogo then loads the level's logos from Tbl_Logo in the background and binds them through
 * Adapter_logo; the grid click handler and onDestroy share array_logo with that task. The back
 * image returns to Level for the same group, and home goes to MainScreen, through the interstitial
 * when ads are on.
 */
package com.jalreria.worldfamouscountrylogoquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jalreria.worldfamouscountrylogoquiz.Adapter.Adapter_logo;
import com.jalreria.worldfamouscountrylogoquiz.Model.Model_logo;
import com.jalreria.worldfamouscountrylogoquiz.controller.SharedPrefrenceUtil;
import com.jalreria.worldfamouscountrylogoquiz.database.Tbl_Logo;
import com.jalreria.worldfamouscountrylogoquiz.database.Tbl_Master;

import java.util.ArrayList;

public class Logo extends Activity
{
    Adapter_logo adapter_logo;
    GridView gridview_logo;
    /**
     * Starts as an empty list in onCreate so onDestroy can clear it even before loading;
     * GetallLogo replaces it with the query result.
     */
    ArrayList<Model_logo> array_logo;
    Tbl_Logo tbl_logo;
    BaseClass baseclass;
    TextView txt_heading;
    int intentlevel_id,intentLevelGroupID;
    String  intentGroupLevelName="",intentLevelName="";
    int intentshareAnsCount;
    int intent_logoid;
    /**
     * Mirrors the shareClickRateYes preference and is read once in onCreate.
     */
    Boolean ISClickOnrate_v=false;
    //Banner Admob..
    AdView mAdView;
    AdRequest adRequest;
    ImageView img_back,img_home;
    InterstitialAd mInterstitialAd;
    RelativeLayout rladview;

    //determine wheather display add or not..
    int ISDisplayAd_v;
    Tbl_Master tbl_master;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logo);

        //--------init---------------//
        baseclass = new BaseClass();
        array_logo=new ArrayList<Model_logo>();
        rladview = (RelativeLayout) findViewById(R.id.rladview);
        gridview_logo = (GridView) findViewById(R.id.gridview_logo);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_home= (ImageView) findViewById(R.id.img_home);
        txt_heading = (TextView) findViewById(R.id.txt_heading);
        //-----create tbl obj-----------//
        tbl_logo = new Tbl_Logo(this, "worldfamouslogo.db",null,4);
        tbl_master = new Tbl_Master(getApplicationContext(), "worldfamouslogo.db", null, 4);
        //---interstial ad------//
        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ins_ad_unit_id));
        // Closing the interstitial finishes the home navigation: another ad is requested and
        // MainScreen is started.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                baseclass.callAndFinishActivity(Logo.this, MainScreen.class, null);
            }
        });
        // Requested before the ad status is read, so it loads either way; home only shows it when
        // the status is 0.
        requestNewInterstitial();
        mAdView = (AdView) findViewById(R.id.adView);
        //get addvertisement detilatils..
        ISDisplayAd_v = tbl_master.GetRemoveAdStatus_f();
        // Status 0 shows the banner: 70dp of bottom padding, converted as 70 * density + 0.5 and
        // truncated (density 3.0 gives 210 px), keeps the last grid row above it. Any other value
        // hides the container and destroys the view.
        if(ISDisplayAd_v == 0)
        {
            //Show ad..
            int padding_in_dp = 70;
            final float scale = getResources().getDisplayMetrics().density;
            int padding_in_px = (int) (padding_in_dp * scale + 0.5f);
            gridview_logo.setPadding(5, 5, 5, padding_in_px);
            adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        else
        {
            rladview.setVisibility(View.GONE);
            mAdView.destroy();
            mAdView.setVisibility(View.GONE);
        }
        //----------full Screen------------------//
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //-----------get values--------------------//
        try
        {
            // These keys match what Level puts on its intent. If extras are absent, getExtras() is
            // null, the first call throws, a toast is shown and all four fields keep their
            // defaults of 0 or an empty string.
            intentlevel_id=getIntent().getExtras().getInt(baseclass.intentlevel_id);
            intentLevelGroupID=getIntent().getExtras().getInt("intentLevelGroupID");
            intentLevelName=getIntent().getExtras().getString("intentLevelName");
            intentGroupLevelName=getIntent().getExtras().getString(baseclass.intentGroupLevelName);
        } catch (Exception e)
        {
            baseclass.showToast(Logo.this, "Please try again");
            intentshareAnsCount=0;
        }
        //-----------get values--------------------//
        try
        {
            // intent_logoid is optional: getInt yields 0 when the key is missing, and the catch
            // also sets 0 when there are no extras at all, so the rate check below finds no match.
            intent_logoid=getIntent().getExtras().getInt("intent_logoid");
            Log.i("intent_logoid",intent_logoid+"no data");
        } catch (Exception e)
        {
            intent_logoid=0;
        }

        //-------------get Rate Click ID-------//
        ISClickOnrate_v= SharedPrefrenceUtil.getPrefrence(Logo.this.getApplicationContext(), SharedPrefrenceUtil.shareClickRateYes,false);

        // The prompt appears only while the preference is false and intent_logoid is one of the
        // twelve listed values; an id of 0 never matches.
        if(ISClickOnrate_v==false)
        {
            //show dialog to Rate App..
            if(intent_logoid==100||intent_logoid==400||intent_logoid==600||intent_logoid==800||intent_logoid==1000||intent_logoid==1200||intent_logoid==1400||intent_logoid==1600||intent_logoid==1800||intent_logoid==2000||intent_logoid==2200||intent_logoid==2400)
            {
                showRateMessageOnLogoIDSolved();
            }
        }
        //------------Set Heading Title-----------//
        txt_heading.setText(intentLevelName);
        //------------lisenter------//
        img_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                /*Prepare new intent */
                Intent i = new Intent(Logo.this,Level.class);
                // Uses the BaseClass keys that Level reads, so Level reloads the same group and
                // shows its name in the heading.
                i.putExtra(baseclass.intentGroupLevelid, intentLevelGroupID);
                i.putExtra(baseclass.intentGroupLevelName,intentGroupLevelName);
                Log.i(baseclass.intentGroupLevelName,"" +intentGroupLevelName);
                // Closes the Level that opened this screen, and this screen, instead of stacking a new one.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                // With ads on, the interstitial is shown if it has loaded and its close listener
                // starts MainScreen; if it has not loaded yet, or ads are off, MainScreen is
                // started at once.
                if(ISDisplayAd_v == 0)
                {
                    //-------Interstitial Ad------------//
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        baseclass.callAndFinishActivity(Logo.this, MainScreen.class, null);
                    }
                }
                else
                {
                    baseclass.callAndFinishActivity(Logo.this, MainScreen.class, null);
                }
            }
        });
        //----------get All Logo---------------//
        new GetallLogo().execute();
        //----------list itm click--------//
        gridview_logo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each field of the tapped Model_logo is copied into a literal-key extra for
                // PlayScreen, and the group id, group name and level name travel along as well.
                // Clicks only reach here once GetallLogo has bound the adapter, so position
                // indexes the loaded list.
                int logo_id=array_logo.get(position).getLogo_id();
                int levelid  =array_logo.get(position).getLevel_id();
                String logo_image=array_logo.get(position).getLogo_image();
                String logo_name=array_logo.get(position).getLogo_name();
                int is_solved=array_logo.get(position).getIs_solved();
                String firsthint=array_logo.get(position).getFirst_hint();
                String secondhint=array_logo.get(position).getSecond_hint();
                int firstHintPoint=array_logo.get(position).getFirst_hint_point();
                int secondHintPoint=array_logo.get(position).getSecon_hint_point();
                String similarcharacter=array_logo.get(position).getSimilarcharacter();

                Log.i("gridclick","gridclick");
                Intent i=new Intent(Logo.this,PlayScreen.class);
                i.putExtra("logo_id",logo_id);
                i.putExtra("levelid",levelid);
                i.putExtra("logo_image",logo_image);
                i.putExtra("logo_name",logo_name);
                i.putExtra("is_solved",is_solved);
                i.putExtra("firsthint",firsthint);
                i.putExtra("secondhint",secondhint);
                i.putExtra("firstHintPoint",firstHintPoint);
                i.putExtra("secondHintPoint",secondHintPoint);
                i.putExtra("intentLevelGroupID", intentLevelGroupID);
                i.putExtra("similarcharacter",similarcharacter);
                i.putExtra("intentLevelName",intentLevelName);
                i.putExtra(baseclass.intentGroupLevelName, intentGroupLevelName);
                startActivity(i);
            }
        });

    }

    /**
     * Empty, so the system back key is ignored; the back image is the way back to Level.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // System.gc() only asks the runtime to collect, and it is called each time the activity
        // becomes visible.
        System.gc();
    }

    @Override
    protected void onDestroy() {
        // Closes the logo table helper, then empties and releases the list the grid was built
        // from.
        super.onDestroy();
        tbl_logo.close();
        System.gc();
        Log.i("ondystroy", "ondestore");
        array_logo.clear();
        array_logo = null;
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }
    //show rate message on logo id get solved
    public void showRateMessageOnLogoIDSolved()
    {
        // Yes opens the store page and stores true, so onCreate stops showing the prompt. No
        // stores false, so the prompt returns on the next listed logo id. Closing the dialog any
        // other way stores nothing.
        AlertDialog.Builder builder =
                new AlertDialog.Builder(Logo.this);
        builder.setMessage("We appreciate your review, please rate us!");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which)
            {
                baseclass.RedirectToPlayStore(Logo.this, "https://play.google.com/store/apps/details?id=com.example.logoquiz&hl=en");
                SharedPrefrenceUtil.setPrefrence(getApplicationContext(),SharedPrefrenceUtil.shareClickRateYes,true);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                SharedPrefrenceUtil.setPrefrence(getApplicationContext(), SharedPrefrenceUtil.shareClickRateYes,false);
            }
        });
        builder.create();
        builder.show();
    }

    private class GetallLogo extends AsyncTask<String, Void, String> {
        /**
         * Held by the task itself; it is created in onPreExecute on the UI thread and dismissed in
         * onPostExecute.
         */
        ProgressDialog mProgressDialog1;

        @Override

        protected void onPreExecute() {
            mProgressDialog1 = ProgressDialog.show(Logo.this, "", "Please wait. . .");

        }

        protected String doInBackground(String... args)
                {
                    array_logo=tbl_logo.getAllLogo(intentlevel_id);
                    tbl_logo.close();
                    return "";
                }
                /**
                 * Runs on the UI thread after loading; only now does the grid get items, so taps
                 * cannot reach the click handler earlier.
                 */
                protected void onPostExecute(String res)
                {
                    mProgressDialog1.dismiss();
                    adapter_logo=new Adapter_logo(Logo.this,array_logo);
                    gridview_logo.setAdapter(adapter_logo);
                }
            }
    }
