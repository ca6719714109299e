/*
 * Builds the satellite picker. onCreate reads the last GPS fix through AppLocationService. With a
 * fix, it stores the coordinates in preferences and turns each name in satellite_names, paired by
 * index with satellite_longitudes, into a row through pointing. Without a fix the list stays empty
 * and a toast says so. The adapter shares the satelliteNames list, and every change to the search
 * field sends the text to that adapter's filter.
 */
package com.melvinex;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvinex.Adapter.MyAdapter;
import com.melvinex.LocationSevice.AppLocationService;
import com.melvinex.Model.SatelliteName;
import com.melvinex.Util.utils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Satellite picker. Lists the satellites with their pointing values for the device's location;
 * the search field filters them by name, and MyAdapter saves the tapped one and closes this screen.
 */
public class SecondActivityMain extends AppCompatActivity {

    RecyclerView satellite_list;
    EditText search_field;
    MyAdapter myAdapter;
    ArrayList<SatelliteName> satelliteNames = new ArrayList<>();
    AppLocationService appLocationService;
    Location location;
    utils helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_main);
        helper = new utils(this);

        appLocationService = new AppLocationService(getApplicationContext());
        // getLocation throws SecurityException without the location permission; catching it leaves
        // location null, which leads to the toast branch.
        try {
            location = appLocationService.getLocation(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (location == null) {
            Toast.makeText(this, "Location not available", Toast.LENGTH_LONG).show();
        } else {
            // PlaceAdapter's copy reads the location back from these keys.
            helper.saveInDouble("latutide_key", location.getLatitude());
            helper.saveInDouble("longitude_key", location.getLongitude());
            String[] names = getResources().getStringArray(R.array.satellite_names);
            String[] longitudes = getResources().getStringArray(R.array.satellite_longitudes);
            // Each name needs a longitude at the same index that Double.parseDouble accepts; a
            // shorter longitude array or a bad entry throws out of onCreate.
            for (int i = 0; i < names.length; i++) {
                satelliteNames.add(pointing(names[i], Double.parseDouble(longitudes[i]),
                        location.getLatitude(), location.getLongitude()));
            }
        }

        satellite_list = findViewById(R.id.satellite_list);
        satellite_list.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter(this, satelliteNames);
        satellite_list.setAdapter(myAdapter);

        search_field = findViewById(R.id.search_field);
        search_field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                myAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Pointing values, in degrees, of a geostationary satellite at satLongitude (east positive)
     * seen from the given site: azimuth from true north, elevation and skew with one decimal, and
     * the azimuth in whole degrees as angleValue.
     */
    static SatelliteName pointing(String name, double satLongitude, double latitude, double longitude) {
        double phi = Math.toRadians(latitude);
        double delta = Math.toRadians(satLongitude - longitude);
        // atan2 of sin(delta) over -cos(delta)·sin(phi) gives the bearing from north, and adding
        // 360 then taking % 360 moves it into 0..360. Example: a satellite on the site's meridian
        // seen from latitude 45 has delta 0, giving atan2(0, -0.707) = 180, due south.
        double azimuth = (Math.toDegrees(Math.atan2(Math.sin(delta), -Math.cos(delta) * Math.sin(phi))) + 360) % 360;
        double cosine = Math.cos(delta) * Math.cos(phi);
        // Same example: cosine = 0.707, and (0.707 - 0.1512) / sqrt(1 - 0.5) = 0.786, whose atan
        // is 38.2. A cosine below 0.1512 gives a negative elevation. Cosine 1 (equator, same
        // meridian) divides by zero, and atan of infinity gives 90.
        double elevation = Math.toDegrees(Math.atan((cosine - 0.1512) / Math.sqrt(1 - cosine * cosine)));
        // Skew is 0 when delta is 0 away from the equator. At latitude 0, tan(phi) is 0, which
        // gives an infinite ratio (skew ±90) or, when delta is also 0, NaN.
        double skew = Math.toDegrees(Math.atan(Math.sin(delta) / Math.tan(phi)));

        SatelliteName satelliteName = new SatelliteName();
        satelliteName.setSatellite(name);
        // Locale.US keeps a dot as the decimal mark whatever the device locale.
        satelliteName.setAzimuth(String.format(Locale.US, "%.1f", azimuth));
        satelliteName.setElevation(String.format(Locale.US, "%.1f", elevation));
        satelliteName.setSkew(String.format(Locale.US, "%.1f", skew));
        // The cast truncates, so 163.4 gives "163"; azimuth is never negative here, so this equals
        // flooring.
        satelliteName.setAngleValue(String.valueOf((int) azimuth));
        return satelliteName;
    }
}
