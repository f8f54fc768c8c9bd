/*
 * Opens the About and settings screens the way the scoreboard's options menu asks for them, then
 * checks what they show and how control comes back. Robolectric records a started activity's
 * intent instead of launching it. pick therefore reads that intent, checks its target and builds
 * the screen from it. The tests drive each lifecycle by hand, pausing the scoreboard before
 * settings run and resuming it afterwards to see the saved changes.
 */
package com.quarevan.istheleadsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/** The About and settings screens, opened from the scoreboard's options menu. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own scoreboard, already
     * created, started and resumed.
     */
    ActivityController<IsTheLeadSafe> main = Robolectric.buildActivity(IsTheLeadSafe.class).setup();

    /** Picks the menu item on the given screen and starts the activity it asks for. */
    <T extends Activity> ActivityController<T> pick(Activity from, int item, Class<T> expected) {
        from.onOptionsItemSelected(new RoboMenuItem(item));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The screen comes back unstarted, so the caller decides when to run setup and can pause
        // the scoreboard first.
        return Robolectric.buildActivity(expected, intent);
    }

    IsTheLeadSafeAbout openAbout() {
        return pick(main.get(), R.id.About, IsTheLeadSafeAbout.class).setup().get();
    }

    void assertReturned(IsTheLeadSafeAbout about) {
        // Returning means starting the scoreboard again and finishing About.
        assertEquals(IsTheLeadSafe.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        assertTrue(about.isFinishing());
    }

    @Test
    public void aboutShowsCreditsWithLinks() {
        IsTheLeadSafeAbout about = openAbout();
        for (int id : new int[] { R.id.source, R.id.billjames, R.id.icon, R.id.numberpicker }) {
            TextView credit = about.findViewById(id);
            // LinkMovementMethod lets taps reach the links; without it the URL spans would show
            // but could not be followed.
            assertTrue(credit.getMovementMethod() instanceof LinkMovementMethod);
            Spanned text = (Spanned) credit.getText();
            assertTrue(text.getSpans(0, text.length(), URLSpan.class).length > 0);
        }
    }

    @Test
    public void aboutReturnsByMenuBackOrLeaving() {
        IsTheLeadSafeAbout about = openAbout();
        about.onOptionsItemSelected(new RoboMenuItem(R.id.Return));
        assertReturned(about);
        about = openAbout();
        about.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        about.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertReturned(about);
        // This one is built without the menu's intent, to check that About finishes whenever it is
        // paused.
        ActivityController<IsTheLeadSafeAbout> left = Robolectric.buildActivity(IsTheLeadSafeAbout.class).setup();
        left.pause();
        assertTrue(left.get().isFinishing());
    }

    int titleColor(IsTheLeadSafePreferences settings, int position) {
        ListView list = settings.getListView();
        // Asking the adapter for a row with no view to reuse builds and binds a new one, so any
        // colouring done at bind time is applied.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(android.R.id.title)).getCurrentTextColor();
    }

    @Test
    public void settingsShowAndFollowTheirValues() {
        IsTheLeadSafePreferences settings = pick(main.get(), R.id.Configure, IsTheLeadSafePreferences.class).setup().get();
        assertEquals("Home", settings.findPreference("HomeTeam").getSummary());
        // The summary shows the label of the stored action, not its key.
        assertEquals("Away +2", settings.findPreference("VolumeUpAction").getSummary());
        assertEquals(Jersey.Background(Jersey.Types.HOME), ((ColorDrawable) settings.getListView().getBackground()).getColor());
        ((EditTextPreference) settings.findPreference("HomeTeam")).setText("Ducks");
        ((ListPreference) settings.findPreference("Jerseys")).setValue("NAVY");
        assertEquals("Ducks", settings.findPreference("HomeTeam").getSummary());
        // Changing values in code updates the summaries and the list background at once, without
        // reopening the screen.
        assertEquals("The color scheme - NAVY", settings.findPreference("Jerseys").getSummary());
        assertEquals(Jersey.Background(Jersey.Types.NAVY), ((ColorDrawable) settings.getListView().getBackground()).getColor());
        assertEquals(Jersey.TextColor(Jersey.Types.NAVY), titleColor(settings, 0));
        assertEquals(Jersey.TextColor(Jersey.Types.NAVY), titleColor(settings, 4));
    }

    @Test
    public void settingsReachTheScoreboard() {
        ActivityController<IsTheLeadSafePreferences> settings = pick(main.get(), R.id.Configure, IsTheLeadSafePreferences.class);
        // Pausing the scoreboard first follows the order Android uses when one screen opens
        // another.
        main.pause();
        IsTheLeadSafePreferences screen = settings.setup().get();
        ((EditTextPreference) screen.findPreference("AwayTeam")).setText("Bears");
        ((ListPreference) screen.findPreference("Jerseys")).setValue("ROYAL");
        ((ListPreference) screen.findPreference("VolumeUpAction")).setValue("HOME_3");
        // Pausing settings and then resuming the scoreboard lets it load the new name, scheme and
        // key action.
        settings.pause();
        IsTheLeadSafe app = main.resume().get();
        assertEquals("Bears", app.awayTeam.getText().toString());
        assertEquals(Jersey.Background(Jersey.Types.ROYAL), ((ColorDrawable) app.mainlayout.getBackground()).getColor());
        // Only the key-down is sent, yet home goes from its default 61 to 64, so the action takes
        // effect on key down alone.
        app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(64, app.homeScore.getValue());
    }
}
