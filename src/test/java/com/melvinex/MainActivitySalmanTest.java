/*
 * Exercises the launcher's buttons and the PlaceAdapter rows fed from table employees.
 * startWithThreePlaces uses a first instance only to create the table and insert three rows, then
 * builds a second instance whose adapter loads them. row picks a laid-out child of the list by its
 * position.
 */
package com.melvinex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvinex.Fragment.CameraActivity;
import com.melvinex.NearBy.NearByFragment;
import com.melvinex.Setting.SettingActivtiy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivitySalmanTest {

    private static MainActivitySalman startWithThreePlaces() {
        MainActivitySalman first = Robolectric.buildActivity(MainActivitySalman.class).setup().get();
        for (int i = 1; i <= 3; i++) {
            // Row i gets latitude 10+i, longitude 20+i and distance 100·i, so the second row is
            // 12.0 / 22.0.
            first.mDatabase.execSQL("INSERT INTO employees (latitude, longitude, distance, bearing, joiningdate) VALUES (?, ?, ?, ?, ?)",
                    new Object[]{10.0 + i, 20.0 + i, 100.0 * i, 45.0, "2026-12-0" + i});
        }
        MainActivitySalman activity = Robolectric.buildActivity(MainActivitySalman.class).setup().get();
        // Idling lets the list lay out its children so getChildAt finds them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View row(MainActivitySalman activity, int position) {
        // The child index equals the adapter position only while every row is laid out from the
        // top without scrolling.
        return ((RecyclerView) activity.findViewById(R.id.place_list)).getChildAt(position);
    }

    @Test
    public void eachButtonStartsItsScreen() {
        MainActivitySalman activity = Robolectric.buildActivity(MainActivitySalman.class).setup().get();
        int[] buttons = {R.id.btn_satellites, R.id.btn_finder, R.id.btn_nearby, R.id.btn_settings};
        Class<?>[] screens = {SecondActivityMain.class, CameraActivity.class, NearByFragment.class, SettingActivtiy.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity consumes each intent, so every pass checks only the screen
            // its own click started.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void deleteRemovesTheTappedPlaceOnlyFromTableAndList() {
        MainActivitySalman activity = startWithThreePlaces();
        RecyclerView list = activity.findViewById(R.id.place_list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("12.0", ((TextView) row(activity, 1).findViewById(R.id.latitude_tv)).getText().toString());
        // The title shows the joiningdate column after the "Date :" label and a tab.
        assertEquals("Date :\t2026-12-02", ((TextView) row(activity, 1).findViewById(R.id.title_place)).getText().toString());

        row(activity, 1).findViewById(R.id.menu_alert).performClick();
        ListView menu = shadowOf(activity.getApplication()).getLatestListPopupWindow().getListView();
        // Item 0 of the row's popup menu is the delete action.
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // Only the tapped second row is gone from the table; rows 11.0 and 13.0 keep their order
        // by id.
        Cursor left = activity.mDatabase.rawQuery("SELECT latitude FROM employees ORDER BY id", null);
        assertEquals(2, left.getCount());
        left.moveToFirst();
        assertEquals(11.0, left.getDouble(0), 0);
        left.moveToNext();
        assertEquals(13.0, left.getDouble(0), 0);
        left.close();
        assertEquals(2, list.getAdapter().getItemCount());
        // The list lost the row too, so position 1 now shows the third place.
        assertEquals("13.0", ((TextView) row(activity, 1).findViewById(R.id.latitude_tv)).getText().toString());
    }

    @Test
    public void copyTakesTheStoredLocationAndMapOpensTheRowsPlace() {
        SecondActivityMainTest.setLocation(51.5, -0.12);
        // Starting the picker with this fix saves 51.5 and -0.12 in preferences.
        Robolectric.buildActivity(SecondActivityMain.class).setup();
        MainActivitySalman activity = startWithThreePlaces();

        // Copy ignores the row's own 11.0 / 21.0 and takes the stored fix, joined by a newline.
        row(activity, 0).findViewById(R.id.copycontent).performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("51.5\n-0.12", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Latitude\t51.5\nLongitude\t-0.12", ShadowToast.getTextOfLatestToast());

        // Map, unlike copy, uses the row's own coordinates; the second row is 12.0 / 22.0.
        row(activity, 1).findViewById(R.id.map).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("geo:12.0,22.0", map.getData().toString());
    }
}
