/*
 * Shows a splash screen and, on first launch, fills the quiz database before opening MainScreen.
 * onCreate builds four table helpers on one database file and reads an entry check and a logo
 * count, and onResume schedules a Runnable 2000 ms later that either opens MainScreen or starts
 * InsertDatadb. InsertDatadb runs a timed progress bar, then inserts level groups, levels and
 * logos from resource arrays, applies the unlock updates and writes the master row last.
 * onPostExecute re-reads the entry check and opens MainScreen only when it now returns 1. onStart
 * and onStop pair the app-indexing start and end with connect and disconnect.
 */
package com.jalreria.worldfamouscountrylogoquiz;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.jalreria.worldfamouscountrylogoquiz.database.Tbl_Level_Group;
import com.jalreria.worldfamouscountrylogoquiz.database.Tbl_Logo;
import com.jalreria.worldfamouscountrylogoquiz.database.Tbl_Master;
import com.jalreria.worldfamouscountrylogoquiz.database.Tbl_level;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class SplashScreen extends Activity {

    /**
     * These list fields stay empty until doInBackground fills them from string arrays on the
     * worker thread.
     */
    ArrayList<String> array_levelGroupName;
    ArrayList<String> array_levelGroupImage;
    ArrayList<String> array_levelGrouplockImage;

    ArrayList<String> arraylevelname;
    ArrayList<String> arraylevelimage;

    ArrayList<String> arraylogoname;
    ArrayList<String> arrayFirsthint;
    ArrayList<String> arraySecondhint;
    ArrayList<String> arraycountryname;
    ArrayList<String> arraycapital;
    ArrayList<String> arraypopulation;
    ArrayList<String> arraytoatal_area;
    ArrayList<String> arrayslogan;
    ArrayList<String> arraylogoimage;
    ArrayList<String> arraysimilarchar;
    ArrayList<Integer> array_levelgroupid;
    ArrayList<Integer> arraylevelid;
    ArrayList<Integer> array_levelpoint;
    ArrayList<Integer> array_unlocklevel;

    /**
     * Main-thread handler that delays mRunnable. onPause removes any pending post.
     */
    private Handler mHandler;

    private Runnable mRunnable;

    Calendar cal;

    Button btn_droptable;
    private GoogleApiClient client;

    BaseClass baseclass;
    /**
     * Entry check read in onCreate, unboxed in the Runnable and read again in onPostExecute.
     */
    Integer Isdata;
    /**
     * Progress counter from 0 to 150, advanced by the worker loop. It is a field on the activity,
     * not on the task.
     */
    private int mProgressStatus = 0;
    /**
     * Set just before InsertDatadb starts, so onResume posts no further decision while data loads.
     */
    private boolean isLoading = false;

    Tbl_Master tbl_master;
    Tbl_Level_Group tbl_levle_group;
    Tbl_level tbl_level;
    Tbl_Logo tbl_logo;
    int countlogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);
        baseclass=new BaseClass();

        btn_droptable=(Button)findViewById(R.id.btn_droptable);
        // All four helpers use the same database name and version 4, so each one works on one
        // shared file.
        tbl_master = new Tbl_Master(getApplicationContext(),
                "worldfamouslogo.db", null, 4);
        tbl_levle_group = new Tbl_Level_Group(getApplicationContext(),
                "worldfamouslogo.db", null, 4);
        tbl_level = new Tbl_level(getApplicationContext(),
                "worldfamouslogo.db", null, 4);
        tbl_logo = new Tbl_Logo(getApplicationContext(),
                "worldfamouslogo.db", null, 4);

        // The drop button calls droplogotable on the current logo helper at any time, separate
        // from the splash flow.
        btn_droptable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tbl_logo.droplogotable();
            }
        });

         // Both values are read once here on the main thread. The Runnable uses these values and
         // does not query again.
         Isdata=tbl_master.get_Entrycheck();
        countlogo=tbl_logo.CountLOGO();
        Log.i("isdata", "" + Isdata);
        mHandler = new Handler();

        mRunnable=new Runnable() {
            @Override
            public void run() {
                // Unboxes the Integer, so the first-load branch runs only when the check returned
                // exactly 0.
                if(Isdata==0){
                    Log.i("countlogo1", "" + countlogo);
                    // logo table is incomplete: drop it and recreate the tables
                    if(countlogo!=2198){
                        Log.i("countlogo", "" + countlogo);
                        Log.i("countlogo", "2198");
                        tbl_logo.droplogotable();
                        // Fresh helper objects replace the fields, so the insert task and
                        // onDestroy use these new instances.
                        tbl_master = new Tbl_Master(getApplicationContext(),
                                "worldfamouslogo.db", null, 4);
                        tbl_levle_group = new Tbl_Level_Group(getApplicationContext(),
                                "worldfamouslogo.db", null, 4);
                        tbl_level = new Tbl_level(getApplicationContext(),
                                "worldfamouslogo.db", null, 4);
                        tbl_logo = new Tbl_Logo(getApplicationContext(),
                                "worldfamouslogo.db", null, 4);
                    }
                    // Set before execute so that a pause and resume during loading posts no second
                    // decision.
                    isLoading = true;
                    new InsertDatadb().execute();
                }
                else{
                    Log.i("countlogo", "" + countlogo);
                    // An existing database skips loading and goes straight to MainScreen with a
                    // null extra argument.
                    baseclass.callAndFinishActivity(SplashScreen.this,MainScreen.class,null);
                }
            }
        };

        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume until the data load starts, so the splash decision runs 2000 ms
        // after the activity becomes visible; onPause removes a pending post.
        if (!isLoading) {
            mHandler.postDelayed(mRunnable, 2000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pending decision waits for the next resume; a running InsertDatadb carries on and opens
        // the main screen when it is done.
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    protected void onStart() {
        super.onStart();

        client.connect();
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "New Logo Quiz",
                Uri.parse("http://www.quizapp.example"),
                Uri.parse("android-app://com.example.quizapp/http/www.quizapp.example")
        );
        AppIndex.AppIndexApi.start(client, viewAction);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the helper objects held in the fields at this point, including any replaced in
        // the Runnable.
        tbl_logo.close();
        tbl_master.close();
        tbl_levle_group.close();
        tbl_level.close();
    }

    /**
     * Runs on the first load. The UI-thread callbacks drive the dialog, and doInBackground does
     * the timing and all the inserts.
     */
    private class InsertDatadb extends AsyncTask<String, Integer, String> {

        ProgressDialog mProgressDialog1;

        /**
         * show  progress dialog
         */
        @Override
        protected void onPreExecute() {
            // Horizontal style with max 150 matches the 150 steps of the worker loop, so the bar
            // fills once.
            mProgressDialog1 = new ProgressDialog(SplashScreen.this);
            mProgressDialog1.setMessage("Gathering Logos...");
            mProgressDialog1.setIndeterminate(false);
            // Both the back key and outside touches are blocked, so the dialog stays up until
            // onPostExecute dismisses it.
            mProgressDialog1.setCancelable(false);
            mProgressDialog1.setCanceledOnTouchOutside(false);
            // Null formats hide the "n/150" and percent text, so only the bar and message show.
            mProgressDialog1.setProgressNumberFormat(null);
            mProgressDialog1.setProgressPercentFormat(null);
            mProgressDialog1.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog1.setMax(150);
            mProgressDialog1.show();

        }


        @Override
        protected String doInBackground(String... params) {

            // There are 150 steps of 100 ms each, so the inserts begin only after at least 15
            // seconds.
            while (mProgressStatus < 150) {
                try {
                    mProgressStatus += 1;
                    publishProgress(mProgressStatus);
                    Thread.sleep(100);
                } catch (Exception e) {
                    Log.d("Exception", e.toString());
                }
            }


            cal = Calendar.getInstance();
            String yr = String.valueOf(cal.get(Calendar.YEAR));
            // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12. No field is zero-padded, so
            // month 3 day 5 gives "-3-5".
            String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
            String date = String.valueOf(cal.get(Calendar.DATE));
            String complete_date = yr + "-" + month + "-" + date;

            array_levelGroupName=new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.LevelGroupName)));
            array_levelGroupImage=new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.LevelGroupImage)));
            array_levelGrouplockImage=new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.LevelGrouplockImage)));

                Log.i("levelgroupsize",""+array_levelGroupImage.size());

            // Level groups go in first, then levels, then logos. The unlock updates run after all
            // three inserts.
            tbl_levle_group.insertTblLevelGroup(array_levelGroupName,array_levelGroupImage,array_levelGrouplockImage);

            // These are local int arrays read from integer resources and passed straight to
            // insertTblLevel.
            int[] array_levelgroupid=getResources().getIntArray(R.array.levelgroupid);
            arraylevelname=new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.LevelName)));
            arraylevelimage=new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.LevelImage)));
            int[] array_levelpoint=getResources().getIntArray(R.array.level_point);

            tbl_level.insertTblLevel(array_levelgroupid,arraylevelname,arraylevelimage,array_levelpoint);

            int[] arraylevelid=getResources().getIntArray(R.array.level_id);
            arraylogoname=new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.Logoname)));
            arrayFirsthint=new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.firsthint)));
            arraySecondhint=new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.secondhint)));
            arraycountryname=new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.countryname)));
            arraycapital=new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.capital)));
            arraypopulation=new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.population)));
            arraytoatal_area=new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.total_area)));
            arrayslogan=new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.slogan)));
            int[] array_unlocklevel=getResources().getIntArray(R.array.unlocklevel);
            arraylogoimage=new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.logoimage)));
            arraysimilarchar=new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.similar_character)));
                        tbl_logo.insertTbl_logo(
                                arraylevelid,
                                arraylogoname,arrayFirsthint,arraySecondhint,
                                arraycountryname,
                                arraycapital,
                                arraypopulation,
                                arraytoatal_area,
                                arrayslogan,array_unlocklevel,
                                arraylogoimage,arraysimilarchar
                        );

            // The unlock updates run only after every row exists, so they see the full tables.
            tbl_levle_group.UpdateToUnlockLevelGroup();
            tbl_level.UpdateToUnlockLevel();

            // The master row is written last. A failure in an earlier insert stops the task before
            // this line.
            tbl_master.insertTbl_Master("1", complete_date);
            return "";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Step 50 arrives about 5 seconds in, and the message changes once then. Every step
            // still updates the bar.
            if(values[0]==50){
                mProgressDialog1.setMessage("Preparing Game");
            }
            mProgressDialog1.setProgress(values[0]);

        }

        @Override
        protected void onPostExecute(String message) {
            // Dismisses the dialog before leaving. If the check does not return 1, the activity
            // stays on the splash screen with no dialog.
            mProgressDialog1.dismiss();
            // Re-reads on the UI thread after the worker has written the master row.
            Isdata=tbl_master.get_Entrycheck();
            if (Isdata == 1) {
                baseclass.callAndFinishActivity(SplashScreen.this, MainScreen.class,null);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Builds the same view action as onStart so that end closes the session start opened.
        // Disconnect comes after end.
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "New Logo Quiz",
                Uri.parse("http://www.quizapp.example"),
                Uri.parse("android-app://com.example.quizapp/http/www.quizapp.example")
        );
        AppIndex.AppIndexApi.end(client, viewAction);
        client.disconnect();
    }
}
