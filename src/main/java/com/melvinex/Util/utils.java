/*
 * Wraps the app's default SharedPreferences to read and write settings by key. Most setters store
 * values as text, and the string-based getters parse that text back, so a key should be read with
 * the getter that matches how it was written.
 */
package com.melvinex.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class utils {
    Context context;

    public utils(Context context) {
        super ();
        this.context = context;
    }

    /**
     * Stores the int as decimal text, for example 3 becomes "3". Read it back with getIntFrompref.
     */
    public void saveInPref(String Key, int values) {
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences ( context )
                .edit ();
        editor.putString ( Key, String.valueOf ( values ) );
        editor.apply ();
    }

    public void saveInDouble(String Key, Double values) {
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences ( context )
                .edit ();
        editor.putString ( Key, String.valueOf ( values ) );
        editor.apply ();
    }

    public void saveInPref_String(String Key, String msg) {
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences ( context )
                .edit ();
        editor.putString ( Key, msg );
        editor.apply ();
    }

    /**
     * Stores a real int. Read it back with getIntfrom, because SharedPreferences throws
     * ClassCastException when getString is used on an int-typed key.
     */
    public void saveInPref_Int(String Key, Integer msg) {
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences ( context )
                .edit ();
        editor.putInt ( Key, msg );
        editor.apply ();
    }

    public String getStringFrompref(String key) {
        String value = "0";
        value = PreferenceManager.getDefaultSharedPreferences ( context ).getString ( key, value );
        return value;
    }

    public int getIntfrom(String key) {
        int value = 0;
        value = PreferenceManager.getDefaultSharedPreferences ( context ).getInt ( key, value );
        return value;
    }

    /**
     * A missing key gives "0", which returns 0. The text is parsed as a double, so "2.5" written
     * by saveInDouble returns 2 after truncation.
     */
    public int getIntFrompref(String key) {
        String value = "0";
        value = PreferenceManager.getDefaultSharedPreferences ( context ).getString ( key, value );
        return (int) Double.parseDouble ( value );
    }

    public Double getDoubleFrompref(String key) {
        String value = "0";
        value = PreferenceManager.getDefaultSharedPreferences ( context )
                .getString ( key, value );
        return Double.parseDouble ( value );
    }


    /**
     * Commits each removal synchronously. Keys are case-sensitive, so azimuth_KEY and azimuth_key
     * are removed as two separate entries.
     */
    public void clear_resetvalue() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences ( context );
        pref.edit ().remove ( "azimuth_KEY" ).commit ();
        pref.edit ().remove ( "satellite_Key" ).commit ();
        pref.edit ().remove ( "azimuth_key" ).commit ();
        pref.edit ().remove ( "elevation_key" ).commit ();
        pref.edit ().remove ( "skew_key" ).commit ();
        pref.edit ().remove ( "key_check" ).commit ();
        pref.edit ().remove ( "angle_key" ).commit ();
    }


}
