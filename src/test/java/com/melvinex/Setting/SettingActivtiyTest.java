/*
 * Checks the settings screen: three list dialogs that each save a numeric code and show the chosen
 * label, a screen-on switch whose saved state a new instance restores, and a back button and back
 * key that both return to the launcher.
 */
package com.melvinex.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melvinex.MainActivitySalman;
import com.melvinex.R;
import com.melvinex.Util.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivtiyTest {

    /**
     * Built on the Robolectric application, so it reads the same preferences the activity writes.
     */
    private final utils helper = new utils(RuntimeEnvironment.getApplication());

    private static String choose(SettingActivtiy activity, int row, int which, int shownId) {
        activity.findViewById(row).performClick();
        // The row's click opened an AlertDialog. The chosen item is clicked in its list, then the
        // label the row now shows is returned.
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getAdapter().getView(which, null, choices), which, which);
        return ((TextView) activity.findViewById(shownId)).getText().toString();
    }

    @Test
    public void eachDialogSavesItsCodeAndShowsTheChoice() {
        SettingActivtiy activity = Robolectric.buildActivity(SettingActivtiy.class).setup().get();

        assertEquals("Satellite", choose(activity, R.id.map_layout, 1, R.id.map_textview));
        // Codes are the choice index plus one: index 1 is saved as 2, and km/h at index 2 as 3.
        assertEquals(2, helper.getIntFrompref("map_layout_key"));
        assertEquals("Feet and miles", choose(activity, R.id.length_layout, 1, R.id.length_unit));
        assertEquals(2, helper.getIntFrompref("length_layout_key"));
        assertEquals("km/h", choose(activity, R.id.speed_layout, 2, R.id.speed_unit));
        assertEquals(3, helper.getIntFrompref("speed_layout_key"));
    }

    @Test
    public void theSwitchSavesItsStateAndShowsItOnReopening() {
        SettingActivtiy activity = Robolectric.buildActivity(SettingActivtiy.class).setup().get();
        Switch screenOn = activity.findViewById(R.id.Switch_screen_on);
        // With nothing saved, the switch starts checked.
        assertTrue(screenOn.isChecked());

        screenOn.performClick();
        // Unchecking saves 2, and a new instance starts unchecked with the default-behaviour
        // label.
        assertEquals(2, helper.getIntFrompref("Switch_screen_key"));
        SettingActivtiy reopened = Robolectric.buildActivity(SettingActivtiy.class).setup().get();
        assertFalse(((Switch) reopened.findViewById(R.id.Switch_screen_on)).isChecked());
        assertEquals("Defult Screen Behaviour", ((TextView) reopened.findViewById(R.id.keep_screen_on)).getText().toString());

        ((Switch) reopened.findViewById(R.id.Switch_screen_on)).performClick();
        // Checking again saves 1, which a new instance shows as checked.
        assertEquals(1, helper.getIntFrompref("Switch_screen_key"));
        reopened = Robolectric.buildActivity(SettingActivtiy.class).setup().get();
        assertTrue(((Switch) reopened.findViewById(R.id.Switch_screen_on)).isChecked());
    }

    @Test
    public void backButtonAndBackKeyLeadToTheLauncher() {
        SettingActivtiy activity = Robolectric.buildActivity(SettingActivtiy.class).setup().get();
        activity.findViewById(R.id.backbtn).performClick();
        // The back button starts MainActivitySalman and finishes this screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivitySalman.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(SettingActivtiy.class).setup().get();
        // The back key behaves the same, tested on a fresh instance because the first one is
        // finishing.
        activity.onBackPressed();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivitySalman.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
