/*
 * Robolectric tests that drive PlayScreen, the screen where one logo is guessed, by typing
 * answers, clicking its buttons and advancing the main looper through App helpers. Results are
 * read back from the answer dialog, started intents, toasts and the Tbl_Master, Tbl_Logo and level
 * tables. Each test opens a logo with App.play(level, index); index 0 is expected to be France and
 * index 1 Germany. Checks that follow a delayed step come only after App.idle has run the clock
 * past the delays the screen posts.
 */
package com.jalreria.worldfamouscountrylogoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreria.worldfamouscountrylogoquiz.controller.SharedPrefrenceUtil;
import com.jalreria.worldfamouscountrylogoquiz.database.Tbl_Logo;
import com.jalreria.worldfamouscountrylogoquiz.database.Tbl_Master;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayScreenTest {

    private static final String TIP = "Don’t know the answer, ask your friends on FB or Whatsapp!";
    /**
     * Parallel to OPTION_ROWS: OPTION_ROWS[i] is the clickable row that holds the text view
     * OPTIONS[i], so an index found by text can be clicked as a row.
     */
    private static final int[] OPTIONS = {R.id.txt_option1, R.id.txt_option2, R.id.txt_option3, R.id.txt_option4};
    private static final int[] OPTION_ROWS = {R.id.llo1, R.id.llo2, R.id.llo3, R.id.llo4};

    /**
     * Set by the media player create listener in soundPlaysOnlyWhenSwitchedOn: how many players
     * were created, and the shadow of the latest one.
     */
    private int players;
    private ShadowMediaPlayer player;

    /**
     * No button is pressed here; the tests expect the screen to react to the text change itself,
     * both for a right answer and for a wrong one.
     */
    private static void type(PlayScreen play, String answer) {
        ((EditText) play.findViewById(R.id.edt_logo_name)).setText(answer);
    }

    private static View answerDialog() {
        // Views in the answer dialog, such as txt_Points and txt_ansReview, are looked up through
        // this decor view and not through the activity.
        return App.dialog().getWindow().getDecorView();
    }

    private static String started(PlayScreen play) {
        return shadowOf(play).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rightAnswerOfTheHighlightedLogoOpensTheNextLevel() throws Exception {
        PlayScreen play = App.play(App.firstLevel(), 0);
        // Mixed case, so this passes only if the answer is matched without regard to case.
        type(play, "fRaNcE");
        App.idle(500);
        assertEquals("500", App.text(answerDialog(), R.id.txt_Points));
        assertEquals("Congratulations, New level unlocked!", App.text(answerDialog(), R.id.txt_ansReview));
        // Solving the first logo is expected to unlock the second level of group 1, not just to
        // record the answer.
        assertEquals(1, App.levels().getLevelDetails(1).get(1).getIslock());
        // A further 2000 ms, past the 500 ms already run, lets the delayed move back to Logo
        // happen before the started intent is read.
        App.idle(2000);
        Intent logo = shadowOf(play).getNextStartedActivity();
        assertEquals(Logo.class.getName(), logo.getComponent().getClassName());
        assertEquals(1, logo.getIntExtra("intent_logoid", 0));
    }

    @Test
    public void rightAnswerShowsThePointsAndStarsThenTheLogos() throws Exception {
        PlayScreen play = App.play(App.firstLevel(), 1);
        type(play, "Germany");
        App.idle(500);
        assertEquals("500", App.text(answerDialog(), R.id.txt_Points));
        assertEquals("Excellent", App.text(answerDialog(), R.id.txt_ansReview));
        assertEquals(R.drawable.starfive, App.drawable((ImageView) answerDialog().findViewById(R.id.img_star_ans)));
        assertEquals(1, App.master().TotalLogoSolved(true));
        App.idle(1500);
        assertEquals(Logo.class.getName(), started(play));
    }

    @Test
    public void wrongFullLengthAnswerShakesTheLogo() throws Exception {
        PlayScreen play = App.play(App.firstLevel(), 1);
        type(play, "Georgia");
        // The shake starts as soon as the wrong full-length text is typed, so it is checked before
        // the looper runs.
        assertNotNull(play.findViewById(R.id.img_logo).getAnimation());
        App.idle(500);
        assertEquals(0, App.master().TotalLogoSolved(true));
    }

    @Test
    public void soundPlaysOnlyWhenSwitchedOn() throws Exception {
        Logo logo = App.firstLevel();
        // Robolectric's media player shadow needs media info for a data source; this provider
        // accepts any source, and the listener counts players and keeps the last one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((created, shadow) -> {
            players++;
            player = shadow;
        });
        type(App.play(logo, 1), "Georgia");
        // Sound is off by default, so a wrong answer creates no player.
        assertEquals(0, players);

        // Clicking img_nosound on MainScreen is expected to switch sound on for the screens opened
        // after it.
        App.click(App.open(MainScreen.class, new Intent()), R.id.img_nosound);
        players = 0;
        type(App.play(logo, 1), "Georgia");
        assertEquals(1, players);
        App.idle(2000);
        // END is the state the shadow reaches after release(), so each sound is expected to be
        // released within 2000 ms.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        type(App.play(logo, 1), "Germany");
        assertEquals(2, players);
        App.idle(2000);
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    @Test
    public void hintsShowAndCostPointsOnlyTheFirstTime() throws Exception {
        PlayScreen play = App.play(App.firstLevel(), 0);
        TextView hint = (TextView) play.findViewById(R.id.txt_hint);
        App.click(play, R.id.img_hint1);
        assertEquals("Its capital is Paris", hint.getText().toString());
        assertTrue(hint.isShown());
        // A second tap on the first hint is expected to cost nothing; the points and hint counts
        // below show one charge per hint.
        App.click(play, R.id.img_hint1);
        App.click(play, R.id.img_hint2);
        assertEquals(play.getResources().getStringArray(R.array.secondhint)[0], hint.getText().toString());

        Tbl_Master master = App.master();
        assertEquals(300, App.logos().TotalPointReceivedLogo(1));
        assertEquals(1, master.TotalFHused());
        assertEquals(1, master.TotalSHused());
    }

    @Test
    public void fourOptionModeMarksAWrongOneRedAndTheRightOneSolves() throws Exception {
        PlayScreen play = App.play(App.firstLevel(), 1);
        App.click(play, R.id.layout_changemode);
        App.click(play, R.id.layout_changemode);
        // The counter is read after both clicks and is expected to read 9.
        assertEquals("9", App.text(play.getWindow().getDecorView(), R.id.txtselection));
        assertEquals(View.VISIBLE, play.findViewById(R.id.llsimilarchar).getVisibility());
        int right = -1;
        int wrong = -1;
        for (int i = 0; i < 4; i++) {
            // One option holds "Germany"; after the loop, wrong is the last index that does not
            // hold it.
            if (App.text(play.getWindow().getDecorView(), OPTIONS[i]).equals("Germany")) {
                right = i;
            } else {
                wrong = i;
            }
        }
        View wrongRow = play.findViewById(OPTION_ROWS[wrong]);
        App.click(wrongRow);
        assertEquals(R.drawable.wrong_mcq_ans, shadowOf(wrongRow.getBackground()).getCreatedFromResId());
        // A wrong pick is expected to leave the logo's points at 300 and not to solve it.
        assertEquals(300, App.logos().TotalPointReceivedLogo(2));

        App.click(play, OPTION_ROWS[right]);
        assertEquals("300", App.text(answerDialog(), R.id.txt_Points));
        assertEquals(1, App.master().TotalLogoSolved(true));
    }

    @Test
    public void withNoneLeftBothHelpsOfferToGetMore() throws Exception {
        Logo logo = App.firstLevel();
        Tbl_Master master = App.master();
        // After these two calls both help buttons are expected to offer the "get more" dialog
        // instead of helping.
        master.TotalSelectionDecrement1_f(1);
        master.LifeLineDecBy1_f(1);
        PlayScreen play = App.play(logo, 1);
        App.click(play, R.id.layout_lifeline);
        assertEquals("Would you like to get more?", App.message());
        // The negative button closes the first dialog so the second one can be checked on its own.
        App.clickDialog(DialogInterface.BUTTON_NEGATIVE);
        App.click(play, R.id.layout_changemode);
        assertEquals("Would you like to get more?", App.message());
        App.clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(InAppPurchase.class.getName(), started(play));
    }

    @Test
    public void lifelineFillsInTheAnswer() throws Exception {
        PlayScreen play = App.play(App.firstLevel(), 1);
        App.click(play, R.id.layout_lifeline);
        assertEquals("9", App.text(play.getWindow().getDecorView(), R.id.txFBLifeLine));
        assertEquals("Germany", ((EditText) play.findViewById(R.id.edt_logo_name)).getText().toString());
        Tbl_Logo logos = App.logos();
        assertTrue(logos.IsFBll_used(2));
        assertEquals(1, App.master().TotalLogoSolved(true));
        assertEquals(1, App.master().TotalFBlifelineHused());
    }

    @Test
    public void shareToWhatsAppSaysWhenItIsMissingAndFacebookLoginStarts() throws Exception {
        PlayScreen play = App.play(App.firstLevel(), 0);
        // With this set, starting an activity that nothing resolves fails, so the WhatsApp share
        // hits its missing-app path and shows the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        App.click(play, R.id.img_whatappshare);
        assertEquals("Sorry,you do not have WhatsApp Application", ShadowToast.getTextOfLatestToast());
        App.click(play, R.id.img_fbshare);
        assertEquals("com.facebook.FacebookActivity", started(play));
    }

    @Test
    public void firstVisitTipShowsOnceAndBackAndHomeLeave() throws Exception {
        Logo logo = App.firstLevel();
        PlayScreen play = App.play(logo, 0);
        assertNotNull(App.dialogWith(TIP));
        // Clears the record of shown dialogs, so the check on the second visit sees only dialogs
        // from that visit.
        ShadowDialog.reset();
        App.play(logo, 0);
        assertNull(App.dialogWith(TIP));

        App.click(play, R.id.img_back);
        Intent back = shadowOf(play).getNextStartedActivity();
        assertEquals(Logo.class.getName(), back.getComponent().getClassName());
        assertEquals(1, back.getIntExtra(BaseClass.intentlevel_id, 0));
        // Masked, because other flags may be set on the intent as well.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        App.click(play, R.id.img_home);
        assertEquals(MainScreen.class.getName(), started(play));
        assertTrue(play.isFinishing());
    }

    @Test
    public void afterEveryFifthAnswerTheInterstitialPlaceOpensLogo() throws Exception {
        Logo logo = App.firstLevel();
        // The stored answer count starts at 0, so its value after one right answer can be checked
        // exactly.
        SharedPrefrenceUtil.setPrefrence(RuntimeEnvironment.getApplication(), SharedPrefrenceUtil.shareAnsCount, 0);
        PlayScreen play = App.play(logo, 1);
        type(play, "Germany");
        App.idle(500);
        // 500 ms and then 1500 ms, the same timing the right-answer test uses before Logo is
        // started.
        App.idle(1500);
        assertEquals(5, SharedPrefrenceUtil.getPrefrence(RuntimeEnvironment.getApplication(),
                SharedPrefrenceUtil.shareAnsCount, 0));
        assertEquals(Logo.class.getName(), started(play));
    }
}
