/*
 * Shows a settings screen where the user picks a map type, a length unit and a speed unit from
 * single-choice dialogs, and toggles a keep-screen-awake switch. Each choice is written at once
 * through utils as a small integer code, and onCreate reads the codes back to restore the labels.
 * onCreate sets up the banner and the interstitial ad before anything can use mInterstitialAd.
 * Leaving by the back arrow or the back key opens MainActivitySalman, shows the interstitial if
 * one has loaded, and finishes this screen.
 */
package com.melvinex.Setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.melvinex.MainActivitySalman;
import com.melvinex.R;
import com.melvinex.Util.utils;

/**
 * Implements View.OnClickListener so the three setting rows share one onClick that dispatches by
 * view id.
 */
public class SettingActivtiy extends AppCompatActivity implements View.OnClickListener {

    ImageView backbtn;
    LinearLayout map_layout, length_layout, speed_layout;
    TextView map_textview, keep_screen_on, length_unit,
            speed_unit;

    AdRequest adRequest;
    private AdView mAdView;

    Toolbar my_action_bar;
    utils helper;
    static CharSequence item_one;

    AlertDialog levelDialog;
    /**
     * Codes read from preferences: each is a 1-based index into the matching dialog's list, and 0
     * means the key was never saved.
     */
    int map_key, length_key, speed_key;

    String statusSwitch1, statusSwitch2;
    Switch Switch_screen_on;
    /**
     * Switch code: 0 means never saved, 1 means on, and 2 means off.
     */
    int switch_location;
    final CharSequence[] day_radio = {"Sunday", "Monday", "Monday"};

    /**
     * The order fixes the saved map codes: Road map is 1, Satellite 2, Hybrid 3 and Terrain 4.
     * onCreate indexes this array to restore the label.
     */
    final CharSequence[] items = {"Road map", "Satellite","Hybrid","Terrain"};

    InterstitialAd mInterstitialAd;
    Intent mIntent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before AdView_func, which looks up R.id.adView in this layout.
        setContentView ( R.layout.setting_activity );

        AdView_func ();
        // Assigns mInterstitialAd, which both back handlers call isLoaded on.
        InterstitialAdmob ();

        map_textview = findViewById ( R.id.map_textview );
        length_unit = findViewById ( R.id.length_unit );
        speed_unit = findViewById ( R.id.speed_unit );
        keep_screen_on = findViewById ( R.id.keep_screen_on );

        map_layout = findViewById ( R.id.map_layout );
        length_layout = findViewById ( R.id.length_layout );
        speed_layout = findViewById ( R.id.speed_layout );
        map_layout.setOnClickListener ( this );
        length_layout.setOnClickListener ( this );
        speed_layout.setOnClickListener ( this );

        Switch_screen_on = findViewById ( R.id.Switch_screen_on );
        backbtn = findViewById ( R.id.backbtn );
        backbtn.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                startActivity ( new Intent ( SettingActivtiy.this, MainActivitySalman.class ) );
                // The interstitial is shown only if a load has already finished; otherwise the
                // screen just navigates.
                if (mInterstitialAd.isLoaded ()) {
                    mInterstitialAd.show ();
                }
                finish ();
            }
        } );

        // Created before the four reads below, which all go through it.
        helper = new utils ( this );

        switch_location = helper.getIntFrompref ( "Switch_screen_key" );
        map_key = helper.getIntFrompref ( "map_layout_key" );
        length_key = helper.getIntFrompref ( "length_layout_key" );
        speed_key = helper.getIntFrompref ( "speed_layout_key" );
        // A saved code is the dialog's index + 1; 0 (never set) keeps the layout's text.
        if (map_key > 0) {
            map_textview.setText ( items[map_key - 1] );
        }
        if (length_key > 0) {
            // This array must keep length_dialog's order, since the code is index + 1; for
            // example, code 2 restores "Feet and miles".
            length_unit.setText ( new CharSequence[]{"Meters and kilometer", "Feet and miles"}[length_key - 1] );
        }
        if (speed_key > 0) {
            // Same order as speed_dialog; for example, code 3 restores "km/h".
            speed_unit.setText ( new CharSequence[]{"ft/s", "mph", "km/h"}[speed_key - 1] );
        }


        // A switch code that was never saved (0) shows the same awake state as an explicit 1.
        if (switch_location == 0) {
            Switch_screen_on.setChecked ( true );
            keep_screen_on.setText ( "Device is kept awake while app is running" );
        }
        if (switch_location == 1) {
            Switch_screen_on.setChecked ( true );
            keep_screen_on.setText ( "Device is kept awake while app is running" );
        }
        // Code 2 is written only when the user turns the switch off.
        if (switch_location == 2) {
            Switch_screen_on.setChecked ( false );
            keep_screen_on.setText ( "Defult Screen Behaviour" );

        }
        Switch_screen_on.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                // The click listener runs after the toggle has flipped, so isChecked already gives
                // the new state.
                if (Switch_screen_on.isChecked ()) {
                    helper.saveInPref ( "Switch_screen_key", 1 );
                    keep_screen_on.setText ( "Device is kept awake while app is running" );

                } else if (!Switch_screen_on.isChecked ()) {
                    helper.saveInPref ( "Switch_screen_key", 2 );
                    keep_screen_on.setText ( "Defult Screen Behaviour" );

                }
            }
        } );
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed ();

        // Does the same as the back-arrow listener: opens MainActivitySalman, shows a loaded
        // interstitial, then finishes.
        startActivity ( new Intent ( SettingActivtiy.this, MainActivitySalman.class ) );
        if (mInterstitialAd.isLoaded ()) {
            mInterstitialAd.show ();
        }
        finish ();
    }

    /**
     * Replaces mInterstitialAd with a new instance. When an ad closes, this version starts mIntent
     * and then preloads the next ad.
     */
    public void mInterstitialAd_fun() {
        mInterstitialAd = new InterstitialAd ( this );
        mInterstitialAd.setAdUnitId ( getString ( R.string.interstitial ) );
        mInterstitialAd.setAdListener ( new AdListener () {
            @Override
            public void onAdClosed() {
                startActivity ( mIntent );
                requestNewInterstitial ();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad ( i );
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded ();
            }
        } );

        requestNewInterstitial ();
    }

    /**
     * Initializes Mobile Ads with the app's id string, finds the banner and loads a default
     * request into it. An ExceptionInInitializerError is only printed. Any other Throwable leads
     * to another loadAd with the same request.
     */
    public void AdView_func() {

        try {
            MobileAds.initialize ( this, getString ( R.string.admob_banner ) );
            mAdView = findViewById ( R.id.adView );
            adRequest = new AdRequest.Builder ().build ();


            mAdView.loadAd ( adRequest );
            mAdView.setAdListener ( new AdListener () {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded ();
                }

                @Override
                public void onAdFailedToLoad(int i) {

                }
            } );

        } catch (ExceptionInInitializerError e) {
            e.printStackTrace ();
        } catch (Throwable e) {

            mAdView.loadAd ( adRequest );
        }

        // Runs after the try block on every path, so the banner gets a load call even when the try
        // block succeeded.
        mAdView.loadAd ( adRequest );
    }


    @Override
    public void onClick(View v) {
        // Clicks on any view other than the three rows fall through with no action.
        switch (v.getId ()) {

            case R.id.length_layout:
                length_dialog ();
                break;
            case R.id.map_layout:
                map_type_dialog ();
                break;
            case R.id.speed_layout:
                speed_dialog ();
                break;
        }
    }

    // single choice dialog
    void map_type_dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder ( SettingActivtiy.this );
        builder.setTitle ( "Map Type" );
        // -1 preselects no item, so the dialog does not mark the stored choice.
        builder.setSingleChoiceItems ( items, -1, new DialogInterface.OnClickListener () {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each branch saves which + 1. For example, tapping Satellite (which 1) saves 2,
                // and onCreate later restores items[1]. The value is saved on tap, so Cancel does
                // not undo it.
                if (which == 0) {

                    helper.saveInPref ( "map_layout_key", 1 );
                    map_textview.setText ( items[which] );

                } else if (which == 1) {
                    helper.saveInPref ( "map_layout_key", 2 );
                    map_textview.setText ( items[which] );

                } else if (which == 2) {
                    helper.saveInPref ( "map_layout_key", 3 );
                    map_textview.setText ( items[which] );

                } else if (which == 3) {
                    helper.saveInPref ( "map_layout_key", 4 );
                    map_textview.setText ( items[which] );

                }
            }
        } );

        // Both buttons only dismiss the dialog, because the choice was already stored when it was
        // tapped.
        builder.setPositiveButton ( "Ok", new DialogInterface.OnClickListener () {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        } );
        builder.setNegativeButton ( "Cancel", new DialogInterface.OnClickListener () {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        } );
        AlertDialog alertDialog = builder.create ();
        alertDialog.show ();

    }

    void length_dialog() {


        // This local array hides the field items. Its order must match the restore array in
        // onCreate.
        final CharSequence[] items = {"Meters and kilometer", "Feet and miles"};
        AlertDialog.Builder builder = new AlertDialog.Builder ( SettingActivtiy.this );
        builder.setTitle ( "Length" );

        builder.setSingleChoiceItems ( items, -1, new DialogInterface.OnClickListener () {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Saves 1 for meters and 2 for feet, matching the index + 1 rule that onCreate
                // reads.
                if (which == 0) {

                    helper.saveInPref ( "length_layout_key", 1 );
                    length_unit.setText ( items[which] );

                } else if (which == 1) {

                    helper.saveInPref ( "length_layout_key", 2 );
                    length_unit.setText ( items[which] );
                }
            }
        } );


        builder.setPositiveButton ( "Ok", new DialogInterface.OnClickListener () {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        } );
        builder.setNegativeButton ( "Cancel", new DialogInterface.OnClickListener () {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        } );
        // This local dialog hides the levelDialog field, so the field is not assigned here.
        AlertDialog levelDialog = builder.create ();
        levelDialog.show ();


    }

    void speed_dialog() {

        final CharSequence[] items = {"ft/s", "mph", "km/h"};
        AlertDialog.Builder builder = new AlertDialog.Builder ( SettingActivtiy.this );
        builder.setTitle ( "Speed" );

        // The three items give which 0 to 2, which are saved as codes 1 to 3.
        builder.setSingleChoiceItems ( items, -1, new DialogInterface.OnClickListener () {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (which == 0) {

                    helper.saveInPref ( "speed_layout_key", 1 );
                    speed_unit.setText ( items[which] );

                } else if (which == 1) {
                    helper.saveInPref ( "speed_layout_key", 2 );
                    speed_unit.setText ( items[which] );
                } else if (which == 2) {
                    helper.saveInPref ( "speed_layout_key", 3 );
                    speed_unit.setText ( items[which] );
                } else if (which == 3) {
                    helper.saveInPref ( "speed_layout_key", 4 );
                    speed_unit.setText ( items[which] );
                }

            }
        } );


        builder.setPositiveButton ( "Ok", new DialogInterface.OnClickListener () {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        } );
        builder.setNegativeButton ( "Cancel", new DialogInterface.OnClickListener () {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        } );
        AlertDialog levelDialog = builder.create ();
        levelDialog.show ();
    }
    /**
     * Builds the interstitial and preloads it. After each close it loads another, so a later back
     * press can show one.
     */
    public  void InterstitialAdmob(){

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString ( R.string.interstitial));
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                requestNewInterstitial();

            }
        });
        requestNewInterstitial();
    }
    /**
     * Builds a new default request each time. Loading is asynchronous, so isLoaded stays false
     * until the load completes.
     */
    public void requestNewInterstitial() {

        AdRequest adRequest = new AdRequest.Builder()

                .build();
        mInterstitialAd.loadAd(adRequest);
    }

}
