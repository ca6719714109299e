/*
 * Drives CameraActivity through Robolectric's shadow sensors, with rotation turning a heading into
 * a rotation-vector event. The tests check that the saved satellite's fields are shown and that
 * feedback appears when the heading matches the saved angle. They also check sensor registration
 * across pause and resume, the accelerometer-plus-magnetometer path when no rotation-vector sensor
 * exists, and the alert shown when no sensor exists at all.
 */
package com.melvinex.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melvinex.R;
import com.melvinex.Util.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    /**
     * One SensorManager serves the test application; each test adds only the sensors it wants the
     * activity to find.
     */
    private final SensorManager sensorManager = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);

    private static SensorEvent rotation(Sensor sensor, float heading) {
        // A turn about the z axis by -heading; half a degree more keeps the whole degrees exact.
        double half = Math.toRadians(-(heading + 0.5)) / 2;
        // The values are the quaternion's x, y, z and w for a turn about z. For heading 90, half =
        // -0.7898 rad, giving z = -0.710 and w = 0.704.
        return SensorEventBuilder.newBuilder().setSensor(sensor)
                .setValues(new float[]{0, 0, (float) Math.sin(half), (float) Math.cos(half)}).build();
    }

    private static String text(CameraActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void savedSatelliteShowsAndOnlyTheExactHeadingFindsIt() {
        utils helper = new utils(RuntimeEnvironment.getApplication());
        helper.saveInPref_String("satellite_Key", "Astra 1KR/1L/1M/1N");
        helper.saveInPref_String("azimuth_key", "155.9");
        helper.saveInPref_String("angle_key", "155");
        helper.saveInPref_String("elevation_key", "28.3");
        helper.saveInPref_String("skew_key", "14.7");
        // These are the preferences the picker saves on a tap; key_check 1 is the same flag the
        // picker test reads back.
        helper.saveInPref("key_check", 1);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        shadowOf(sensorManager).addSensor(sensor);
        // Every data source gets a 500 ms length and no preparation delay, so the activity's tone
        // can be prepared and played in the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));

        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        assertEquals("Astra 1KR/1L/1M/1N\t\t14.7", text(activity, R.id.txtSelectedSatellite));
        assertEquals("155.9", text(activity, R.id.Azymut));
        assertEquals("28.3", text(activity, R.id.Elevation));
        assertEquals("14.7", text(activity, R.id.Tilt_skew));
        assertTrue(shadowOf(sensorManager).hasListener(activity, sensor));

        // Heading 155 equals angle_key 155, so this event reports a find.
        shadowOf(sensorManager).sendSensorEventToListeners(rotation(sensor, 155));
        TextView compass = activity.findViewById(R.id.compass_text);
        assertEquals("Sucefully Find\t155°SE", compass.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.green), compass.getCurrentTextColor());
        // The red image is rotated by the heading and the green one by its negative.
        assertEquals(155f, ((ImageView) activity.findViewById(R.id.compassRed)).getRotation(), 0f);
        assertEquals(-155f, ((ImageView) activity.findViewById(R.id.compassGreen)).getRotation(), 0f);
        Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertTrue(activity.mp.isPlaying());
        MediaPlayer tone = activity.mp;
        shadowOf(sensorManager).sendSensorEventToListeners(rotation(sensor, 155));
        // A second matching event keeps the same MediaPlayer instead of creating another.
        assertSame(tone, activity.mp);

        // 350 misses 155: the text turns red and shows only the heading and its letter, the hint
        // asks for a left turn, and the tone stops.
        shadowOf(sensorManager).sendSensorEventToListeners(rotation(sensor, 350));
        assertEquals("350°N", compass.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.red), compass.getCurrentTextColor());
        assertEquals("Rotate Left", text(activity, R.id.compass_new));
        assertFalse(activity.mp.isPlaying());
    }

    @Test
    public void sensorsStopOnPauseAndStartAgainOnResume() {
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        shadowOf(sensorManager).addSensor(sensor);
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();

        // Pausing removes the listener and resuming registers it again; an event after resume
        // still reaches the text.
        controller.pause();
        assertFalse(shadowOf(sensorManager).hasListener(controller.get(), sensor));
        controller.resume();
        assertTrue(shadowOf(sensorManager).hasListener(controller.get(), sensor));
        shadowOf(sensorManager).sendSensorEventToListeners(rotation(sensor, 90));
        assertEquals("90°E", text(controller.get(), R.id.compass_text));
    }

    @Test
    public void accelerometerAndMagnetometerGiveTheHeadingWithoutRotationVector() {
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // No rotation-vector sensor is added, so headings come from these two sensors.
        shadowOf(sensorManager).addSensor(accelerometer);
        shadowOf(sensorManager).addSensor(magnetometer);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        assertEquals("No Satellite Selected", text(activity, R.id.txtSelectedSatellite));

        // Lying flat with north along the phone's -x axis: the top points east.
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.81f}).build());
        // With only gravity known, the heading text stays empty.
        assertEquals("", text(activity, R.id.compass_text));
        // With gravity (0, 0, 9.81) and field (-20, 0, -40), SensorManager.getRotationMatrix puts
        // east along +y and north along -x, and getOrientation gives atan2(1, 0) = 90 degrees.
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(magnetometer, new float[]{-20, 0, -40}).build());
        assertEquals("90°E", text(activity, R.id.compass_text));
    }

    @Test
    public void withoutCompassTheAlertsCloseEndsTheScreen() {
        // With no sensor added, the activity opens its alert at once but keeps running.
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your Device Dosen't Support the compass", shadowOf(alert).getMessage().toString());
        assertFalse(activity.isFinishing());

        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the work posted by the button click, after which the
        // activity is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
