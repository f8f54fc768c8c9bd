/*
 * Shows the static credits screen, whose four text views render HTML with clickable links. The
 * Return menu item, the back key and any pause or stop all end this screen, and the first two also
 * start the main activity again.
 */
package com.quarevan.istheleadsafe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

public class IsTheLeadSafeAbout extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);

        TextView source = (TextView)findViewById(R.id.source);
        // LinkMovementMethod is needed for the anchor tags produced by Html.fromHtml to respond to
        // taps.
        source.setMovementMethod(LinkMovementMethod.getInstance());
        String text = "This application is released under the <a href=\"https://www.gnu.org/licenses/gpl-3.0.html\">GPLv3</a>: the source code and license are available at <a href='http://www.source.example/android/'>www.source.example/android/</a>";
        source.setText(Html.fromHtml(text));

        TextView billjames = (TextView)findViewById(R.id.billjames);
        billjames.setMovementMethod(LinkMovementMethod.getInstance());
        text = "The formula is by the inestimable Bill James, originally published by Slate in March 2008, <a href='http://www.slate.com/articles/sports/sports_nut/2008/03/the_lead_is_safe.html'>http://www.slate.com/id/2185975</a>";
        billjames.setText(Html.fromHtml(text));

        TextView icon = (TextView)findViewById(R.id.icon);
        icon.setMovementMethod(LinkMovementMethod.getInstance());
        text = "The basketball icon is <a href='https://creativecommons.org/licenses/by/1.0/'>CC-BY</a>; the original icon was made by <a href='http://iconmaker.example/'>IconMaker</a>, available from <a href='http://findicons.com/icon/58518/basketball?width=256#'>http://findicons.com/icon/58518/basketball?width=256#</a>";
        icon.setText(Html.fromHtml(text));

        TextView numberpicker = (TextView)findViewById(R.id.numberpicker);
        numberpicker.setMovementMethod(LinkMovementMethod.getInstance());
        text = "The number controls are lightly-modified versions of the <a href='http://casadelgato.com/content/numberpicker'>NumberPicker code</a> written by <a href='http://casadelgato.com/'>CasaDelGato Systems</a>";
        numberpicker.setText(Html.fromHtml(text));
    }

    /**
     * Button handler that starts the main activity again and finishes this one; the other exit
     * routes reach it through onBackPressed.
     */
    public void returnFromAbout(View v) {
        Intent intent = new Intent(this, IsTheLeadSafe.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.i("LeadSafe", "About::onCreateOptionsMenu()\n");
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.about_options, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean ret_val;
        switch (item.getItemId()) {
            case R.id.Return:
                // Routes the menu item through the same exit as the back key.
                onBackPressed();
                ret_val = true;
                break;
            default:
                ret_val = super.onOptionsItemSelected(item);
                break;
        }
        return ret_val;
    }

    /**
     * Replaces the default back behaviour with an explicit start of the main activity.
     */
    public void onBackPressed() {
        returnFromAbout(null);
    }

    /**
     * Finishing on pause, and again on stop below, means the credits screen never stays in the
     * back stack once it leaves the foreground.
     */
    protected void onPause() {
        super.onPause();
        this.finish();
    }

    protected void onStop() {
        super.onStop();
        this.finish();
    }
}
