/*
 * Shows a basketball scoreboard with a game clock and computes, after each change, the percentage
 * by which the leading team's lead counts as safe. Scores, possession, clock, the safe flag, team
 * names and jersey colours are stored per game under keys suffixed with the game index 0 to 3, and
 * a horizontal swipe switches between those four games. A handler ticks the clock once a second
 * while the clock toggle is on. Volume keys trigger configurable actions. onResume restores state
 * and catches the clock up by the wall time since the last save; onPause saves state and stops the
 * ticker.
 */
package com.quarevan.istheleadsafe;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.casadelgato.widgets.NumberPicker;

public class IsTheLeadSafe extends Activity {
    public static final String PREFS_NAME = "IsTheLeadSafe";
    LinearLayout mainlayout;
    TextView homeTeam;
    TextView awayTeam;
    NumberPicker awayScore;
    NumberPicker homeScore;
    ToggleButton possession;
    ToggleButton running_clock;
    Button overtimeButton;
    TextView overtimeLabel;
    NumberPicker minutes;
    NumberPicker seconds;
    TextView percent;
    TextView labelMinutes;
    TextView labelSeconds;
    TextView labelPossession;
    TextView labelClock;
    TextView labelPercent;
    TextView labelSafe;
    TextView gameNumber;
    TextView gameNumberLabel;

    /**
     * Actions that the volume keys can be mapped to; resumeState reads the chosen names from
     * preferences with valueOf, so stored strings must match these constant names exactly.
     */
    public enum VolAction {
        TOGGLE_POSSESSION,
        POSSESSION_AWAY,
        POSSESSION_HOME,
        TOGGLE_CLOCK,
        START_CLOCK,
        STOP_CLOCK,
        PLAY_CLOCK,
        AWAY_1,
        AWAY_2,
        AWAY_3,
        HOME_1,
        HOME_2,
        HOME_3,
    }
    /**
     * Defaults used until resumeState loads the configured actions.
     */
    VolAction vol_up = VolAction.AWAY_2;
    VolAction vol_dn = VolAction.HOME_2;
    /**
     * Runs the one-second clock tick on the UI thread; the tick is posted in resumeState and
     * removed in onPause.
     */
    private Handler mHandler = new Handler();
    final int DEFAULT_GREY = 0xffc3c7cb;
    int jerseyBackgroundColor;
    int jerseyTextColor = DEFAULT_GREY;
    int jerseyButtonTextColor;
    int jerseySafeColor = 0xff00FF00;

    private GestureDetector mDetector;

    /**
     * Set only when the percentage first reaches 100 and cleared only by resetPercentColor, a
     * saved false or a failed restore, so the safe colour stays on afterwards until the user
     * resets it.
     */
    boolean lead_is_safe = false;
    /**
     * Index of the game being shown, kept in 0..3 by the swipe arithmetic and used as the
     * preference key suffix.
     */
    int current_game = 0;
    Jersey.Types current_jersey = Jersey.Types.HOME;

    SharedPreferences settings;

    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            // Reposts itself before doing any work, so the tick keeps running once a second
            // whether or not the clock is on.
            mHandler.postDelayed(this, 1000);
            if (running_clock.isChecked()) {
                subtractSeconds(1);
                // Stops the clock automatically at 20:00 (half time) and at 0:00 (end of game).
                if ((seconds.getValue() == 0) &&
                    ((minutes.getValue() == 20) || (minutes.getValue() == 0))) {
                    running_clock.setChecked(false);
                }
                BillJames();
            }
        }
    };

    /**
     * Computes the safety percentage from the scores, possession and remaining time, writes it to
     * the percent view, updates its colour and shows the overtime controls only for a tie with no
     * time left.
     */
    public void BillJames() {
        // Reads the previous percentage back from the view, so the view must always hold a plain
        // integer; it is used only to detect the first transition to 100.
        int old_safety = Integer.parseInt(percent.getText().toString().trim());
        int safety = 0;
        int home = homeScore.getValue();
        int away = awayScore.getValue();
        int mins = minutes.getValue();
        int secs = seconds.getValue();
        double num_secs = mins * 60 + secs;

        double safety_margin = 0;

        boolean cont = true;
        // With no time left any non-tied score is final, so this returns 100 and also keeps
        // num_secs from ever being a divisor when it is zero.
        if ((num_secs == 0) && (home != away)) {
            safety = 100;
            cont = false;
        }

        if (cont) {
            // If *either* team leads, find the difference and add (if
            // necessary) a value for who has possession and what time remains
            if (home > away) {
                // Add some safety if the *leading* team has possession
                double poss = possession.isChecked() ? 0.5 : -0.5;
                // Example: home 70, away 60, home in possession gives 10 - 3 + 0.5 = 7.5 points of
                // margin.
                safety_margin = home - away - 3 + poss;
            } else if (away > home) {
                // Subtract some safety if the *non-leading* team has possession
                double poss = possession.isChecked() ? -0.5 : 0.5;
                safety_margin = away - home - 3 + poss;
            } else {
                safety = 0;
                cont = false;
            }
        }

        // A negative margin, such as a 2-point lead with the trailing team in possession (2 - 3 -
        // 0.5), means no safety at all.
        if (cont && (safety_margin < 0)) {
            // The winning team does not yet have a safe lead
            safety = 0;
            cont = false;
        }

        if (cont) {
            // On the way down, we add 0.5 to ensure rounding up instead of
            // default-down during the int conversion (we want 95.978% to be
            // 96, which is supposed to be safe per Bill James; without the
            // extra 0.5, it imparts an '==95' when we want '>=96').
            int safe_seconds = (int)((safety_margin*safety_margin) + 0.5);
            // Continuing the example, 7.5 squared is 56.25, rounded to 56 safe seconds; with 60
            // seconds left this is 93.3, rounded to 93, while with 50 seconds left it is 112,
            // clamped to 100.
            double safety_pct = safe_seconds*100 / num_secs;
            safety = (int)(0.5 + safety_pct);

            if (safety < 0)
                safety = 0;
            else if (safety > 100)
                safety = 100;
        }

        // Only the change into 100 sets the flag, so a lead that later drops below 100 keeps the
        // safe colour.
        if ((safety == 100) && (old_safety != 100)) {
            lead_is_safe = true;
        }
        percent.setText(Integer.toString(safety));
        setPercentColor();
        // Overtime is offered only for a tie at 0:00; the label is null-checked because the code
        // allows the layout to lack it.
        if ((home == away) && (mins == 0) && (secs == 0)) {
            // If the game is tied and the clock is out, allow for overtime
            overtimeButton.setVisibility(View.VISIBLE);
            if (overtimeLabel != null) {
                overtimeLabel.setVisibility(View.VISIBLE);
            }
        } else {
            overtimeButton.setVisibility(View.GONE);
            if (overtimeLabel != null) {
                overtimeLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Button handler that clears the safe flag and repaints the percent in the normal text colour.
     */
    public void resetPercentColor(View v) {
        lead_is_safe = false;
        setPercentColor();
    }

    private void setPercentColor() {
        if (lead_is_safe) {
            percent.setTextColor(jerseySafeColor);
        } else {
            percent.setTextColor(jerseyTextColor);
        }
    }

    private void setColors() {
        mainlayout.setBackgroundColor(jerseyBackgroundColor);
        homeTeam.setTextColor(jerseyTextColor);
        awayTeam.setTextColor(jerseyTextColor);

        possession.setTextColor(jerseyButtonTextColor);
        running_clock.setTextColor(jerseyButtonTextColor);
        homeScore.setColor(jerseyButtonTextColor);
        awayScore.setColor(jerseyButtonTextColor);
        minutes.setColor(jerseyButtonTextColor);
        seconds.setColor(jerseyButtonTextColor);

        // labels
        labelMinutes.setTextColor(jerseyTextColor);
        labelSeconds.setTextColor(jerseyTextColor);
        labelPossession.setTextColor(jerseyTextColor);
        labelClock.setTextColor(jerseyTextColor);
        labelPercent.setTextColor(jerseyTextColor);
        gameNumber.setTextColor(jerseyTextColor);
        gameNumberLabel.setTextColor(jerseyTextColor);

        if (labelSafe != null) {
            labelSafe.setTextColor(jerseyTextColor);
        }
    }

    /**
     * Loads all four colours for the chosen jersey type and remembers the type so saveState can
     * persist it.
     */
    private void setJersey(Jersey.Types new_color) {
        jerseyBackgroundColor = Jersey.Background(new_color);
        jerseyTextColor = Jersey.TextColor(new_color);
        jerseyButtonTextColor = Jersey.ButtonTextColor(new_color);
        jerseySafeColor = Jersey.SafeColor(new_color);
        current_jersey = new_color;
        setColors();
    }

    /**
     * Listens for horizontal flings and uses them to switch between the four stored games.
     */
    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent event) {
            // Returning true from onDown is needed for the detector to go on and report the fling.
            return true;
        }

        @Override
        public boolean onFling(
                MotionEvent event1,
                MotionEvent event2,
                float velocityX,
                float velocityY)
        {
            boolean consumed = true;
            float delta_x = event2.getX() - event1.getX();
            float delta_y = event2.getY() - event1.getY();
            // Counts only as horizontal if the x movement is more than twice the y movement;
            // anything else is left unconsumed.
            if (Math.abs(delta_x) > 2*Math.abs(delta_y)) {
                saveState();
                // Horizontal motion
                if (delta_x > 0) {
                    // Rightward swipe; 4 games, so decrement and wraparound
                    current_game = ((current_game - 1 + 4) % 4);
                } else {
                    // Leftward swipe
                    current_game = ((current_game + 1) % 4);
                }
                // Saves the game being left first, then loads the new index without rereading
                // current_game from preferences, then saves again so current_game is persisted.
                // Example: a rightward swipe from game 0 gives (0 - 1 + 4) % 4 = 3.
                resumeState(true);
                saveState();
            } else {
                consumed = false;
            }
            return consumed;
        }

    }

    /**
     * Works in total seconds, so a negative argument adds time; the result is clamped to 0..2399.
     * Example: 0:30 minus 35 gives -5, clamped to 0:00.
     */
    private void subtractSeconds(int seconds_to_subtract) {
        int old_minutes = minutes.getValue();
        int old_seconds = seconds.getValue();
        int total_seconds = (old_minutes * 60) + old_seconds;

        total_seconds -= seconds_to_subtract;
        if (total_seconds < 0) {
            total_seconds = 0;
        }
        if (total_seconds >= 2400) {
            // Cap the clock at 39:59
            total_seconds = 2399;
        }
        int new_seconds = total_seconds % 60;
        int new_minutes = total_seconds / 60;
        // Writes back only the pickers whose value actually changed.
        if (new_seconds != old_seconds) {
            seconds.setValue(new_seconds);
        }
        if (new_minutes != old_minutes) {
            minutes.setValue(new_minutes);
        }
    }

    /**
     * Reacts to picker changes: a score change hands possession to the other team, and a seconds
     * wrap-around is turned into a borrow or carry of one minute.
     */
    NumberPicker.ValueChangeListener number_picker_listener = new NumberPicker.ValueChangeListener() {
        public void onNumberPickerValueChange(NumberPicker picker, int value, int old_value) {
            if (picker.getId() == R.id.awayScore) {
                // Checked possession means the home team has the ball, matching the sign rules in
                // BillJames, so an away score gives the home team the ball.
                possession.setChecked(true);
            } else if (picker.getId() == R.id.homeScore) {
                possession.setChecked(false);
            } else if (picker.getId() == R.id.seconds) {
                // The picker already shows 59 when this runs, so minutes 5 with seconds 59 is 359
                // total, minus 60 gives 4:59. The carry below works the same way: 5:00 plus 60
                // gives 6:00.
                if ((value == seconds.getMaxValue()) && (old_value == seconds.getMinValue())) {
                    // Attempted rollback from 0 to 59
                    subtractSeconds(60);
                } else if ((value == seconds.getMinValue()) && (old_value == seconds.getMaxValue())) {
                    // Attempted fast-forward from 59 to 0
                    if (minutes.getValue() == minutes.getMaxValue()) {
                        // Minutes are already at the maximum; undo the wraparound
                        seconds.setValue(old_value);
                    } else {
                        // A negative count makes subtractSeconds add the minute.
                        subtractSeconds(-60);
                    }
                }
            }
            BillJames();
        }
        // Touching a clock picker stops the running clock so the tick does not fight the edit.
        public void onNumberPickerValueSelected(NumberPicker picker) {
            if ((picker.getId() == R.id.minutes) || (picker.getId() == R.id.seconds)) {
                // If we're changing a clock setting, stop the clock
                performAction(VolAction.STOP_CLOCK);
            }
        }
    };

    public void onPossessionToggled(View v) {
        BillJames();
    }

    /**
     * Starts a five-minute overtime period with the clock running.
     */
    public void onOvertimeButton(View v) {
        seconds.setValue(0);
        minutes.setValue(5);
        running_clock.setChecked(true);
        BillJames();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret_val = true;
        switch ( keyCode ) {
            // These are the only keys we want to acknowledge
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Returning true for the volume keys marks them as handled, so they run the mapped
                // action instead of changing the volume.
                performAction(vol_up);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                performAction(vol_dn);
                break;
            default:
                ret_val = super.onKeyDown( keyCode, event );
                break;
        }
        return ret_val;
    }

    /**
     * Runs one mapped action; the possession actions recompute the percentage directly, while the
     * clock and score actions only change the controls.
     */
    private void performAction(VolAction action) {
        switch (action) {
        case TOGGLE_POSSESSION:
            possession.setChecked(!possession.isChecked());
            BillJames();
            break;
        case POSSESSION_HOME:
            possession.setChecked(true);
            BillJames();
            break;
        case POSSESSION_AWAY:
            possession.setChecked(false);
            BillJames();
            break;
        case TOGGLE_CLOCK:
            running_clock.setChecked(!running_clock.isChecked());
            break;
        case START_CLOCK:
            running_clock.setChecked(true);
            break;
        case STOP_CLOCK:
            running_clock.setChecked(false);
            break;
        case PLAY_CLOCK:
            // Takes 35 seconds off the clock in one step, clamped at 0:00.
            subtractSeconds(35);
            break;
        case AWAY_1:
            awayScore.setValue(awayScore.getValue()+1);
            break;
        case AWAY_2:
            awayScore.setValue(awayScore.getValue()+2);
            break;
        case AWAY_3:
            awayScore.setValue(awayScore.getValue()+3);
            break;
        case HOME_1:
            homeScore.setValue(homeScore.getValue()+1);
            break;
        case HOME_2:
            homeScore.setValue(homeScore.getValue()+2);
            break;
        case HOME_3:
            homeScore.setValue(homeScore.getValue()+3);
            break;
        // Logs any action not handled by the cases above.
        default:
            Log.e("LeadSafe", "received unexpected action: " + action + ".\n");
            break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.options, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean ret_val = true;
        switch (item.getItemId())
        {
            case R.id.About:
                {
                Intent about_intent = new Intent(this, IsTheLeadSafeAbout.class);
                startActivity(about_intent);
                }
            break;
            // Resets the current game to 0-0 at 39:59 with the clock running and default team
            // names, then saves it under the current game index.
            case R.id.NewGame:
                {
                awayScore.setValue(0);
                homeScore.setValue(0);
                possession.setChecked(true);
                minutes.setValue(39);
                seconds.setValue(59);
                running_clock.setChecked(true);
                resetPercentColor(null);
                homeTeam.setText("Home");
                awayTeam.setText("Away");
                // Writes the current jersey and default team names to the unsuffixed keys; the
                // argument does not change which keys are written.
                resetSharedPreferences("" + current_game);
                BillJames();
                saveState();
                }
            break;
            case R.id.Configure:
                Intent i = new Intent(this, IsTheLeadSafePreferences.class);
                startActivity(i);
            break;
            default:
                ret_val = super.onOptionsItemSelected(item);
            break;
        }
        return ret_val;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        // Binds every view once; the other methods assume these fields are set, except
        // overtimeLabel and labelSafe, which are null-checked.
        mainlayout = (LinearLayout)findViewById(R.id.mainlayout);
        homeTeam = (TextView)findViewById(R.id.homeTeam);
        awayTeam = (TextView)findViewById(R.id.awayTeam);
        awayScore = (NumberPicker)findViewById(R.id.awayScore);
        awayScore.setOnValueChangeListener(number_picker_listener);
        homeScore = (NumberPicker)findViewById(R.id.homeScore);
        homeScore.setOnValueChangeListener(number_picker_listener);
        possession = (ToggleButton)findViewById(R.id.possession);
        running_clock = (ToggleButton)findViewById(R.id.runningClock);
        overtimeButton = (Button)findViewById(R.id.overtime);
        overtimeLabel = (TextView)findViewById(R.id.overtime_label);
        minutes = (NumberPicker)findViewById(R.id.minutes);
        minutes.setOnValueChangeListener(number_picker_listener);
        seconds = (NumberPicker)findViewById(R.id.seconds);
        seconds.setOnValueChangeListener(number_picker_listener);
        percent = (TextView)findViewById(R.id.percent);
        percent.requestFocus();
        labelMinutes = (TextView)findViewById(R.id.label_minutes);
        labelSeconds = (TextView)findViewById(R.id.label_seconds);
        labelPossession = (TextView)findViewById(R.id.label_possession);
        labelClock = (TextView)findViewById(R.id.label_clock);
        labelPercent = (TextView)findViewById(R.id.label_percent);
        labelSafe = (TextView)findViewById(R.id.label_safe);
        gameNumber = (TextView)findViewById(R.id.game_number);
        gameNumberLabel = (TextView)findViewById(R.id.game_number_label);

        // Uses the app's default shared preferences for both per-game state and settings.
        settings = PreferenceManager.getDefaultSharedPreferences(this);

        // Gesture detection
        mDetector = new GestureDetector(this, new MyGestureListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores from preferences with a full reload, which also starts the tick.
        resumeState(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        saveState();
        // Removes the pending tick so the clock stops while the activity is not in front.
        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    /**
     * Loads a game's state from preferences and catches its clock up. With flicking_game false it
     * rereads current_game and takes names and jersey from the unsuffixed keys; with true it keeps
     * current_game and uses that game's suffixed keys.
     */
    private void resumeState(boolean flicking_game) {
        if (!flicking_game) {
            try {
                current_game = settings.getInt("current_game", 0);
            } catch (Exception ex) {
                Log.e("LeadSafe", "resumeState(exception: " + ex + ")\n");
                current_game = 0;
            }
        }
        String game_suffix = Integer.toString(current_game);
        String names_suffix = (flicking_game ? game_suffix : "");
        try {
            // Defaults of 60-61 at 8:00 apply to a game slot that has never been saved.
            awayScore.setValue(settings.getInt("score_away" + game_suffix, 60));
            homeScore.setValue(settings.getInt("score_home" + game_suffix, 61));
            possession.setChecked(settings.getBoolean("possession" + game_suffix, true));
            minutes.setValue(settings.getInt("time_minutes" + game_suffix, 8));
            seconds.setValue(settings.getInt("time_seconds" + game_suffix, 0));
            running_clock.setChecked(settings.getBoolean("running_clock" + game_suffix, false));
            lead_is_safe = settings.getBoolean("lead_is_safe" + game_suffix, false);
            // An unknown action name makes valueOf throw, and the catch below then resets every
            // value to the defaults, not just the key mapping.
            vol_up = VolAction.valueOf(settings.getString("VolumeUpAction", "AWAY_2"));
            vol_dn = VolAction.valueOf(settings.getString("VolumeDownAction", "HOME_2"));
            gameNumber.setText(""+(current_game + 1));

            homeTeam.setText(settings.getString("HomeTeam" + names_suffix, "Home"));
            awayTeam.setText(settings.getString("AwayTeam" + names_suffix, "Away"));
            setJersey(Jersey.Types.valueOf(settings.getString("Jerseys" + names_suffix, "HOME")));
            // Reset the flickable/temporary settings
            resetSharedPreferences(names_suffix);
        } catch (Exception ex) {
            // Any failure while loading falls back to the same defaults as an empty slot.
            Log.e("LeadSafe", "resumeState(exception: " + ex + ")\n");
            awayScore.setValue(60);
            homeScore.setValue(61);
            possession.setChecked(true);
            minutes.setValue(8);
            seconds.setValue(0);
            running_clock.setChecked(false);
            lead_is_safe = false;
            vol_up = VolAction.AWAY_2;
            vol_dn = VolAction.HOME_2;
            homeTeam.setText("Home");
            awayTeam.setText("Away");
            gameNumber.setText(""+(current_game + 1));
            setJersey(Jersey.Types.HOME);
        }

        try {
            // Advance the game clock by the time elapsed since the last save
            int total_seconds = (minutes.getValue() * 60) + seconds.getValue();
            if (total_seconds > 0 && running_clock.isChecked()) {
                // time_ms is the wall time of the last saveState; 0 means never saved, so no
                // catch-up is done.
                long prev_ms = settings.getLong("time_ms" + game_suffix, 0L);
                if (prev_ms > 0) {
                    long delta_secs = (System.currentTimeMillis() - prev_ms) / 1000;
                    // Example: 25:00 left (1500 s) and 2000 s elapsed stops the clock at 20:00,
                    // while 10:00 left and 2000 s elapsed stops it at 0:00.
                    if (delta_secs > total_seconds) {
                        // The half is over; stop the clock at its end, 20:00 or 0:00
                        seconds.setValue(0);
                        // The branch below handles a first half that ran out: 25:00 left with 400
                        // s elapsed would give 18:20, so it stops at 20:00. Otherwise, for example
                        // 10:00 with 100 s elapsed, the clock becomes 8:20.
                        minutes.setValue(total_seconds > 20*60 ? 20 : 0);
                        running_clock.setChecked(false);
                    } else if ((total_seconds > 20*60) && 
                            (total_seconds-(int)delta_secs <= 20*60)) {
                        // The 1st half is over; reset to end of 1st half
                        seconds.setValue(0);
                        minutes.setValue(20);
                        running_clock.setChecked(false);
                    } else {
                        // Reset to remaining time
                        subtractSeconds((int)delta_secs);
                    }
                }
            }
        } catch (Exception ex) {
            /* Just don't reset the timer, we're not catastrophic */
        }
        // Only a full resume posts the tick; a swipe reuses the tick that is already running,
        // which avoids posting it twice.
        if (!flicking_game) {
            mHandler.postDelayed(mUpdateTimeTask, 1000);
        }
        BillJames();
    }

    /**
     * Writes the current jersey and team names to the unsuffixed keys, which resumeState reads on
     * a full resume.
     */
    public void resetSharedPreferences(String names_suffix) {
        SharedPreferences.Editor editor = settings.edit();

        editor.putString("Jerseys", current_jersey.toString());
        editor.putString("HomeTeam", homeTeam.getText().toString());
        editor.putString("AwayTeam", awayTeam.getText().toString());

        editor.commit();
    }

    /**
     * Saves the current game under its suffix, plus current_game and the unsuffixed jersey; commit
     * writes synchronously.
     */
    private void saveState() {
        SharedPreferences.Editor editor = settings.edit();

        String game_suffix = Integer.toString(current_game);
        editor.putInt("current_game", current_game);

        // Per-game state
        editor.putInt("score_away" + game_suffix, awayScore.getValue());
        editor.putInt("score_home" + game_suffix, homeScore.getValue());
        editor.putBoolean("possession" + game_suffix, possession.isChecked());
        editor.putInt("time_minutes" + game_suffix, minutes.getValue());
        editor.putInt("time_seconds" + game_suffix, seconds.getValue());
        editor.putBoolean("running_clock" + game_suffix, running_clock.isChecked());
        // This timestamp lets resumeState advance a running clock by the time spent away.
        editor.putLong("time_ms" + game_suffix, System.currentTimeMillis());
        editor.putBoolean("lead_is_safe" + game_suffix, lead_is_safe);

        // Reset the Team names and Jersey to present data
        editor.putString("AwayTeam" + game_suffix, awayTeam.getText().toString());
        editor.putString("HomeTeam" + game_suffix, homeTeam.getText().toString());
        editor.putString("Jerseys" + game_suffix, current_jersey.toString());
        editor.putString("Jerseys", current_jersey.toString());

        editor.commit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) { 
        // Feeds every touch to the gesture detector for swipe detection, while still returning the
        // default handling result.
        mDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

}
