/*
 * Shows a camera preview with a compass overlay that guides the user toward a saved azimuth.
 * onCreate opens the camera and calls value_function, which registers sensor listeners through
 * start() and loads the saved target from preferences. Each sensor event updates the current
 * azimuth, turns the green dial by it and turns the red dial to the target. On an exact
 * whole-degree match it turns the text green, vibrates and plays a tone. onPause stops the tone,
 * closes the camera and unregisters the listener, and onResume reopens the camera and registers
 * again.
 */
package com.melvinex.Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.otaliastudios.cameraview.CameraView;
import com.melvinex.R;
import com.melvinex.Util.utils;

public class CameraActivity extends AppCompatActivity implements SensorEventListener {

    private CameraView mcamera;
    private SensorManager mSensorManager;
    /**
     * Only the sensors that start() chose are set, and the others stay null.
     */
    private Sensor mRotationV, mAccelerometer, mMagnetometer;
    private boolean haveSensor, haveSensor2;
    /**
     * These hold the latest accelerometer and magnetometer readings; the fallback needs both
     * before it can compute a heading, and the Set flags track which have arrived.
     */
    private float[] mLastAccelerometer = new float[3];
    private float[] mLastMagnetometer = new float[3];
    private boolean mLastAccelerometerSet, mLastMagnetometerSet;
    /**
     * Holds the 3x3 rotation matrix, and getOrientation writes only the first three entries of
     * oreintation.
     */
    float[] rMat = new float[9];
    float[] oreintation = new float[9];
    /**
     * Current heading in whole degrees, from 0 to 359.
     */
    int mAzimuth;


    static String Satellite_Key = "", Azimuth_key, Elevation_key, Skew_key;
    TextView txtSelectedSatellite,txtSelectedSatellite2,latitude_tv,longitude_tv, tv_address,Azymut, Elevation,Tilt_skew;
    /**
     * mazimuth_value is the target azimuth from preferences; because it is static, it keeps its
     * value across instances in the same process.
     */
    static int key_check,mazimuth_value,mazith_VALUE;
    utils helper;
    ImageView compassRed, compassGreen;
    MediaPlayer mp,mp2;
    private TextView compass_text,compass_new;
    private MyCompassView myCompassView;
    Vibrator vibrator;
    String where2;
    private static SensorManager mySensorManager;
    private boolean sersorrunning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        mcamera = findViewById(R.id.camera);
        // The camera is also opened in onStart and onResume and closed in onPause.
        mcamera.open();
        helper=new utils(this);
        value_function();
    }
    @Override
    protected void onResume() {
        super.onResume();
        mcamera.open();
        // Registers the sensors again after onPause; they are set only when start() found them.
        if (mRotationV != null || mAccelerometer != null) {
            start();
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        mcamera.open();
    }

    /**
     * Must run after helper is set in onCreate, because the preference reads use it; start() runs
     * before those reads.
     */
    public void value_function(){
        mSensorManager = (SensorManager) getApplicationContext().getSystemService(SENSOR_SERVICE);

        vibrator = (Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE);

        txtSelectedSatellite = findViewById(R.id.txtSelectedSatellite);
        txtSelectedSatellite2 = findViewById(R.id.txtSelectedSatellite2);
        latitude_tv = findViewById(R.id.latitude_tv);
        longitude_tv = findViewById(R.id.longitude_tv);
        tv_address = findViewById(R.id.tv_address);
        Azymut=findViewById(R.id.Azymut);
        Elevation=findViewById(R.id.Elevation);
        Tilt_skew=findViewById(R.id.Tilt_skew);
        compassRed = findViewById(R.id.compassRed);
        compassGreen = findViewById(R.id.compassGreen);
        compass_text = findViewById(R.id.compass_text);
        compass_new= findViewById(R.id.compass_new);

        start();


        // Only key_check values 0 and 1 change the views. When no satellite is saved,
        // mazimuth_value keeps its earlier value, 0 on the first run, so the match target is
        // north.
        try {
            key_check = helper.getIntFrompref("key_check");
            if (key_check == 0) {
                txtSelectedSatellite.setText("No Satellite Selected");
            } else if (key_check == 1) {

                Satellite_Key = helper.getStringFrompref("satellite_Key");
                Azimuth_key = helper.getStringFrompref("azimuth_key");
                mazimuth_value = helper.getIntFrompref("angle_key");
                Elevation_key = helper.getStringFrompref("elevation_key");
                Skew_key = helper.getStringFrompref("skew_key");
                txtSelectedSatellite.setText(Satellite_Key + "\t\t" + Skew_key);
                Azymut.setText("" + Azimuth_key);
                Elevation.setText("" + Elevation_key);
                Tilt_skew.setText("" + Skew_key);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            SensorManager.getRotationMatrixFromVector(rMat, event.values);
            // getOrientation gives the azimuth in radians from -π to π; adding 360 and taking the
            // remainder maps it to 0 to 359, so -90° becomes 270.
            mAzimuth = (int) ((Math.toDegrees(SensorManager.getOrientation(rMat, oreintation)[0]) + 360) % 360);
        }

        // accelerometer + magnetometer fallback
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // copy new accelerometer data into mLastAccelerometer
            System.arraycopy(event.values, 0, mLastAccelerometer, 0, event.values.length);
            mLastAccelerometerSet = true;
            // An accelerometer event only stores its reading and returns, so the heading and views
            // are updated only by magnetometer and rotation-vector events.
            return;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            // copy new magnetometer data into mLastMagnetometer
            System.arraycopy(event.values, 0, mLastMagnetometer, 0, event.values.length);
            mLastMagnetometerSet = true;
        }
        // The fallback heading is computed only after both sensors have reported at least once.
        if (mLastMagnetometerSet && mLastAccelerometerSet) {
            SensorManager.getRotationMatrix(rMat, null, mLastAccelerometer, mLastMagnetometer);
            SensorManager.getOrientation(rMat, oreintation);
            mAzimuth = (int) ((Math.toDegrees(SensorManager.getOrientation(rMat, oreintation)[0]) + 360) % 360);
        }

        mAzimuth = Math.round(mAzimuth);

        // Rotating by the negative heading turns the dial opposite to the device, so a heading of
        // 90 rotates it to -90.
        compassGreen.setRotation(-mAzimuth);


        String where = "N";

        // Each compass point covers 45 degrees centred on it; 338 to 359 matches no branch and
        // keeps the default "N", so 350 reads N.
        if (mAzimuth >= 0 && mAzimuth < 23) {
            where = "N";
        } if (mAzimuth >= 23 && mAzimuth < 68) {
            where = "NE";
        } if (mAzimuth >= 68 && mAzimuth < 113) {
            where = "E";
        } if (mAzimuth >= 113 && mAzimuth < 158) {
            where = "SE";
        } if (mAzimuth >= 158 && mAzimuth < 203) {
            where = "S";
        } if (mAzimuth >= 203 && mAzimuth < 248) {
            where = "SW";
        } if (mAzimuth >= 248 && mAzimuth < 293) {
            where = "W";
        } if (mAzimuth >= 293 && mAzimuth < 338) {
            where = "NW";
        }



        compass_text.setText(mAzimuth + "°" + where);

//MY DIRECTION

        if ((mazimuth_value >= 0 && mazimuth_value < 23) || mazimuth_value >= 338) {
            where2 = "N";
        }

         if (mazimuth_value >= 23 && mazimuth_value < 68) {
             where2 = "Rotate Left";
        }

         if (mazimuth_value >= 68 && mazimuth_value < 113) {
             where2 = "Rotate Left";
        }

         if (mazimuth_value >= 113 && mazimuth_value < 158) {
             where2 = "Rotate Left";
        }

         if (mazimuth_value >= 158 && mazimuth_value < 203) {
             where2 = "Rotate Left";
        }

         if (mazimuth_value >= 203 && mazimuth_value < 248) {
             where2 = "Rotate Right";
        }

         if (mazimuth_value >= 248 && mazimuth_value < 293) {
             where2 = "Rotate Right";
        }

         if (mazimuth_value >= 293 && mazimuth_value < 338) {
             where2 = "Rotate Right";
        }





        compassRed.setImageResource(R.drawable.compassred);
        // The red dial is turned by the target angle, while the green one is turned by minus the
        // heading.
        compassRed.setRotation(mazimuth_value);

        compass_new.setText("" + where2);
        // Requires an exact whole-degree match. Every matching event vibrates again; a new
        // MediaPlayer replaces the last one only once that one is no longer playing.
        if (mAzimuth == mazimuth_value) {
            // API 26 and newer take a VibrationEffect, and older versions use the plain 500 ms
            // vibrate call; both paths show the match in green.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    compass_text.setTextColor(ContextCompat.getColor(this, R.color.green));
                    compass_text.setText("Sucefully Find"+"\t"+ mAzimuth + "°" + where);
                    vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    if (mp == null || !mp.isPlaying()) {
                        if (mp != null) {
                            // The old player is released before a new one is created, so its
                            // resources are not held.
                            mp.release();
                        }
                        mp = MediaPlayer.create(this, R.raw.hz1000);
                        mp.start();
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }


            else {
                compass_text.setText("Sucefully Find"+" \t\t" + mAzimuth + "°" +where );
                compass_text.setTextColor(getResources().getColor(R.color.green));
                vibrator.vibrate(500);
            }
        } else if (mAzimuth != mazimuth_value) {
            try {
                // Away from the target the text turns red and any playing tone is paused.
                compass_text.setTextColor(getResources().getColor(R.color.red));
                if(mp != null && mp.isPlaying()){
                    mp.pause();}
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    private void start() {
        // The rotation vector sensor is preferred; without it, both the magnetometer and the
        // accelerometer must exist, or else the alert closes the activity.
        if (mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) == null) {
            if ((mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null) || (mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null)) {
                noSensorAlert();
            } else {
                mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                mMagnetometer = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

                // The fallback pair is sampled at the faster game rate, while the rotation vector
                // uses the UI rate.
                haveSensor = mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_GAME);
                haveSensor2 = mSensorManager.registerListener(this, mMagnetometer, SensorManager.SENSOR_DELAY_GAME);
            }
        } else {
            mRotationV = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            haveSensor = mSensorManager.registerListener(this, mRotationV, SensorManager.SENSOR_DELAY_UI);
        }
    }

    private void noSensorAlert() {
        // The dialog cannot be cancelled, so only Close dismisses it, and that finishes the
        // activity.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
                .setMessage("Your Device Dosen't Support the compass")
                .setCancelable(false)
                .setNegativeButton("Close",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                            }
                        });
        alertDialog.show();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unlike onPause and onBackPressed, this method also releases the player.
        vibrator.cancel();
        mcamera.close();
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.release();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        vibrator.cancel();
        mcamera.close();
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }

        }
        mSensorManager.unregisterListener(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        vibrator.cancel();
        // onResume opens the camera again.
        mcamera.close();
        if (mp != null) {
            if (mp.isPlaying()) {
                // A stopped player is not playing, so the next match in onSensorChanged releases
                // it and creates a new one.
                mp.stop();
            }

        }
        // onResume registers this listener again.
        mSensorManager.unregisterListener(this);


    }

}
