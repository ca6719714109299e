/*
 * Tests the satellite picker against a seeded GPS fix. setLocation, also used by the launcher
 * test, sets the shadow LocationManager's last known GPS location. startInLondon seeds the fix and
 * builds the activity. rowsAfterSearch types into the search field and waits for the adapter's
 * count to change.
 */
package com.melvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvinex.Fragment.CameraActivity;
import com.melvinex.Util.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityMainTest {

    static void setLocation(double latitude, double longitude) {
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(latitude);
        gps.setLongitude(longitude);
        // The picker uses only this last known fix; its update listener does nothing.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, gps);
    }

    private static SecondActivityMain startInLondon() {
        setLocation(51.5, -0.12);
        SecondActivityMain activity = Robolectric.buildActivity(SecondActivityMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int rowsAfterSearch(SecondActivityMain activity, String text) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.satellite_list);
        // The count before typing is the baseline. The loop polls up to 100 times at 20 ms each,
        // about two seconds, and stops once the count changes; a search that leaves the count
        // unchanged waits the full time.
        int before = list.getAdapter().getItemCount();
        ((EditText) activity.findViewById(R.id.search_field)).setText(text);
        // The filter runs on its own thread and publishes on the main looper.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == before; i++) {
            SystemClock.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list.getAdapter().getItemCount();
    }

    @Test
    public void rowsShowThePointingValuesForTheLocation() {
        SecondActivityMain activity = startInLondon();
        RecyclerView list = activity.findViewById(R.id.satellite_list);
        // Twelve rows, one for each entry of the satellite_names array.
        assertEquals(12, list.getAdapter().getItemCount());
        View astra = list.getChildAt(0);
        assertEquals("Astra 1KR/1L/1M/1N", text(astra, R.id.SatelliteName));
        // Row 0 at 51.5, -0.12 reads azimuth 155.9, elevation 28.3 and skew 14.7, each with one
        // decimal.
        assertEquals("155.9", text(astra, R.id.AzimuthText));
        assertEquals("28.3", text(astra, R.id.ElevationText));
        assertEquals("14.7", text(astra, R.id.SkewText));
        assertEquals(51.5, new utils(activity).getDoubleFrompref("latutide_key"), 0);
        assertEquals(-0.12, new utils(activity).getDoubleFrompref("longitude_key"), 0);
    }

    @Test
    public void searchNarrowsTheRowsByNameAndAnEmptyOneRestoresThem() throws InterruptedException {
        SecondActivityMain activity = startInLondon();
        // The mixed-case query matches two names, since both sides are upper-cased.
        assertEquals(2, rowsAfterSearch(activity, "aStRa"));
        // An empty text makes the filter return the full list.
        assertEquals(12, rowsAfterSearch(activity, ""));
    }

    @Test
    public void tappingARowOrItsRadioButtonSavesItForTheFinder() {
        SecondActivityMain activity = startInLondon();
        RecyclerView list = activity.findViewById(R.id.satellite_list);
        // Tapping row 1 saves its name and values. angle_key reads back as the int 163 from
        // azimuth 163.4, key_check becomes 1, and the picker finishes.
        list.getChildAt(1).performClick();
        utils helper = new utils(activity);
        assertEquals("Hotbird 13B/13C/13E", helper.getStringFrompref("satellite_Key"));
        assertEquals("163.4", helper.getStringFrompref("azimuth_key"));
        assertEquals(163, helper.getIntFrompref("angle_key"));
        assertEquals("29.8", helper.getStringFrompref("elevation_key"));
        assertEquals("10.2", helper.getStringFrompref("skew_key"));
        assertEquals(1, helper.getIntFrompref("key_check"));
        assertTrue(activity.isFinishing());

        // A fresh picker is needed because the first one is finishing; this time the row's radio
        // button makes the choice.
        activity = startInLondon();
        list = activity.findViewById(R.id.satellite_list);
        list.getChildAt(0).findViewById(R.id.like_button).performClick();
        // helper reads the same preferences, so row 0's values have replaced row 1's.
        assertEquals("155.9", helper.getStringFrompref("azimuth_key"));
        assertEquals("28.3", helper.getStringFrompref("elevation_key"));
        assertTrue(activity.isFinishing());

        // The finder screen shows the azimuth the picker just saved.
        CameraActivity finder = Robolectric.buildActivity(CameraActivity.class).setup().get();
        assertEquals("155.9", ((TextView) finder.findViewById(R.id.Azymut)).getText().toString());
    }

    @Test
    public void withoutLocationAToastSaysSoAndTheListIsEmpty() {
        // No fix was seeded, so getLocation returns null.
        SecondActivityMain activity = Robolectric.buildActivity(SecondActivityMain.class).setup().get();
        assertEquals("Location not available", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.satellite_list)).getAdapter().getItemCount());
    }
}
