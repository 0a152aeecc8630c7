/*
 * Runs the app's start as one Robolectric test, which main executes through JUnitCore, printing
 * each failure's trace and exiting with 1 on any failure, 0 otherwise.
 */
package com.fentavo.fifa16talents;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's start (mvn test-compile exec:exec@start): launches the app's launcher activity under
 * Robolectric as Android does, prints the first screen's title and tiles and saves target/start.png.
 * Its name does not end in Test, so surefire leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Starts the class the launcher intent names rather than naming MainActivity, so the
        // activity the manifest launches is the one shown; asSubclass throws if it is not a
        // MainActivity.
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        MainActivity activity = (MainActivity) Robolectric.buildActivity(launcher.asSubclass(MainActivity.class), launch).setup().get();
        // Runs posted main-looper work so FragMain's add and its list layout are done before they
        // are read.
        shadowOf(activity.getMainLooper()).idle();

        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        RecyclerView tiles = (RecyclerView) activity.findViewById(R.id.fragment_container).findViewById(R.id.my_recycler_view);
        // getChildCount counts only tiles laid out on the configured 640dp-high screen, so tiles
        // below it are not printed.
        for (int i = 0; i < tiles.getChildCount(); i++) {
            System.out.println("Tile: " + ((TextView) tiles.getChildAt(i).findViewById(R.id.tile_title)).getText());
        }

        View root = activity.getWindow().getDecorView();
        // Sized to the decor view as laid out for the configured screen; with native graphics the
        // draw below paints real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The stream is closed even if compress throws; the target directory must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }
}
