/*
 * Draws the scoreboard in its startup state to an image and prints what it shows, for a person to
 * look at; it asserts nothing.
 */
package com.quarevan.istheleadsafe;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would (create, start, resume), writes target/scoreboard.png and prints
 * what the scoreboard shows. Run by name: mvn test -Dtest=StartScoreboard
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScoreboard {
    @Test
    public void start() throws Exception {
        IsTheLeadSafe app = Robolectric.buildActivity(IsTheLeadSafe.class).setup().get();
        View screen = app.getWindow().getDecorView();
        // setup has laid out the decor view, so its size sets the bitmap's size. Native graphics
        // mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream fails if
        // target does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/scoreboard.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Seconds are padded to two digits here, so eight minutes prints as 8:00.
        System.out.println("Game " + app.gameNumber.getText() + ": " + app.awayTeam.getText() + " "
                + app.awayScore.getValue() + ", " + app.homeTeam.getText() + " " + app.homeScore.getValue()
                + "; ball: " + app.possession.getText() + "; clock " + app.minutes.getValue() + ":"
                + String.format("%02d", app.seconds.getValue()) + " " + app.running_clock.getText()
                + "; lead safe: " + app.percent.getText() + "%");
        System.out.println("Screen written to target/scoreboard.png");
    }
}
