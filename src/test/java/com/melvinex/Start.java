/*
 * Launches one manifest activity in a simulated device, optionally after seeding a GPS fix, and
 * reports what it shows. All the work runs in one test method in a fixed order: seed the location,
 * match the requested name against the manifest, set up the activity and drain the main looper,
 * then print the texts and render the window. printTexts does the recursive walk of the view tree
 * for both the window and any open dialog.
 */
package com.melvinex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, its host here (README): the activity named by -Dactivity (the
 * launcher by default), with -Dlocation=latitude,longitude as the last known GPS location. Prints
 * the texts on the screen and saves it as target/screen.png. Surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String location = System.getProperty("location");
        // The property is split on the comma, so "51.5, -0.12" gives two trimmed numbers. A value
        // without a comma throws ArrayIndexOutOfBoundsException, and a non-number throws
        // NumberFormatException.
        if (location != null) {
            String[] latitudeLongitude = location.split(",");
            Location gps = new Location(LocationManager.GPS_PROVIDER);
            gps.setLatitude(Double.parseDouble(latitudeLongitude[0].trim()));
            gps.setLongitude(Double.parseDouble(latitudeLongitude[1].trim()));
            // The fix is installed before the activity is built, so location lookups made during
            // its setup already see it.
            shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, gps);
        }
        String name = System.getProperty("activity", "MainActivitySalman");
        Class<? extends Activity> activityClass = null;
        for (ActivityInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // This matches either the full class name or the part after a dot. The loop does not
            // stop at a match, so if several entries match, the last one wins.
            if (info.name.equals(name) || info.name.endsWith("." + name)) {
                activityClass = Class.forName(info.name).asSubclass(Activity.class);
            }
        }
        if (activityClass == null) {
            throw new IllegalArgumentException("no activity " + name + " in the manifest");
        }

        Activity activity = Robolectric.buildActivity(activityClass).setup().get();
        // Running the queued main-thread tasks lets views filled in by posted work show their
        // content before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + activityClass.getName());
        printTexts(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, so only one still showing is printed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }

        // The size comes from the laid-out decor view; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist; the stream is closed even if compressing fails.
        try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("== saved target/screen.png");
    }

    /**
     * Walks the tree depth first in child order. A view that is not VISIBLE is skipped together
     * with its whole subtree. Any TextView subclass with non-empty text is printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
