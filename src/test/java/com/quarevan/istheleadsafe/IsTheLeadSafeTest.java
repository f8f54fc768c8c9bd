/*
 * Drives the scoreboard activity through Robolectric as a user would, with taps on the score and
 * clock pickers, swipes, volume keys and menu picks, and checks the scores, possession, clock and
 * safety percentage it shows. Each test seeds the default shared preferences before it builds the
 * activity, because the activity loads its state from them when it starts. Helpers pause and
 * resume the controller to make the activity save and reload. Clock ticks and posted clicks run
 * only when a helper idles the main looper.
 */
package com.quarevan.istheleadsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import com.casadelgato.widgets.NumberPicker;

@RunWith(RobolectricTestRunner.class)
public class IsTheLeadSafeTest {
    /**
     * Each open replaces it, so the pause and resume helpers act on the most recently opened
     * activity.
     */
    ActivityController<IsTheLeadSafe> controller;
    IsTheLeadSafe app;

    /** Starts the launcher activity on game 1 as stored: away, home, home ball, minutes, seconds, running. */
    IsTheLeadSafe open(int away, int home, boolean homeBall, int mins, int secs, boolean running) {
        // Keys ending in 0 belong to game 1, the game shown on start, and commit writes them
        // synchronously so they are in place before the activity reads them. time_ms0 is removed
        // so that a pause time saved by an earlier open in the same test starts no time away.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("score_away0", away).putInt("score_home0", home).putBoolean("possession0", homeBall)
                .putInt("time_minutes0", mins).putInt("time_seconds0", secs)
                .putBoolean("running_clock0", running).remove("time_ms0").commit();
        return open();
    }

    IsTheLeadSafe open() {
        // setup runs create, start and resume, so the activity has loaded its state and bound its
        // views before the test looks at them.
        controller = Robolectric.buildActivity(IsTheLeadSafe.class).setup();
        return app = controller.get();
    }

    /** A user's tap on a picker's step-down (0) or step-up (2) control: touch down, then up. */
    void step(NumberPicker picker, int control) {
        View button = picker.getChildAt(control);
        // The centre of the chosen child, measured in the picker's coordinates, which are the ones
        // dispatchTouchEvent on the picker expects.
        float x = button.getLeft() + button.getWidth() / 2f, y = button.getTop() + button.getHeight() / 2f;
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 10 ms after the down, so the gesture is a plain tap rather than a long
        // press.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // A view posts its click on touch up, so the looper has to run before the step and its
        // listener take effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void swipe(float fromX, float toX) {
        float y = app.getWindow().getDecorView().getHeight() - 20;
        // A 240-pixel move over 40 ms with one midway sample. In the tests a right-to-left swipe
        // goes to the next game and left-to-right to the previous one.
        app.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, y, 0));
        app.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        app.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, toX, y, 0));
    }

    void key(int keyCode) {
        app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    void seconds(int n) {
        // Moves the looper's clock on by n seconds and runs every tick due in that time, as if the
        // game clock had run that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(n));
    }

    /** Pauses, lets the given seconds pass by moving the saved pause time back, and resumes. */
    void leaveFor(int secs) {
        controller.pause();
        // Pausing stores the time the game was left in time_ms0, so the stored value is read after
        // pause and moved back. For example, leaveFor(30) subtracts 30000 ms, and resume sees 30
        // seconds gone.
        long paused = app.settings.getLong("time_ms0", 0);
        app.settings.edit().putLong("time_ms0", paused - secs * 1000L).commit();
        controller.resume();
    }

    String clock() {
        // Seconds are not padded, so eight minutes reads 8:0.
        return app.minutes.getValue() + ":" + app.seconds.getValue();
    }

    @Test
    public void opensTheUnsavedGame() {
        // Nothing is stored yet, so every value checked here is a default.
        open();
        assertEquals(60, app.awayScore.getValue());
        assertEquals(61, app.homeScore.getValue());
        assertTrue(app.possession.isChecked());
        assertEquals("8:0", clock());
        assertFalse(app.running_clock.isChecked());
        assertEquals("1", app.gameNumber.getText().toString());
        assertEquals("0", app.percent.getText().toString());
    }

    @Test
    public void safetyPercentFollowsTheFormula() {
        // A 10-point home lead with the ball at 8:00 gives 12. The same lead held by away while
        // home has the ball gives 9. Any lead at 0:00 gives 100, and so does 20 points with 2:00
        // left. A tie gives 0, and so does a 3-point lead without the ball with 30 seconds left.
        assertEquals("12", open(60, 70, true, 8, 0, false).percent.getText().toString());
        assertEquals("9", open(70, 60, true, 8, 0, false).percent.getText().toString());
        assertEquals("100", open(60, 70, false, 0, 0, false).percent.getText().toString());
        assertEquals("100", open(60, 80, true, 2, 0, false).percent.getText().toString());
        assertEquals("0", open(70, 70, true, 8, 0, false).percent.getText().toString());
        assertEquals("0", open(60, 63, false, 0, 30, false).percent.getText().toString());
    }

    @Test
    public void aBasketOnAPickerHandsTheBallOver() {
        open(60, 70, false, 8, 0, false);
        // Each step up is one point. The first hands the ball from away to home, and the second
        // leaves it there.
        step(app.awayScore, 2);
        step(app.awayScore, 2);
        assertEquals(62, app.awayScore.getValue());
        assertTrue(app.possession.isChecked());
        // An 8-point home lead with the ball at 8:00 shows 6, down from 12 at 10 points.
        assertEquals("6", app.percent.getText().toString());
        step(app.homeScore, 2);
        assertEquals(71, app.homeScore.getValue());
        assertFalse(app.possession.isChecked());
    }

    @Test
    public void possessionToggleRecomputes() {
        open(60, 70, true, 8, 0, false);
        // Once the leader no longer holds the ball, 12 drops to 9, the same figure as the 70 to 60
        // case with home ball in safetyPercentFollowsTheFormula.
        app.possession.performClick();
        assertFalse(app.possession.isChecked());
        assertEquals("9", app.percent.getText().toString());
    }

    @Test
    public void clockTicksAndStopsAtHalfAndEnd() {
        open(60, 70, true, 20, 2, false);
        // From 20:02 the clock counts down once a second and stops by itself at 20:00 instead of
        // running on.
        app.running_clock.performClick();
        seconds(1);
        assertEquals("20:1", clock());
        seconds(3);
        assertEquals("20:0", clock());
        assertFalse(app.running_clock.isChecked());
        // Opening with the clock stored as running starts it ticking without a click; at 0:00 it
        // stops and any lead shows as safe.
        open(60, 70, true, 0, 1, true);
        seconds(3);
        assertEquals("0:0", clock());
        assertFalse(app.running_clock.isChecked());
        assertEquals("100", app.percent.getText().toString());
    }

    @Test
    public void secondsCarryIntoMinutesWithinTheLimits() {
        open(60, 70, true, 5, 0, true);
        // Stepping the seconds down from 5:00 borrows a minute, giving 4:59, and stops the running
        // clock.
        step(app.seconds, 0);
        assertEquals("4:59", clock());
        assertFalse(app.running_clock.isChecked());
        step(app.seconds, 2);
        assertEquals("5:0", clock());
        open(60, 70, true, 5, 59, false);
        // At 59 seconds a step up carries into the minutes.
        step(app.seconds, 2);
        assertEquals("6:0", clock());
        open(60, 70, true, 0, 0, false);
        // The clock holds at 0:00 at the low end and at 39:59 at the high end instead of wrapping.
        step(app.seconds, 0);
        assertEquals("0:0", clock());
        open(60, 70, true, 39, 59, false);
        step(app.seconds, 2);
        assertEquals("39:59", clock());
        open(60, 70, true, 8, 0, true);
        // A manual change of the minutes also stops a running clock.
        step(app.minutes, 2);
        assertEquals("9:0", clock());
        assertFalse(app.running_clock.isChecked());
    }

    @Test
    public void tieAtTheBuzzerOffersOvertime() {
        open(70, 70, true, 0, 0, false);
        assertEquals(View.VISIBLE, app.overtimeButton.getVisibility());
        assertEquals(View.VISIBLE, app.overtimeLabel.getVisibility());
        // The button sets a running five-minute clock and hides itself.
        app.overtimeButton.performClick();
        assertEquals("5:0", clock());
        assertTrue(app.running_clock.isChecked());
        assertEquals(View.GONE, app.overtimeButton.getVisibility());
    }

    @Test
    public void safeLeadIsHighlightedUntilTapped() {
        open(60, 70, true, 0, 0, false);
        // At 0:00 a 10-point lead is safe, so the percent takes the HOME scheme's safe colour; a
        // tap puts it back to the normal text colour.
        assertEquals(Jersey.SafeColor(Jersey.Types.HOME), app.percent.getCurrentTextColor());
        app.percent.performClick();
        assertEquals(Jersey.TextColor(Jersey.Types.HOME), app.percent.getCurrentTextColor());
    }

    @Test
    public void volumeKeysDoTheChosenActions() {
        open();
        // With default settings volume up adds 2 to away and volume down adds 2 to home, so 60
        // goes to 62 and 61 to 63.
        key(KeyEvent.KEYCODE_VOLUME_UP);
        key(KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(62, app.awayScore.getValue());
        assertEquals(63, app.homeScore.getValue());
        app.settings.edit().putString("VolumeUpAction", "PLAY_CLOCK")
                .putString("VolumeDownAction", "TOGGLE_POSSESSION").commit();
        // Pause and resume make the activity reload the changed key actions.
        controller.pause().resume();
        key(KeyEvent.KEYCODE_VOLUME_UP);
        key(KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals("7:25", clock());
        assertFalse(app.possession.isChecked());
        // An unknown stored action sends the whole load to the defaults.
        app.settings.edit().putString("VolumeUpAction", "BOGUS").commit();
        controller.pause().resume();
        assertEquals(60, app.awayScore.getValue());
        assertEquals("8:0", clock());
    }

    @Test
    public void newGameResetsAndIsKept() {
        // Game 1's team name uses the key HomeTeam with no suffix, while its scores use the suffix
        // 0.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("HomeTeam", "Ducks").commit();
        open(50, 55, false, 3, 0, false);
        app.onOptionsItemSelected(new RoboMenuItem(R.id.NewGame));
        // The pause and resume check that the new game was saved, not only shown.
        controller.pause().resume();
        assertEquals(0, app.awayScore.getValue());
        assertEquals(0, app.homeScore.getValue());
        assertTrue(app.possession.isChecked());
        assertEquals("39:59", clock());
        assertTrue(app.running_clock.isChecked());
        assertEquals("Home", app.homeTeam.getText().toString());
        assertEquals("Away", app.awayTeam.getText().toString());
    }

    @Test
    public void swipesMoveBetweenFourGames() {
        // Game 2's settings carry the suffix 1, so only game 2 gets this name and scheme.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("HomeTeam1", "Bears").putString("Jerseys1", "NAVY").commit();
        open(40, 45, true, 8, 0, false);
        swipe(280, 40);
        assertEquals("2", app.gameNumber.getText().toString());
        // Game 2 has no stored scores, so it opens on the defaults.
        assertEquals(60, app.awayScore.getValue());
        assertEquals("Bears", app.homeTeam.getText().toString());
        assertEquals(Jersey.Background(Jersey.Types.NAVY), ((ColorDrawable) app.mainlayout.getBackground()).getColor());
        swipe(40, 280);
        assertEquals("1", app.gameNumber.getText().toString());
        // Game 1 kept its 40 to 45 score while game 2 was shown.
        assertEquals(40, app.awayScore.getValue());
        assertEquals("Home", app.homeTeam.getText().toString());
        swipe(40, 280);
        // Swiping back from game 1 wraps round to game 4.
        assertEquals("4", app.gameNumber.getText().toString());
    }

    @Test
    public void comingBackRunsTheClockOnForTheTimeAway() {
        open(60, 70, true, 8, 0, true);
        // A point scored before leaving survives the pause and resume.
        step(app.awayScore, 2);
        leaveFor(30);
        assertEquals(61, app.awayScore.getValue());
        assertEquals("7:30", clock());
        assertTrue(app.running_clock.isChecked());
        open(60, 70, true, 20, 10, true);
        // From 20:10, any time away of 10 seconds or more ends at 20:00 with the clock stopped.
        // This holds even for 1300 seconds, which would otherwise run past 20:00 by more than 21
        // minutes.
        leaveFor(30);
        assertEquals("20:0", clock());
        assertFalse(app.running_clock.isChecked());
        open(60, 70, true, 20, 10, true);
        leaveFor(10);
        assertEquals("20:0", clock());
        assertFalse(app.running_clock.isChecked());
        open(60, 70, true, 20, 10, true);
        leaveFor(1300);
        assertEquals("20:0", clock());
        assertFalse(app.running_clock.isChecked());
        open(60, 70, true, 0, 10, true);
        // From 0:10, 30 seconds away ends at 0:00 with the clock stopped and the lead shown as
        // safe.
        leaveFor(30);
        assertEquals("0:0", clock());
        assertEquals("100", app.percent.getText().toString());
        assertFalse(app.running_clock.isChecked());
    }

    @Test
    public void jerseyColoursTheScreen() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("Jerseys", "NAVY").commit();
        open();
        assertEquals(Jersey.Background(Jersey.Types.NAVY), ((ColorDrawable) app.mainlayout.getBackground()).getColor());
        assertEquals(Jersey.TextColor(Jersey.Types.NAVY), app.labelClock.getCurrentTextColor());
        assertEquals(Jersey.ButtonTextColor(Jersey.Types.NAVY), app.possession.getCurrentTextColor());
    }
}
