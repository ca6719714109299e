/*
 * Sets up the launcher. It asks for fine location, routes the four buttons through onClick, opens
 * the private database and makes sure table employees exists, then lets PlaceAdapter fill the list
 * from it. The table is created before the adapter reloads, so the first read finds it. The
 * adapter gets the same database handle and list object that the activity keeps.
 */
package com.melvinex;

import android.Manifest;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvinex.Adapter.PlaceAdapter;
import com.melvinex.Fragment.CameraActivity;
import com.melvinex.Model.PlaceModel;
import com.melvinex.NearBy.NearByFragment;
import com.melvinex.Setting.SettingActivtiy;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher. One button for each screen, and below them the saved places of table employees.
 */
public class MainActivitySalman extends AppCompatActivity implements View.OnClickListener {

    public static final String DATABASE_NAME = "placedatabase";

    SQLiteDatabase mDatabase;
    PlaceAdapter placeAdapter;
    List<PlaceModel> placeList = new ArrayList<>();
    RecyclerView place_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_salman);
        // The satellite picker and the nearby screen read the GPS location.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);

        findViewById(R.id.btn_satellites).setOnClickListener(this);
        findViewById(R.id.btn_finder).setOnClickListener(this);
        findViewById(R.id.btn_nearby).setOnClickListener(this);
        findViewById(R.id.btn_settings).setOnClickListener(this);

        // PlaceAdapter reads the columns by index: id, four doubles, then the date.
        mDatabase = openOrCreateDatabase(DATABASE_NAME, MODE_PRIVATE, null);
        // IF NOT EXISTS keeps the rows of earlier launches, so a second start of this screen shows
        // what the first one stored.
        mDatabase.execSQL("CREATE TABLE IF NOT EXISTS employees (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "latitude DOUBLE, longitude DOUBLE, distance DOUBLE, bearing DOUBLE, joiningdate VARCHAR(200))");

        place_list = findViewById(R.id.place_list);
        place_list.setLayoutManager(new LinearLayoutManager(this));
        // placeList starts empty. The adapter is handed the database so it can read rows and, as
        // the launcher test shows, delete them.
        placeAdapter = new PlaceAdapter(placeList, this, mDatabase);
        place_list.setAdapter(placeAdapter);
        placeAdapter.reloadEmployeesFromDatabase();
    }

    @Override
    public void onClick(View v) {
        // Any other view id falls through and does nothing.
        switch (v.getId()) {
            case R.id.btn_satellites:
                startActivity(new Intent(this, SecondActivityMain.class));
                break;
            case R.id.btn_finder:
                startActivity(new Intent(this, CameraActivity.class));
                break;
            case R.id.btn_nearby:
                // NearByFragment is launched with an Intent like the other screens, so it is an
                // Activity.
                startActivity(new Intent(this, NearByFragment.class));
                break;
            case R.id.btn_settings:
                startActivity(new Intent(this, SettingActivtiy.class));
                break;
        }
    }
}
