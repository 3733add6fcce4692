/*
 * Runs a single logo question in the quiz, using the logo, hints, answer and options passed in as
 * intent extras. The player can type the answer, which is checked on every keystroke. The player
 * can also spend a stored change-mode credit to pick from four options instead, or spend a
 * lifeline credit to have the answer filled in. Credit counts live in Tbl_Master and are re-read
 * after every decrement, while per-logo progress such as hints used, lifeline used and solved
 * state is written through Tbl_Logo. A correct answer leads to CorrectAnsDialog, whose timed
 * runnables return to the Logo activity, sometimes after an interstitial ad. Header shake
 * animations are chained on handler1 and cancelled through StopAnimationHeader before any header
 * control acts.
 */
package com.jalreria.worldfamouscountrylogoquiz;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jalreria.worldfamouscountrylogoquiz.controller.DialogBox;
import com.jalreria.worldfamouscountrylogoquiz.controller.SharedPrefrenceUtil;
import com.jalreria.worldfamouscountrylogoquiz.database.Tbl_Logo;
import com.jalreria.worldfamouscountrylogoquiz.database.Tbl_Master;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Activity for one question; all state is held in fields because the anonymous listeners created
 * in onCreate read and update it long after onCreate returns.
 */
public class PlayScreen extends Activity {

    /**
     * Filled from the launching intent; is_solved equal to 1 locks the screen into showing the
     * answer, and 0 starts the header shake sequence.
     */
    int logo_id, is_solved;
    /**
     * logo_name is the expected answer; its length caps the typed input, and both answer checks
     * compare against it.
     */
    String logo_name = "", edt_logoname;
    int intentLevelGroupID;
    /**
     * Read from preferences with a default of false, so the right and wrong sounds play only once
     * the preference has been set true.
     */
    Boolean Issound;
    /**
     * Records whether the one-time tip dialog has been shown.
     */
    Boolean ISFBWA_messageOneTime_bv;
    AdRequest adRequest;
    Context mContext;
    /**
     * Kept as fields rather than locals so that StopAnimationHeader can remove whichever of these
     * runnables are still pending on handler1.
     */
    Runnable runnable_playchange, runnablehint1, runnablehint2, runnablelifeline;
    Handler handler1;
    Calendar cal;
    InterstitialAd mInterstitialAd;
    ShareDialog shareDialog;
    private CallbackManager callbackManager;
    ImageView img_fbshare, img_whatappshare, img_lifeline, img_back, img_home, img_logo, img_changeplaymode, img_hint1,
            img_hint2;
    LinearLayout lledt_option_name, llhint, llsimilarchar, lledt, layout_lifeline, layout_changemode;
    TextView txtselection, txFBLifeLine, txt_hint, txt_option1, txt_option2, txt_option3, txt_option4;
    EditText edt_logo_name, edt_option_name;
    String logo_image = "", firsthint = "", secondhint = "";
    /**
     * similarcharacter is a comma-separated list whose first four entries become the four options
     * in choice mode.
     */
    String similarcharacter = "", intentLevelName = "", intentlevelgroupname = "";
    int levelid, firstHintPoint = 0, secondHintPoint = 0;
    /**
     * Mirrors of the stored change-mode and lifeline counts, refreshed from Tbl_Master after each
     * spend so that the labels show the stored value.
     */
    int TotalPlayChnageMode_v, Totallifeline_v;
    Tbl_Logo tbl_logo;
    Tbl_Master tbl_master;
    BaseClass baseclass;
    /**
     * A value of 0 means ads are shown: the banner appears and an interstitial may run. Any other
     * value hides the banner container and skips the interstitial.
     */
    int ISDisplayAd_v;
    /**
     * Set only by FBDialog, which reads it back from preferences after storing 10 and then shows
     * it in the lifeline label.
     */
    int count = 10;
    /**
     * Working copy of the stored countdown of correct answers that did not unlock a level;
     * okDialog shows the interstitial when it reaches 0, and onAdClosed passes it on to Logo.
     */
    int AnswerCount = 5;
    /**
     * A second gate checked by both sound methods; this class only initialises it to false, so in
     * practice sound depends on Issound alone.
     */
    Boolean IsSystemSoundOFF = false;
    /**
     * Each flag is set when its option row is tapped and is never cleared. A wrong choice
     * therefore repaints every row tapped so far, not only the latest one.
     */
    Boolean WhichSelectInMCQ1 = false, WhichSelectInMCQ2 = false, WhichSelectInMCQ3 = false,
            WhichSelectInMCQ4 = false;
    LinearLayout llo1, llo2, llo3, llo4;
    private LoginManager loginManager;

    /**
     * Binds the views, opens the two tables, reads the question extras and wires every control.
     * The typing check is attached last, after the length filter derived from logo_name is in
     * place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.playscreen);

        baseclass = new BaseClass();

        img_fbshare = (ImageView) findViewById(R.id.img_fbshare);
        img_whatappshare = (ImageView) findViewById(R.id.img_whatappshare);

        // The SDK is initialised before the callback manager is created; onActivityResult later
        // forwards login results to callbackManager.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();

        txtselection = (TextView) findViewById(R.id.txtselection);
        lledt_option_name = (LinearLayout) findViewById(R.id.lledt_option_name);
        edt_option_name = (EditText) findViewById(R.id.edt_option_name);
        // The read-only answer row stays hidden until a choice-mode answer is correct.
        lledt_option_name.setVisibility(View.GONE);
        img_lifeline = (ImageView) findViewById(R.id.img_lifeline);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_home = (ImageView) findViewById(R.id.img_home);

        // MCQ Mode
        txt_option1 = (TextView) findViewById(R.id.txt_option1);
        txt_option2 = (TextView) findViewById(R.id.txt_option2);
        txt_option3 = (TextView) findViewById(R.id.txt_option3);
        txt_option4 = (TextView) findViewById(R.id.txt_option4);
        llhint = (LinearLayout) findViewById(R.id.llhint);
        llo1 = (LinearLayout) findViewById(R.id.llo1);
        llo2 = (LinearLayout) findViewById(R.id.llo2);
        llo3 = (LinearLayout) findViewById(R.id.llo3);
        llo4 = (LinearLayout) findViewById(R.id.llo4);

        layout_lifeline = (LinearLayout) findViewById(R.id.layout_lifeline);
        layout_changemode = (LinearLayout) findViewById(R.id.layout_changemode);
        img_logo = (ImageView) findViewById(R.id.img_logo);
        img_hint1 = (ImageView) findViewById(R.id.img_hint1);
        img_hint2 = (ImageView) findViewById(R.id.img_hint2);
        txFBLifeLine = (TextView) findViewById(R.id.txFBLifeLine);
        edt_logo_name = (EditText) findViewById(R.id.edt_logo_name);
        txt_hint = (TextView) findViewById(R.id.txt_hint);
        llsimilarchar = (LinearLayout) findViewById(R.id.llsimilarchar);
        lledt = (LinearLayout) findViewById(R.id.lledt);
        img_changeplaymode = (ImageView) findViewById(R.id.img_changeplaymode);
        rladview = (RelativeLayout) findViewById(R.id.rladview);


        // Both helpers open the same database file name and version, and onDestroy closes both.
        tbl_logo = new Tbl_Logo(getApplicationContext(), "worldfamouslogo.db", null, 4);
        tbl_master = new Tbl_Master(getApplicationContext(), "worldfamouslogo.db", null, 4);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Read before any ad decision in this screen; the banner listener, okDialog and the
        // interstitial path all depend on this value.
        ISDisplayAd_v = tbl_master.GetRemoveAdStatus_f();
        // The banner starts loading at once but stays hidden; it is only made visible from the
        // change-mode listener, and only when ads are on.
        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setVisibility(View.GONE);

        //Interstitial Ad Mob
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ins_ad_unit_id));
        // Closing the interstitial requests the next ad and then returns to Logo with the level
        // extras and the current AnswerCount.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                requestNewInterstitial();
                Intent i = new Intent(PlayScreen.this, Logo.class);
                i.putExtra(BaseClass.intentlevel_id, levelid);
                i.putExtra("intentLevelGroupID", intentLevelGroupID);
                i.putExtra("intentLevelName", intentLevelName);
                i.putExtra("intentshareAnsCount", AnswerCount);
                i.putExtra(BaseClass.intentGroupLevelName, intentlevelgroupname);
                startActivity(i);
            }

        });

        // Preloads the first interstitial so that okDialog's isLoaded check can succeed the first
        // time the countdown reaches zero.
        requestNewInterstitial();


        Issound = SharedPrefrenceUtil.getPrefrence(getApplicationContext(), SharedPrefrenceUtil.Issound, false);
        ISFBWA_messageOneTime_bv = SharedPrefrenceUtil.getPrefrence(getApplicationContext(), SharedPrefrenceUtil.ISFBWA_messageOneTime, false);
        // The flag is stored before the dialog opens, so the tip appears only on the first visit
        // to this screen.
        if (!ISFBWA_messageOneTime_bv) {
            SharedPrefrenceUtil.setPrefrence(PlayScreen.this.getApplicationContext(), SharedPrefrenceUtil.ISFBWA_messageOneTime, true);
            DialogBox.dialog_gotit(this, "Don’t know the answer, ask your friends on FB or Whatsapp!");
        }
        edt_logo_name.setGravity(Gravity.CENTER);
        llsimilarchar.setVisibility(View.GONE);

        // If reading the extras throws, for example because the intent carries no extras bundle,
        // fields read before the failure keep their values, the rest keep their defaults, and both
        // hint points are reset to 0.
        try {
            logo_id = getIntent().getExtras().getInt("logo_id");
            is_solved = getIntent().getExtras().getInt("is_solved");
            intentLevelGroupID = getIntent().getExtras().getInt("intentLevelGroupID");
            levelid = getIntent().getExtras().getInt("levelid");
            Log.i("logoid", "" + logo_id);
            logo_image = getIntent().getExtras().getString("logo_image");
            firsthint = getIntent().getExtras().getString("firsthint");
            secondhint = getIntent().getExtras().getString("secondhint");
            firstHintPoint = getIntent().getExtras().getInt("firstHintPoint");
            secondHintPoint = getIntent().getExtras().getInt("secondHintPoint");
            logo_name = getIntent().getExtras().getString("logo_name");
            similarcharacter = getIntent().getExtras().getString("similarcharacter");
            intentLevelName = getIntent().getExtras().getString("intentLevelName");
            intentlevelgroupname = getIntent().getExtras().getString(BaseClass.intentGroupLevelName);
            Log.i("logoname", logo_name);
        } catch (Exception e) {
            firstHintPoint = 0;
            secondHintPoint = 0;
        }

        //on click listener

        img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("home", "home");
                baseclass.callAndFinishActivity(PlayScreen.this, MainScreen.class, null);
            }
        });

        // FLAG_ACTIVITY_CLEAR_TOP makes an existing Logo instance in the task come to the front
        // with the activities above it cleared, instead of stacking a new one.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(PlayScreen.this, Logo.class);
                i.putExtra(BaseClass.intentlevel_id, levelid);
                i.putExtra("intentLevelGroupID", intentLevelGroupID);
                i.putExtra("intentLevelName", intentLevelName);
                i.putExtra(BaseClass.intentGroupLevelName, intentlevelgroupname);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

            }
        });

        // For an already solved logo the answer is shown, typing is blocked, and the change-mode
        // and lifeline controls are disabled.
        if (is_solved == 1) {
            edt_logo_name.setText(logo_name);
            edt_logo_name.setFocusable(false);
            img_changeplaymode.setClickable(false);
            img_changeplaymode.setEnabled(false);
            layout_changemode.setClickable(false);
            layout_lifeline.setEnabled(false);
            layout_changemode.setEnabled(false);
            layout_lifeline.setClickable(false);
            txFBLifeLine.setClickable(false);
        }

        // Only unsolved logos get the delayed shake hints on the header controls.
        if (is_solved == 0) {
            ShakeHeaderImage();
        }

        img_whatappshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds a resource URI from the drawable name held in logo_image, so the shared
                // image is the same one shown on screen.
                Uri Imageuri = Uri.parse("android.resource://" + getPackageName() + "/drawable/" + logo_image);
                Log.i("imgurl", "android.resource://" + getPackageName() + "/drawable/logo_image");

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The intent is bound to one package; if that app is not installed, startActivity
                // throws ActivityNotFoundException and a toast is shown instead.
                shareIntent.setPackage("com.whatsapp");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "I am playing New Logo Quiz game. Please help me to solve this! " + getResources().getString(R.string.strRedirectToPlayStore));
                shareIntent.putExtra(Intent.EXTRA_STREAM, Imageuri);
                shareIntent.setType("image/png");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                try {
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(PlayScreen.this, "Sorry,you do not have WhatsApp Application", Toast.LENGTH_SHORT).show();
                }
            }
        });

        img_fbshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any exception from the share dialog is absorbed so that the login request below
                // still runs.
                try {
                    SharephotoToFB();
                } catch (Exception e) {
                }
                Log.i("share facebook", "yes");
                List<String> permissionNeeds = Arrays.asList("publish_actions");
                loginManager = LoginManager.getInstance();
                // Each tap starts a login that asks for publish permission and registers a fresh
                // callback; the result only reaches it because onActivityResult forwards to
                // callbackManager.
                loginManager.logInWithPublishPermissions(PlayScreen.this, permissionNeeds);

                loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.i("on share", "onshare");

                    }

                    @Override
                    public void onCancel() {
                        System.out.println("onCancel");

                    }

                    @Override
                    public void onError(FacebookException exception) {
                        System.out.println("onError");

                    }
                });
            }
        });


        TotalPlayChnageMode_v = tbl_master.TotalSelection_F();
        txtselection.setText("" + TotalPlayChnageMode_v);

        // Stops the header shakes and hides any open hint, then shows or removes the banner
        // according to ISDisplayAd_v. This happens before the credit checks, so it runs on every
        // tap.
        layout_changemode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StopAnimationHeader();
                llhint.setVisibility(View.GONE);
                txt_hint.setVisibility(View.GONE);

                if (ISDisplayAd_v == 0) {
                    adView.loadAd(adRequest);
                    adView.setVisibility(View.VISIBLE);
                } else {
                    rladview.setVisibility(View.GONE);
                    adView.destroy();
                    adView.setVisibility(View.GONE);
                }

                // A logo already in the four-option mode is not charged again.
                if (llsimilarchar.getVisibility() == View.VISIBLE) {
                    return;
                }

                // Spending a credit decrements the stored count and re-reads it, marks this logo
                // as played in choice mode, and turns off the lifeline label's clicks before
                // swapping the typing row for the option grid.
                if (TotalPlayChnageMode_v > 0) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    tbl_master.TotalSelectionDecrement1_f(TotalPlayChnageMode_v);
                    TotalPlayChnageMode_v = tbl_master.TotalSelection_F();
                    txtselection.setText("" + TotalPlayChnageMode_v);
                    tbl_logo.SolvedAnsMCQPlayChangeMode(logo_id);
                    txFBLifeLine.setClickable(false);

                    lledt.setVisibility(View.GONE);
                    llsimilarchar.setVisibility(View.VISIBLE);

                    // The list needs at least four comma-separated entries; for example, "A,B,C,D"
                    // fills the four rows in order. Fewer entries make the indexing throw, and
                    // entries past the fourth are ignored.
                    String[] option = similarcharacter.split(",");
                    String option1 = option[0];
                    String option2 = option[1];
                    String option3 = option[2];
                    String option4 = option[3];
                    Log.i("o1", option1);
                    Log.i("o2", option2);
                    Log.i("o3", option3);
                    Log.i("o4 ", option4);
                    txt_option1.setText(option1);
                    txt_option2.setText(option2);
                    txt_option3.setText(option3);
                    txt_option4.setText(option4);
                } else if (TotalPlayChnageMode_v == 0) {
                    RedirectToINappPurchase();
                }
            }
        });

        //MCQ Play mode selection handler
        llo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps only count while the logo is unsolved; the tapped row's text is what gets
                // compared with the answer.
                if (is_solved == 0) {
                    String stro1 = txt_option1.getText().toString();
                    WhichSelectInMCQ1 = true;
                    comparePlaymodeLogoName(stro1);
                }
            }
        });

        llo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_solved == 0) {
                    String stro1 = txt_option2.getText().toString();
                    WhichSelectInMCQ2 = true;
                    comparePlaymodeLogoName(stro1);
                }
            }
        });

        llo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_solved == 0) {
                    String stro1 = txt_option3.getText().toString();
                    WhichSelectInMCQ3 = true;
                    comparePlaymodeLogoName(stro1);
                }
            }
        });

        llo4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_solved == 0) {
                    String stro1 = txt_option4.getText().toString();
                    WhichSelectInMCQ4 = true;
                    comparePlaymodeLogoName(stro1);
                }

            }
        });

        // Shows the first hint with zoom animations on the hint box and logo. Use of the hint is
        // written to Tbl_Logo only when not already recorded, so repeated taps record it once.
        img_hint1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StopAnimationHeader();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                llhint.setVisibility(View.VISIBLE);
                txt_hint.setVisibility(View.VISIBLE);
                txt_hint.setText(firsthint);

                Animation zoomin = AnimationUtils.loadAnimation(PlayScreen.this, R.anim.zoomin);
                llhint.startAnimation(zoomin);

                Animation zoomout = AnimationUtils.loadAnimation(PlayScreen.this, R.anim.zoomout);
                img_logo.startAnimation(zoomout);

                Boolean IsfhpUsed = tbl_logo.Isfhp_used(logo_id);
                if (!IsfhpUsed) {
                    tbl_logo.useFirsthint(logo_id);
                }

            }
        });

        // Works the same way as the first hint but with secondhint and its own used flag.
        img_hint2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                StopAnimationHeader();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                txt_hint.setVisibility(View.VISIBLE);
                llhint.setVisibility(View.VISIBLE);
                txt_hint.setText(secondhint);

                Animation zoomin = AnimationUtils.loadAnimation(PlayScreen.this, R.anim.zoomin);
                llhint.startAnimation(zoomin);

                Animation zoomout = AnimationUtils.loadAnimation(PlayScreen.this, R.anim.zoomout);
                img_logo.startAnimation(zoomout);

                Boolean IsShpUsed = tbl_logo.Isshp_used(logo_id);
                if (!IsShpUsed) {
                    tbl_logo.useSecondhint(logo_id);
                }

            }
        });

        /*FB LifeLine Start*/

        /*Lifeline Selection*/
        Totallifeline_v = tbl_master.TotalLifeLine_F();
        txFBLifeLine.setText("" + Totallifeline_v);
        // Always switches back to the typing layout first. If the lifeline was already used on
        // this logo, nothing more happens.
        layout_lifeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StopAnimationHeader();
                lledt.setVisibility(View.VISIBLE);
                llsimilarchar.setVisibility(View.GONE);
                Boolean IsFbused = tbl_logo.IsFBll_used(logo_id);
                if (IsFbused) {
                } else {
                    if (Totallifeline_v > 0) {
                        // After spending a credit, writing logo_name into the input fires the
                        // TextWatcher below. The normal solve path therefore runs: the answer is
                        // recorded, the sound plays and the correct-answer dialog opens.
                        tbl_master.LifeLineDecBy1_f(Totallifeline_v);
                        Totallifeline_v = tbl_master.TotalLifeLine_F();
                        txFBLifeLine.setText("" + Totallifeline_v);
                        tbl_logo.useFBlifeline(logo_id);
                        edt_logo_name.setText(logo_name);
                    } else if (Totallifeline_v == 0) {
                        RedirectToINappPurchase();
                    } else
                        txFBLifeLine.setText("" + Totallifeline_v);
                }
            }
        });


        /*FB LifeLine Ended*/


        //on click listener ends

        //set image
        img_logo.setImageResource(getResources().getIdentifier(logo_image, "drawable", getPackageName()));

        int logoname_length = logo_name.length();
        Log.i("logoname_length", "" + logoname_length);

        // The input is capped at the answer's full length including spaces; for example, an
        // 11-character answer allows at most 11 typed characters.
        edt_logo_name.setMinEms(logoname_length);
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(logoname_length);
        edt_logo_name.setFilters(FilterArray);

        edt_logo_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String edt_logoname = s.toString().trim();
                Log.i("edt_logoname", "" + edt_logoname);
                final String logo_name_space = logo_name.replaceAll("\\s+", "");

                final String edt_logoname_space = edt_logoname.replaceAll("\\s+", "");

                if (edt_logoname.replaceAll("\\s+", "").equalsIgnoreCase(logo_name.replaceAll("\\s+", ""))) {

                    // Example: the answer "New Zealand" has 11 characters and "NewZealand" without
                    // spaces, and the typed text "newzealand" has 10 characters. The full lengths
                    // 10 and 11 differ, but the space-free lengths are both 10, so the answer is
                    // accepted.
                    if (edt_logoname.length() == logo_name.length() || edt_logoname_space.length() == logo_name_space.length()) {

                        // Records the solve with the choice-mode flag false and returns whether
                        // this solve unlocked the next level; CorrectAnsDialog picks its dialog
                        // from that value.
                        final Boolean ISunloNextLevel = tbl_logo.SolvedAns_UNlocknextLevel(logo_id, levelid, false, intentLevelGroupID);

                        if (Issound) {
                            playMusic_right();
                        }

                        Handler handler = new Handler();

                        // The 500 ms delay lets the sound start before the soft keyboard is
                        // toggled and the dialog opens. Back stays unclickable until
                        // CorrectAnsDialog sets it clickable again.
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {

                                img_back.setClickable(false);
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                                CorrectAnsDialog(ISunloNextLevel);

                            }
                        }, 500);


                    }
                } else if (edt_logoname.length() == logo_name.length()) {
                    if (Issound) {
                        playMusic_wrong();
                    }
                    animation_Shake(img_logo);

                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activate and deactivate calls are paired across onResume and onPause so that app
        // events bracket the time this screen is in the foreground.
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result of the login started from the share button to callbackManager, which
        // calls the registered FacebookCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void SharephotoToFB() {
        shareDialog = new ShareDialog(this);
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            Uri Imageuri = Uri.parse("http://www.logoquizstudio.example/NewLogoQuiz/" + logo_image + ".jpg");
            Log.i("path_fb", "http://www.logoquizstudio.example/NewLogoQuiz/" + logo_image + ".jpg");
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentTitle("New Logo Quiz")
                    .setContentDescription("I am playing this game.Please help me to solve this!")
                    .setImageUrl(Imageuri)
                    .setContentUrl(Uri.parse("http://www.logoquizstudio.example/product-details.aspx?App_id=6049"))
                    .build();

            shareDialog.show(content);
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        // Closes both table helpers opened in onCreate.
        super.onDestroy();
        tbl_logo.close();
        tbl_master.close();
        System.gc();
    }

    /**
     * Share stores the given date and a lifeline grant of 10 in preferences, reads the grant back
     * into count, opens the share intent and shows count in the lifeline label. Cancel stores a
     * grant of 0.
     */
    public void FBDialog(final String today) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Get 10 Lives FREE on sharing with Friends & Family!");
        builder.setPositiveButton("Share", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Yes-code
                SharedPrefrenceUtil.setPrefrence(getApplicationContext(), SharedPrefrenceUtil.shareToday, today);
                SharedPrefrenceUtil.setPrefrence(getApplicationContext(), SharedPrefrenceUtil.shareFBlifeLine, 10);
                count = SharedPrefrenceUtil.getPrefrence(getApplicationContext(), SharedPrefrenceUtil.shareFBlifeLine, 10);
                BaseClass.share_intent(PlayScreen.this, getResources().getString(R.string.share_msg));
                txFBLifeLine.setText("" + count);

            }

        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                SharedPrefrenceUtil.setPrefrence(getApplicationContext(), SharedPrefrenceUtil.shareFBlifeLine, 0);
            }

        });

        builder.create();
        builder.show();
    }

    /**
     * Unlike the typed check, spaces count here: the option must equal logo_name ignoring case
     * only. On success the solve is recorded with the choice-mode flag true, and the dialog opens
     * at once with no delay.
     */
    public void comparePlaymodeLogoName(String optionSelected) {

        if (optionSelected.equalsIgnoreCase(logo_name)) {
            Boolean bl = tbl_logo.SolvedAns_UNlocknextLevel(logo_id, levelid, true, intentLevelGroupID);

            // The option grid and typing row are hidden and the answer is shown read-only, so no
            // further option can be tapped for this logo.
            llsimilarchar.setVisibility(View.GONE);
            lledt.setVisibility(View.GONE);
            lledt_option_name.setVisibility(View.VISIBLE);

            edt_option_name.setClickable(false);
            edt_option_name.setText(logo_name);
            if (Issound) {
                playMusic_right();
            }
            CorrectAnsDialog(bl);
        } else {
            if (Issound) {
                playMusic_wrong();
            }
            // The wrong pick is recorded in Tbl_Logo before the tapped rows are repainted and the
            // logo shakes.
            tbl_logo.SolvesAnsMCQWrong(logo_id);
            if (WhichSelectInMCQ1) {
                llo1.setBackgroundResource(R.drawable.wrong_mcq_ans);
            }

            if (WhichSelectInMCQ2) {
                llo2.setBackgroundResource(R.drawable.wrong_mcq_ans);
            }

            if (WhichSelectInMCQ3) {
                llo3.setBackgroundResource(R.drawable.wrong_mcq_ans);
            }

            if (WhichSelectInMCQ4) {
                llo4.setBackgroundResource(R.drawable.wrong_mcq_ans);
            }
            animation_Shake(img_logo);
        }
    }

    public void playMusic_wrong() {

        if (!IsSystemSoundOFF) {
            // A new player is created for each sound and released by releaseOnCompletion when it
            // finishes, so repeated plays do not hold players open.
            MediaPlayer mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
            mPlayer.setOnCompletionListener(releaseOnCompletion);
            mPlayer.start();
        }
    }

    public void playMusic_right() {

        if (!IsSystemSoundOFF) {
            MediaPlayer mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.right);
            mPlayer.setOnCompletionListener(releaseOnCompletion);
            mPlayer.start();
        }
    }

    /**
     * Shared by both sound methods; it frees each player's native resources once playback ends.
     */
    MediaPlayer.OnCompletionListener releaseOnCompletion = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    };

    public void animation_Shake(ImageView imglogo) {
        Animation shake = AnimationUtils.loadAnimation(PlayScreen.this, R.anim.shake);
        imglogo.startAnimation(shake);
    }

    /**
     * Builds a fresh request and starts loading the next interstitial. It is called at startup and
     * again each time an ad closes, so one is usually ready when okDialog checks isLoaded.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void CorrectAnsDialog(final Boolean ISunloNextLevel) {
        img_back.setClickable(true);

        if (ISunloNextLevel) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View f = LayoutInflater.from(this).inflate(R.layout.dialog_ans, null);

            builder.setView(f);
            final AlertDialog alert = builder.show();
            alert.setCancelable(false);
            alert.setCanceledOnTouchOutside(false);

            final LinearLayout ll_lifelinedialog = (LinearLayout) f.findViewById(R.id.ll_lifelinedialog);
            final LinearLayout ll_selection = (LinearLayout) f.findViewById(R.id.ll_selection);
            ImageView img_star_ans = (ImageView) f.findViewById(R.id.img_star_ans);
            final TextView txt_ansReview = (TextView) f.findViewById(R.id.txt_ansReview);
            TextView txt_Points = (TextView) f.findViewById(R.id.txt_Points);


            ll_lifelinedialog.setVisibility(View.VISIBLE);
            ll_selection.setVisibility(View.VISIBLE);

            // Points map to stars and a label: 500 gives five stars, 400 four, 300 three, 200 two
            // and 100 one. Any other value leaves the layout's default image and text.
            int pointReceived = tbl_logo.TotalPointReceivedLogo(logo_id);
            if (pointReceived == 500) {
                txt_Points.setText("500");
                img_star_ans.setImageResource(getResources().getIdentifier("starfive", "drawable", getPackageName()));
                txt_ansReview.setText("Excellent");
            }

            if (pointReceived == 400) {
                txt_Points.setText("400");
                img_star_ans.setImageResource(getResources().getIdentifier("starfour", "drawable", getPackageName()));
                txt_ansReview.setText("Awesome");
            }

            if (pointReceived == 300) {
                txt_Points.setText("300");
                img_star_ans.setImageResource(getResources().getIdentifier("starthree", "drawable", getPackageName()));
                txt_ansReview.setText("Good");
            }

            if (pointReceived == 200) {
                txt_Points.setText("200");
                img_star_ans.setImageResource(getResources().getIdentifier("startwo", "drawable", getPackageName()));
                txt_ansReview.setText("Correct");
            }

            if (pointReceived == 100) {
                txt_Points.setText("100");
                img_star_ans.setImageResource(getResources().getIdentifier("starone", "drawable", getPackageName()));
                txt_ansReview.setText("Correct");
            }

            txt_ansReview.setText("Congratulations, New level unlocked!");

            final Handler handler = new Handler();
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (alert.isShowing()) {
                        alert.dismiss();

                        Intent i = new Intent(PlayScreen.this, Logo.class);
                        i.putExtra(BaseClass.intentlevel_id, levelid);
                        i.putExtra("intentLevelGroupID", intentLevelGroupID);
                        i.putExtra("intentLevelName", intentLevelName);
                        i.putExtra("intent_logoid", logo_id);
                        i.putExtra(BaseClass.intentGroupLevelName, intentlevelgroupname);
                        startActivity(i);
                    }
                }
            };

            // Dismissing the dialog by any route removes the pending runnable, so navigation
            // cannot fire after the dialog is gone.
            alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    handler.removeCallbacks(runnable);
                }
            });

            handler.postDelayed(runnable, 2000);

        } else {
            // The stored count starts at 5. Successive calls store 4, 3, 2, 1 and then 0, while
            // the field keeps 1 on that fifth call. The sixth call reads 0, resets the stored
            // value to 5 and leaves the field at 0, so okDialog may show the interstitial on that
            // call.
            AnswerCount = SharedPrefrenceUtil.getPrefrence(getApplicationContext(), SharedPrefrenceUtil.shareAnsCount, 5);

            if (AnswerCount == 0) {
                SharedPrefrenceUtil.setPrefrence(getApplicationContext(), SharedPrefrenceUtil.shareAnsCount, 5);
                okDialog();
                Log.i("count is 0", "0");
            } else {
                if (AnswerCount == 1) {
                    SharedPrefrenceUtil.setPrefrence(getApplicationContext(), SharedPrefrenceUtil.shareAnsCount, 0);
                } else {
                    AnswerCount = AnswerCount - 1;
                    Log.i("count is ", "" + AnswerCount);
                    SharedPrefrenceUtil.setPrefrence(getApplicationContext(), SharedPrefrenceUtil.shareAnsCount, AnswerCount);
                }
                okDialog();
            }
        }
    }

    /**
     * Shows the score dialog without the lifeline and selection sections, using a slide-animation
     * theme. After 1.5 s it either hands off to the interstitial or returns to Logo.
     */
    public void okDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.DialogSlideAnim));

        View f = LayoutInflater.from(this).inflate(R.layout.dialog_ans, null);

        builder.setView(f);
        final AlertDialog alert = builder.show();
        alert.setCancelable(false);
        alert.setCanceledOnTouchOutside(false);

        final LinearLayout ll_lifelinedialog = (LinearLayout) f.findViewById(R.id.ll_lifelinedialog);
        LinearLayout ll_selection = (LinearLayout) f.findViewById(R.id.ll_selection);
        ImageView img_star_ans = (ImageView) f.findViewById(R.id.img_star_ans);
        TextView txt_ansReview = (TextView) f.findViewById(R.id.txt_ansReview);
        TextView txt_Points = (TextView) f.findViewById(R.id.txt_Points);

        int pointReceived = tbl_logo.TotalPointReceivedLogo(logo_id);
        ll_lifelinedialog.setVisibility(View.GONE);
        ll_selection.setVisibility(View.GONE);

        if (pointReceived == 500) {
            txt_Points.setText("500");
            img_star_ans.setImageResource(getResources().getIdentifier("starfive", "drawable", getPackageName()));
            txt_ansReview.setText("Excellent");
        }

        if (pointReceived == 400) {
            txt_Points.setText("400");
            img_star_ans.setImageResource(getResources().getIdentifier("starfour", "drawable", getPackageName()));
            txt_ansReview.setText("Awesome");
        }

        if (pointReceived == 300) {
            txt_Points.setText("300");
            img_star_ans.setImageResource(getResources().getIdentifier("starthree", "drawable", getPackageName()));
            txt_ansReview.setText("Good");
        }

        if (pointReceived == 200) {
            txt_Points.setText("200");
            img_star_ans.setImageResource(getResources().getIdentifier("startwo", "drawable", getPackageName()));
            txt_ansReview.setText("Correct");
        }

        if (pointReceived == 100) {
            txt_Points.setText("100");
            img_star_ans.setImageResource(getResources().getIdentifier("starone", "drawable", getPackageName()));
            txt_ansReview.setText("Correct");
        }

        //Show interstitial when the answer counter has run down to zero

        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // When an ad is loaded and the countdown is at 0, ads on shows the interstitial,
                // and onAdClosed then navigates; ads off goes straight to Logo. Both of these
                // branches leave the dialog open. In every other case an open dialog is dismissed
                // and the screen returns to Logo.
                if (mInterstitialAd.isLoaded()) {
                    if (AnswerCount == 0) {
                        if (ISDisplayAd_v == 0) {
                            mInterstitialAd.show();
                        } else {
                            Intent i = new Intent(PlayScreen.this, Logo.class);
                            i.putExtra(BaseClass.intentlevel_id, levelid);
                            i.putExtra("intent_logoid", logo_id);
                            i.putExtra("intentLevelGroupID", intentLevelGroupID);
                            i.putExtra("intentLevelName", intentLevelName);
                            i.putExtra(BaseClass.intentGroupLevelName, intentlevelgroupname);
                            startActivity(i);
                        }
                    } else if (alert.isShowing()) {
                        alert.dismiss();
                        Intent i = new Intent(PlayScreen.this, Logo.class);
                        i.putExtra(BaseClass.intentlevel_id, levelid);
                        i.putExtra("intent_logoid", logo_id);
                        i.putExtra("intentLevelGroupID", intentLevelGroupID);
                        i.putExtra("intentLevelName", intentLevelName);
                        i.putExtra(BaseClass.intentGroupLevelName, intentlevelgroupname);
                        startActivity(i);
                    }

                } else if (alert.isShowing()) {
                    alert.dismiss();
                    Intent i = new Intent(PlayScreen.this, Logo.class);
                    i.putExtra(BaseClass.intentlevel_id, levelid);
                    i.putExtra("intent_logoid", logo_id);
                    i.putExtra("intentLevelGroupID", intentLevelGroupID);
                    i.putExtra("intentLevelName", intentLevelName);
                    i.putExtra(BaseClass.intentGroupLevelName, intentlevelgroupname);
                    startActivity(i);
                }
            }
        };

        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.removeCallbacks(runnable);
            }
        });


        handler.postDelayed(runnable, 1500);


    }

    /**
     * Yes opens InAppPurchase and finishes this screen; No only closes the prompt.
     */
    public void RedirectToINappPurchase() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Would you like to get more?");

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }

        });

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                baseclass.callAndFinishActivity(PlayScreen.this, InAppPurchase.class, null);


            }

        });

        builder.create();
        builder.show();
    }

    /**
     * Container of the banner; it is hidden when ISDisplayAd_v is non-zero.
     */
    RelativeLayout rladview;

    // Shake Header Images
    public void ShakeHeaderImage() {

        handler1 = new Handler();
        runnable_playchange = new Runnable() {
            public void run() {


                animation_ShakeHeader(layout_changemode, null);

                runnablehint1 = new Runnable() {
                    public void run() {

                        animation_ShakeHeader(null, img_hint1);

                        runnablehint2 = new Runnable() {
                            public void run() {

                                animation_ShakeHeader(null, img_hint2);

                                runnablelifeline = new Runnable() {
                                    public void run() {

                                        animation_ShakeHeader(layout_lifeline, null);

                                    }
                                };
                                handler1.postDelayed(runnablelifeline, 1000);

                            }
                        };
                        handler1.postDelayed(runnablehint2, 800);

                    }
                };
                handler1.postDelayed(runnablehint1, 650);

            }
        };
        handler1.postDelayed(runnable_playchange, 4000);
    }

    /**
     * Loads one shake animation and applies it to whichever of the two views is non-null; callers
     * pass exactly one.
     */
    public void animation_ShakeHeader(LinearLayout ll, ImageView img_shake) {

        final Animation shake = AnimationUtils.loadAnimation(PlayScreen.this, R.anim.shake_header);
        if (ll != null) {
            ll.startAnimation(shake);
        }
        if (img_shake != null) {
            img_shake.startAnimation(shake);
        }
    }

    /**
     * Removes every pending step of the header shake chain. If ShakeHeaderImage never ran,
     * handler1 is null and the catch absorbs the resulting exception.
     */
    public void StopAnimationHeader() {
        try {
            handler1.removeCallbacks(runnable_playchange);
            handler1.removeCallbacks(runnablehint1);
            handler1.removeCallbacks(runnablehint2);
            handler1.removeCallbacks(runnablelifeline);
        } catch (Exception e) {

        }
    }

}
