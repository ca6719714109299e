/*
 * Tests the utils preference helper against the test application: each save method must read back
 * through its getter, and clear_resetvalue must reset the satellite values while keeping the
 * stored latitude.
 */
package com.melvinex.Util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class utilsTest {

    /**
     * The tests expect empty preferences at the start, since the first assertions check the
     * defaults 0 and "0" before anything is saved.
     */
    private final utils helper = new utils(RuntimeEnvironment.getApplication());

    @Test
    public void eachSaveReadsBackThroughItsPair() {
        assertEquals(0, helper.getIntFrompref("key_check"));
        assertEquals("0", helper.getStringFrompref("satellite_Key"));

        helper.saveInPref("key_check", 1);
        helper.saveInDouble("latutide_key", 51.5);
        helper.saveInPref_String("satellite_Key", "Astra");
        helper.saveInPref_Int("counter", 3);
        assertEquals(1, helper.getIntFrompref("key_check"));
        assertEquals(51.5, helper.getDoubleFrompref("latutide_key"), 0);
        // The double 51.5 stored under latutide_key is expected to read back as the int 51 through
        // the int getter.
        assertEquals(51, helper.getIntFrompref("latutide_key"));
        assertEquals("Astra", helper.getStringFrompref("satellite_Key"));
        assertEquals(3, helper.getIntfrom("counter"));
    }

    @Test
    public void clearResetValueForgetsTheSatelliteOnly() {
        helper.saveInPref_String("satellite_Key", "Astra");
        helper.saveInPref_String("azimuth_key", "155.9");
        helper.saveInPref_String("angle_key", "155");
        helper.saveInPref("key_check", 1);
        helper.saveInDouble("latutide_key", 51.5);

        helper.clear_resetvalue();
        assertEquals("0", helper.getStringFrompref("satellite_Key"));
        assertEquals("0", helper.getStringFrompref("azimuth_key"));
        // angle_key was saved as the string "155" but is checked through the int getter, which
        // must give 0 after the reset.
        assertEquals(0, helper.getIntFrompref("angle_key"));
        assertEquals(0, helper.getIntFrompref("key_check"));
        assertEquals(51.5, helper.getDoubleFrompref("latutide_key"), 0);
    }
}
