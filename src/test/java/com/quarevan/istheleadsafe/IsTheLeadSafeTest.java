package com.quarevan.istheleadsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.casadelgato.widgets.NumberPicker;

@RunWith(RobolectricTestRunner.class)
public class IsTheLeadSafeTest {
    ActivityController<IsTheLeadSafe> controller;
    IsTheLeadSafe app;

    /** Starts the launcher activity on game 1 as stored: away, home, home ball, minutes, seconds, running. */
    IsTheLeadSafe open(int away, int home, boolean homeBall, int mins, int secs, boolean running) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("score_away0", away).putInt("score_home0", home).putBoolean("possession0", homeBall)
                .putInt("time_minutes0", mins).putInt("time_seconds0", secs)
                .putBoolean("running_clock0", running).commit();
        return open();
    }

    IsTheLeadSafe open() {
        controller = Robolectric.buildActivity(IsTheLeadSafe.class).setup();
        return app = controller.get();
    }

    String clock() {
        return app.minutes.getValue() + ":" + app.seconds.getValue();
    }

    @Test
    public void opensTheUnsavedGame() {
        open();
        assertEquals(60, app.awayScore.getValue());
        assertEquals(61, app.homeScore.getValue());
        assertTrue(app.possession.isChecked());
        assertEquals("8:0", clock());
        assertFalse(app.running_clock.isChecked());
        assertEquals("1", app.gameNumber.getText().toString());
        assertEquals("0", app.percent.getText().toString());
    }
}
