/*
 * Runs the quiz's home screen. It reads the sound and banner settings from shared preferences,
 * fills the group grid from the level-group table, and wires the buttons for sound, sharing,
 * rating, help, statistics, reset, purchase and the leaderboard. Four database helpers are opened
 * on one file in onCreate and closed together in onDestroy. A Play Games client is built in
 * onCreate, connected in onStart unless a sign-in flow or an explicit sign-out blocks it, and
 * disconnected in onStop. Failed connections go to onConnectionFailed, which can launch a
 * resolution whose result comes back to onActivityResult under RC_SIGN_IN.
 */
package com.jalreria.worldfamouscountrylogoquiz;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.stats.PlayerStats;
import com.google.android.gms.games.stats.Stats;
import com.google.example.games.basegameutils.BaseGameUtils;
import com.jalreria.worldfamouscountrylogoquiz.Adapter.AdatperGroup;
import com.jalreria.worldfamouscountrylogoquiz.Model.Model_group;
import com.jalreria.worldfamouscountrylogoquiz.controller.DialogBox;
import com.jalreria.worldfamouscountrylogoquiz.controller.SharedPrefrenceUtil;
import com.jalreria.worldfamouscountrylogoquiz.database.Tbl_Level_Group;
import com.jalreria.worldfamouscountrylogoquiz.database.Tbl_Logo;
import com.jalreria.worldfamouscountrylogoquiz.database.Tbl_Master;
import com.jalreria.worldfamouscountrylogoquiz.database.Tbl_level;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The activity is its own connection callback, its own connection-failure listener, and the click
 * listener for the sign-in and sign-out buttons. Every other view gets an anonymous listener set
 * up in onCreate.
 */
public class MainScreen extends Activity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener {
    ImageView img_sound, img_nosound, img_statatics, img_rate, img_share, img_more, img_adbanner, img_reset, img_help,
            img_leaderboard, imgInapp;
    DialogBox dialogBox;
    GridView gridview_group;
    CoordinatorLayout coordinatorLayout;
    /**
     * Holds the cached sound setting. onCreate reads it with a default of false, and onResume
     * reads it again with a default of true; the icon click handlers write the preference but not
     * this field.
     */
    Boolean shareIssound;
    private static final String MY_ACHIEVEMENT_ID = "YOUR_ACHIEVEMENT_ID";
    MediaPlayer mPlayer;
    /**
     * Backing list for the group grid. Unlock and reset replace it together with the adapter, so
     * grid positions in the item-click handler always index the same list the adapter is showing.
     */
    ArrayList<Model_group> array_group_image;
    AdatperGroup adapter_group;
    Tbl_Logo tbl_logo;
    Tbl_Level_Group tbl_level_group;
    Tbl_level tbl_level;
    Tbl_Master tbl_master;
    BaseClass baseClass;
    Calendar cal;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Request code given to the sign-in resolution helper. onActivityResult checks for it to tell
     * sign-in results apart from the leaderboard screen, which is started with code 100.
     */
    private static int RC_SIGN_IN = 9001;

    // Are we currently resolving a connection failure?
    private boolean mResolvingConnectionFailure = false;

    // Set to true to automatically start the sign in flow when the Activity starts.
    // Set to false to require the user to click the button in order to sign in.
    private boolean mAutoStartSignInflow = true;

    // Has the user clicked the sign-in button?
    private boolean mSignInClicked = false;

    /**
     * Set to true only by the sign-out button, after which onStart stops auto-connecting. Because
     * it is an instance field, it lasts only as long as this activity object.
     */
    boolean mExplicitSignOut = false;

    /**
     * Read only in onStart, together with mExplicitSignOut, to decide whether to skip connecting.
     */
    boolean mInSignInFlow = false; // set to true when you're in the middle of the sign in flow
    boolean vClickLeaderboard = false;
    /**
     * The last score total read from Grand_Total(). It is refreshed before each leaderboard
     * submission and whenever the statistics dialog opens.
     */
    int Grandtotal;
    /**
     * today is built by the share click from unpadded year, month and day fields. day_name is set
     * only when the daily points are granted, and the Sunday snackbar check reads it.
     */
    String today = "", day_name = "";
    /**
     * Banner slot from 1 to 10, read from preferences by ChangeBannerRANDOM. RandomBannerLink uses
     * it to choose the store link that matches the banner image shown.
     */
    int randomAppCounter = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_screen);
        baseClass = new BaseClass();
        dialogBox = new DialogBox();
        img_nosound = (ImageView) findViewById(R.id.img_nosound);
        img_sound = (ImageView) findViewById(R.id.img_sound);
        img_adbanner = (ImageView) findViewById(R.id.img_adbanner);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        gridview_group = (GridView) findViewById(R.id.gridview_group);
        img_statatics = (ImageView) findViewById(R.id.img_statatics);

        img_share = (ImageView) findViewById(R.id.img_share);
        img_rate = (ImageView) findViewById(R.id.img_rate);
        img_more = (ImageView) findViewById(R.id.img_more);
        img_help = (ImageView) findViewById(R.id.img_help);
        img_leaderboard = (ImageView) findViewById(R.id.img_leaderboard);
        imgInapp = (ImageView) findViewById(R.id.imgInapp);

        findViewById(R.id.sign_in_button).setOnClickListener(this);
        findViewById(R.id.sign_out_button).setOnClickListener(this);
        array_group_image = new ArrayList<Model_group>();
        // Puts the window in fullscreen mode, hiding the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Exactly one of the two sound icons is visible. The stored flag picks which one, and it
        // counts as off when the preference has never been written.
        shareIssound = SharedPrefrenceUtil.getPrefrence(getApplicationContext(),
                SharedPrefrenceUtil.Issound, false);
        if (shareIssound) {
            img_sound.setVisibility(View.VISIBLE);
            img_nosound.setVisibility(View.GONE);
        } else {
            img_nosound.setVisibility(View.VISIBLE);
            img_sound.setVisibility(View.GONE);
        }
        // Tapping the sound-on icon turns sound off. It swaps the icons and stores false; the
        // no-sound handler below does the reverse and stores true.
        img_sound.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                img_nosound.setVisibility(View.VISIBLE);
                img_sound.setVisibility(View.GONE);
                SharedPrefrenceUtil.setPrefrence(getApplicationContext(),
                        SharedPrefrenceUtil.Issound, false);
            }
        });
        img_nosound.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                img_sound.setVisibility(View.VISIBLE);
                img_nosound.setVisibility(View.GONE);
                SharedPrefrenceUtil.setPrefrence(getApplicationContext(),
                        SharedPrefrenceUtil.Issound, true);
            }
        });


        // All four helpers open the same file, worldfamouslogo.db, at version 4. Each one is
        // closed in onDestroy, so any helper added here needs a matching close there.
        tbl_level_group = new Tbl_Level_Group(getApplicationContext(), "worldfamouslogo.db", null, 4);
        tbl_master = new Tbl_Master(getApplicationContext(), "worldfamouslogo.db", null, 4);
        tbl_level = new Tbl_level(getApplicationContext(), "worldfamouslogo.db", null, 4);
        tbl_logo = new Tbl_Logo(getApplicationContext(), "worldfamouslogo.db", null, 4);
        // MediaPlayer.create returns null if the resource can't be prepared, which is why
        // onDestroy checks for null before releasing it.
        mPlayer = MediaPlayer.create(this, R.raw.startgame);


        // Create the Google Api Client with access to Games
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .build();

        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                vClickLeaderboard = true;
                Grandtotal = tbl_master.Grand_Total();
                // Sends the same total twice: once through the plain submit call and once through
                // the immediate variant. Both use the leaderboard id from resources.
                Games.Leaderboards.submitScore(mGoogleApiClient, getResources().getString(R.string.LEADERBOARD_ID), Grandtotal);
                Games.Leaderboards.submitScoreImmediate(mGoogleApiClient, getResources().getString(R.string.LEADERBOARD_ID), Grandtotal);
            }
        }

        imgInapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the purchase screen class to BaseClass with no extras.
                baseClass.callAndFinishActivity(MainScreen.this, InAppPurchase.class, null);
            }
        });

        img_help.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                DialogBox.help_dialog_main(MainScreen.this);
            }
        });

        // When the master table reports that the daily points were granted, two snackbars are
        // posted on the main thread, one at 3000 ms and one at 6000 ms. This staggering keeps the
        // second from replacing the first straight away.
        Boolean IsIncreaseEverdaypoints = tbl_master.IncreaseEverydayPoints();
        if (IsIncreaseEverdaypoints) {
            // Locale.ENGLISH keeps the day name in English whatever the device language is, so the
            // later comparison with "Sunday" still works.
            day_name = Calendar.getInstance().getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH);
            Handler handler1 = new Handler();
            Runnable worker = new Runnable() {
                @Override
                public void run() {
                    baseClass.snackbar(coordinatorLayout, "Congratulation you have got 1000 game points!");
                }
            };
            // Runs the congratulation snackbar after 3 seconds on the main thread, where the
            // Handler was created.
            handler1.postDelayed(worker, 3000);

            Handler handler2 = new Handler();
            Runnable worker2 = new Runnable() {
                @Override
                public void run() {
                    // day_name holds today's day name, set when the points were given.
                    if (day_name.equalsIgnoreCase("Sunday")) {
                        baseClass.snackbar(coordinatorLayout, "Get 10000 game points every time when you share!");
                    }
                }
            };
            // The share reminder is posted at 6 seconds but is shown only if the day name captured
            // above equals "Sunday", ignoring case.
            handler2.postDelayed(worker2, 6000);
        }


        // Fills the grid from the level-group table. The adapter gets the application context
        // rather than the activity.
        array_group_image = tbl_level_group.getGroupImage();
        adapter_group = new AdatperGroup(getApplicationContext(), array_group_image);
        gridview_group.setAdapter(adapter_group);

        // Shows this launch's banner and advances the stored slot, so the next launch shows the
        // next banner.
        ChangeBannerRANDOM();

        img_adbanner.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                RandomBannerLink();
            }
        });

        img_more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                BaseClass.RedirectToPlayStore(MainScreen.this, "https://play.google.com/store/apps/developer?id=SampleStudio&hl=en");
            }
        });

        img_rate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                BaseClass.RedirectToPlayStore(MainScreen.this, getResources().getString(R.string.strRedirectToPlayStore));
            }
        });

        img_statatics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayDialogWindow();
            }
        });

        img_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Calendar.MONTH starts at zero, so 1 is added: a MONTH value of 0 becomes "1".
                // The fields are not zero-padded, so day 5 gives "5".
                cal = Calendar.getInstance();
                String year = String.valueOf(cal.get(Calendar.YEAR));
                String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
                String day = String.valueOf(cal.get(Calendar.DATE));
                today = year + "-" + month + "-" + day;
                FBDialog(today);
            }
        });


        gridview_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id and name are final because the unlock dialog's Yes callback reads the
                // group id after this method has returned.
                final int levelgroupID = array_group_image.get(position).getLevel_group_id();
                final String groupname = array_group_image.get(position).getLevel_group_name();
                // A flag value of 1 opens the Level screen, passing the group id and name as
                // extras. Any other value takes the unlock path below.
                if (array_group_image.get(position).getIslocked() == 1) {
                    Intent i = new Intent(MainScreen.this, Level.class);
                    i.putExtra(BaseClass.intentGroupLevelid, levelgroupID);
                    i.putExtra(BaseClass.intentGroupLevelName, groupname);
                    startActivity(i);
                } else {
                    // Unlocking needs a grand total of at least 100000. For example, 99999 shows
                    // the "points needed" dialog, while 100000 offers the Yes/No confirmation.
                    if (tbl_master.Grand_Total() >= 100000) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainScreen.this);
                        builder.setMessage("$1,00,000 game points will be deducted!");
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // After unlocking in the table, the list is reloaded and a new
                                // adapter is set. This redraws the changed flag and keeps
                                // array_group_image in step with the adapter for later clicks.
                                tbl_level_group.UnlockGroupLevel(levelgroupID);
                                array_group_image = tbl_level_group.getGroupImage();
                                adapter_group = new AdatperGroup(getApplicationContext(), array_group_image);
                                gridview_group.setAdapter(adapter_group);
                                adapter_group.notifyDataSetChanged();
                            }
                        });
                        builder.create();
                        builder.show();

                    } else {
                        DialogBox.dialog(MainScreen.this, "1,00,000 points needed, let’s solve few more logos to unlock!");
                    }
                }
            }
        });

        img_leaderboard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The leaderboard needs a connected client; otherwise a "not signed in" dialog is
                // shown instead.
                if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                    // checkPlayerStats runs asynchronously and only writes to the log. The
                    // leaderboard screen is started with code 100, which onActivityResult does not
                    // handle because it acts only on RC_SIGN_IN.
                    checkPlayerStats();
                    Grandtotal = tbl_master.Grand_Total();
                    Games.Leaderboards.submitScore(mGoogleApiClient, getResources().getString(R.string.LEADERBOARD_ID), Grandtotal);
                    startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, getResources().getString(R.string.LEADERBOARD_ID)), 100);
                } else {
                    DialogBox.dialog(MainScreen.this, "Sorry,You are not signin!");
                }
            }
        });


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Skips connecting while a sign-in flow is marked as running or after the user signed out.
        // Otherwise connect() starts the attempt, and the outcome arrives later in onConnected or
        // onConnectionFailed.
        if (mInSignInFlow || mExplicitSignOut) {
            return;
        }
        mGoogleApiClient.connect();
    }

    @Override
    protected void onStop() {
        // Disconnecting here pairs with the connect in onStart, so each visible period of the
        // activity opens and closes the connection once.
        mGoogleApiClient.disconnect();
        super.onStop();

    }

    public void checkPlayerStats() {
        // Passing false for forceReload lets the Games API answer from cached stats instead of
        // always fetching fresh ones.
        PendingResult<Stats.LoadPlayerStatsResult> result = Games.Stats.loadPlayerStats(mGoogleApiClient, false);

        result.setResultCallback(new ResultCallback<Stats.LoadPlayerStatsResult>() {
            @Override
            public void onResult(Stats.LoadPlayerStatsResult loadPlayerStatsResult) {
                Status status = loadPlayerStatsResult.getStatus();
                // On success, each stat is only logged. The thresholds are more than 7 days since
                // last play, more than 1000 sessions, and a churn probability equal to 1.
                if (status.isSuccess()) {
                    PlayerStats playerStats = loadPlayerStatsResult.getPlayerStats();
                    if (playerStats != null) {
                        Log.d("player status", "Player stats loaded");
                        if (playerStats.getDaysSinceLastPlayed() > 7) {
                            Log.d("player status", "It's been longer than a week");
                        }
                        if (playerStats.getNumberOfSessions() > 1000) {
                            Log.d("player status", "Veteran player");
                        }

                        if (playerStats.getChurnProbability() == 1) {
                            Log.d("player status", "Player is at high risk of churn");
                        }


                    }
                } else {
                    Log.d("player status", "Failed to fetch Stats Data status: " + status.getStatusMessage());
                }
            }
        });
    }


    /**
     * Reads the stored slot, defaulting to 1, shows that slot's banner and stores the next slot,
     * with 10 wrapping back to 1. For example, a stored 3 shows airforce_combat_3 and stores 4. A
     * stored value outside 1 to 10 matches no branch, so the image and the stored value stay as
     * they are.
     */
    public void ChangeBannerRANDOM() {
        randomAppCounter = SharedPrefrenceUtil.getPrefrence(getApplicationContext(),
                SharedPrefrenceUtil.randomAPPBanner, 1);
        if (randomAppCounter == 1) {
            SharedPrefrenceUtil.setPrefrence(getApplicationContext(), SharedPrefrenceUtil.randomAPPBanner, 2);
            img_adbanner.setImageResource(R.drawable.speedytruck_1);
        } else if (randomAppCounter == 2) {
            SharedPrefrenceUtil.setPrefrence(getApplicationContext(), SharedPrefrenceUtil.randomAPPBanner, 3);
            img_adbanner.setImageResource(R.drawable.speedystuntbike_2);
        } else if (randomAppCounter == 3) {
            SharedPrefrenceUtil.setPrefrence(getApplicationContext(), SharedPrefrenceUtil.randomAPPBanner, 4);
            img_adbanner.setImageResource(R.drawable.airforce_combat_3);
        } else if (randomAppCounter == 4) {
            SharedPrefrenceUtil.setPrefrence(getApplicationContext(), SharedPrefrenceUtil.randomAPPBanner, 5);
            img_adbanner.setImageResource(R.drawable.rocketgirlpink_princess_4);
        } else if (randomAppCounter == 5) {
            SharedPrefrenceUtil.setPrefrence(getApplicationContext(), SharedPrefrenceUtil.randomAPPBanner, 6);
            img_adbanner.setImageResource(R.drawable.biker_ninja_5);
        } else if (randomAppCounter == 6) {
            SharedPrefrenceUtil.setPrefrence(getApplicationContext(), SharedPrefrenceUtil.randomAPPBanner, 7);
            img_adbanner.setImageResource(R.drawable.world_famous_6);
        } else if (randomAppCounter == 7) {
            SharedPrefrenceUtil.setPrefrence(getApplicationContext(), SharedPrefrenceUtil.randomAPPBanner, 8);
            img_adbanner.setImageResource(R.drawable.glowman_7);
        } else if (randomAppCounter == 8) {
            SharedPrefrenceUtil.setPrefrence(getApplicationContext(), SharedPrefrenceUtil.randomAPPBanner, 9);
            img_adbanner.setImageResource(R.drawable.jumpboy_8);
        } else if (randomAppCounter == 9) {
            SharedPrefrenceUtil.setPrefrence(getApplicationContext(), SharedPrefrenceUtil.randomAPPBanner, 10);
            img_adbanner.setImageResource(R.drawable.powerplan_9);
        } else if (randomAppCounter == 10) {
            SharedPrefrenceUtil.setPrefrence(getApplicationContext(), SharedPrefrenceUtil.randomAPPBanner, 1);
            img_adbanner.setImageResource(R.drawable.knowtheworld_10);
        }
    }

    /**
     * The 10000 points are credited through the master table as soon as Share is tapped, before
     * the share intent is launched and regardless of what the user does in the share sheet. Cancel
     * does nothing but close the dialog.
     */
    public void FBDialog(final String today) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Get 10000 points on sharing with Friends & Family!");

        builder.setPositiveButton("Share", new DialogInterface.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(DialogInterface dialog, int which) {

                tbl_master.IncrementOrDecrementEverdayPoints_F(10000, 0);
                BaseClass.share_intent(MainScreen.this, getResources().getString(R.string.share_msg));

            }

        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create();
        builder.show();
    }


    @Override
    protected void onRestart() {
        super.onRestart();

    }


    /**
     * Back asks for confirmation instead of leaving at once. Only Yes calls finish(), and No just
     * closes the dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit?");

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.create();
        builder.show();


    }

    /**
     * Closes every helper opened in onCreate, clears the group list and releases the media player
     * if one was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        tbl_level_group.close();
        tbl_level.close();
        tbl_master.close();
        tbl_logo.close();
        array_group_image.clear();
        if (mPlayer != null) {
            mPlayer.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cached sound flag each time the screen comes back, since other screens may
        // have changed the preference.
        shareIssound = SharedPrefrenceUtil.getPrefrence(getApplicationContext(),
                SharedPrefrenceUtil.Issound, true);
    }

    /**
     * Inflates the statistics layout into a light-themed dialog. show() returns the dialog so its
     * background can be made translucent and so the OK and reset handlers can dismiss it.
     */
    public void displayDialogWindow() {
        final AlertDialog.Builder loginDialog;
        loginDialog = new AlertDialog.Builder(new ContextThemeWrapper(
                MainScreen.this, android.R.style.Theme_DeviceDefault_Light_Dialog));

        LayoutInflater factory = LayoutInflater.from(MainScreen.this);
        View f = factory.inflate(R.layout.statatics, null);

        loginDialog.setView(f);

        final AlertDialog dialog_sta = loginDialog.show();
        dialog_sta.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black_trans)));

        TextView btn_ok = (TextView) f.findViewById(R.id.btn_ok);
        // Points the img_reset field at the reset icon of the dialog that was just inflated; each
        // opening of the dialog replaces it.
        img_reset = (ImageView) f.findViewById(R.id.img_reset);

        TextView txt_totalPoints = (TextView) f.findViewById(R.id.txt_totalPoints);
        TextView txt_totalStar = (TextView) f.findViewById(R.id.txt_totalStar);
        TextView txt_totalLevelUnlock = (TextView) f.findViewById(R.id.txt_totalLevelUnlock);
        TextView txt_totalLogoSolved = (TextView) f.findViewById(R.id.txt_totalLogoSolved);
        TextView txt_fhused = (TextView) f.findViewById(R.id.txt_fhused);
        TextView txt_shused = (TextView) f.findViewById(R.id.txt_shused);
        TextView txt_lifelineused = (TextView) f.findViewById(R.id.txt_lifelineused);

        // TotalLogoSolved is called twice: true gives the count shown before the slash and false
        // the count shown after it. Values of 12 and 300, for example, display as "12/300".
        int TotalStartReceived = tbl_master.TotalStartReceived();
        int TotallevelUnlock = tbl_master.TotallevelUnlock();
        int TotalLevel = tbl_master.TotalLevel();
        int TotalLogoSolved = tbl_master.TotalLogoSolved(true);
        int Totallogo = tbl_master.TotalLogoSolved(false);
        int TotalFHused = tbl_master.TotalFHused();
        int TotalSHused = tbl_master.TotalSHused();
        int TotalFBlifelineHused = tbl_master.TotalFBlifelineHused();

        Grandtotal = tbl_master.Grand_Total();
        Log.i("grandtotal", "" + Grandtotal);

        txt_totalPoints.setText("" + Grandtotal);
        txt_totalStar.setText("" + TotalStartReceived);
        // Shown as unlocked over total, so 3 unlocked of 40 levels reads "3/40".
        txt_totalLevelUnlock.setText(TotallevelUnlock + "/" + TotalLevel);
        txt_totalLogoSolved.setText(TotalLogoSolved + "/" + Totallogo);
        txt_fhused.setText("" + TotalFHused);
        txt_shused.setText("" + TotalSHused);
        txt_lifelineused.setText("" + TotalFBlifelineHused);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                dialog_sta.dismiss();

            }
        });
        img_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainScreen.this);
                builder.setMessage("Reset will start the game from beginning, you will lose all your collections.\n" +
                        "Are you sure you want to reset game?");

                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resets the group, level and logo tables, then rebuilds the grid the same
                        // way as the unlock path. The statistics dialog is closed afterwards,
                        // because its numbers were read before the reset.
                        tbl_level_group.ResetTbl_Level_Group();
                        tbl_level.ResetTbl_Level();
                        tbl_logo.ResetTbl_logo();
                        array_group_image = tbl_level_group.getGroupImage();
                        adapter_group = new AdatperGroup(getApplicationContext(), array_group_image);
                        gridview_group.setAdapter(adapter_group);
                        adapter_group.notifyDataSetChanged();
                        baseClass.snackbar(coordinatorLayout, "Reset is done!");
                        dialog_sta.dismiss();
                    }
                });
                builder.create();
                builder.show();
            }
        });
    }

    @Override
    public void onConnected(final Bundle bundle) {
        // Once connected, both sign-in and sign-out buttons are hidden.
        findViewById(R.id.sign_in_button).setVisibility(View.GONE);
        findViewById(R.id.sign_out_button).setVisibility(View.GONE);
    }

    @Override
    public void onConnectionSuspended(int i) {
        // When the connection is suspended, it simply asks the client to connect again.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Stops a second resolution from starting while one is already showing.
        if (mResolvingConnectionFailure) {
            // Already resolving
            return;
        }

        // If the sign in button was clicked or if auto sign-in is enabled,
        // launch the sign-in flow
        if (mSignInClicked || mAutoStartSignInflow) {
            // Clearing both triggers means the automatic flow runs at most once per activity
            // instance. After that, only a tap on the sign-in button lets a failure start another
            // resolution.
            mAutoStartSignInflow = false;
            mSignInClicked = false;
            mResolvingConnectionFailure = true;

            // Attempt to resolve the connection failure using BaseGameUtils.
            // The R.string.signin_other_error value should reference a generic
            // error string in your strings.xml file, such as "There was
            // an issue with sign-in, please try again later."
            if (!BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, connectionResult,
                    RC_SIGN_IN, getString(R.string.signin_other_error))) {
                // When the helper cannot start a resolution, the flag is cleared so that a later
                // failure can try again.
                mResolvingConnectionFailure = false;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A sign-in result clears both flags. RESULT_OK triggers a reconnect; any other result
        // shows the sign-in failure message through BaseGameUtils.
        if (requestCode == RC_SIGN_IN) {
            mSignInClicked = false;
            mResolvingConnectionFailure = false;
            if (resultCode == RESULT_OK) {
                mGoogleApiClient.connect();
            } else {
                // Bring up an error dialog to alert the user that sign-in
                // failed. The R.string.signin_failure should reference an error
                // string in your strings.xml file that tells the user they
                // could not be signed in, such as "Unable to sign in."
                BaseGameUtils.showActivityResultError(this,
                        requestCode, resultCode, R.string.signin_failure);
            }
        }
    }

    private void signInClicked() {
        mSignInClicked = true;
        mGoogleApiClient.connect();
    }

    private void signOutclicked() {
        mSignInClicked = false;
        Games.signOut(mGoogleApiClient);

    }

    @Override
    public void onClick(View view) {
        // Setting mSignInClicked before connecting lets onConnectionFailed start a resolution even
        // after the automatic attempt has been used up.
        if (view.getId() == R.id.sign_in_button) {
            // start the asynchronous sign in flow
            mSignInClicked = true;
            mGoogleApiClient.connect();
        } else if (view.getId() == R.id.sign_out_button) {
            // sign out; the user explicitly signed out, so turn off auto sign in
            mSignInClicked = false;
            // Marks an explicit sign-out so that onStart no longer auto-connects. signOut is
            // called only when the client is connected.
            mExplicitSignOut = true;

            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                Games.signOut(mGoogleApiClient);
            }

            // show the sign-in button again and hide the sign-out button
            findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
            findViewById(R.id.sign_out_button).setVisibility(View.GONE);

            // Disconnects after signing out; the sign-in button was made visible just above so the
            // user can connect again.
            mGoogleApiClient.disconnect();

        }
    }

    /**
     * randomAppCounter still holds the slot that ChangeBannerRANDOM read before it stored the next
     * one, so the link opened always matches the banner on screen. A value outside 1 to 10 does
     * nothing.
     */
    public void RandomBannerLink() {
        if (randomAppCounter == 1) {
            BaseClass.RedirectToPlayStore(MainScreen.this, getResources().getString(R.string.speedytruck_1));

        } else if (randomAppCounter == 2) {
            BaseClass.RedirectToPlayStore(MainScreen.this, getResources().getString(R.string.speedystuntbike_2));

        } else if (randomAppCounter == 3) {
            BaseClass.RedirectToPlayStore(MainScreen.this, getResources().getString(R.string.airforce_combat_3));

        } else if (randomAppCounter == 4) {
            BaseClass.RedirectToPlayStore(MainScreen.this, getResources().getString(R.string.rocketgirlpink_princess_4));


        } else if (randomAppCounter == 5) {
            BaseClass.RedirectToPlayStore(MainScreen.this, getResources().getString(R.string.biker_ninja_5));

        } else if (randomAppCounter == 6) {
            BaseClass.RedirectToPlayStore(MainScreen.this, getResources().getString(R.string.world_famous_6));


        } else if (randomAppCounter == 7) {
            BaseClass.RedirectToPlayStore(MainScreen.this, getResources().getString(R.string.glowman_7));

        } else if (randomAppCounter == 8) {
            BaseClass.RedirectToPlayStore(MainScreen.this, getResources().getString(R.string.jumpboy_8));


        } else if (randomAppCounter == 9) {
            BaseClass.RedirectToPlayStore(MainScreen.this, getResources().getString(R.string.powerplan_9));

        } else if (randomAppCounter == 10) {
            BaseClass.RedirectToPlayStore(MainScreen.this, getResources().getString(R.string.knowtheworld_10));

        }

    }
}
