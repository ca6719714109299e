/*
 * Defines the PLACE table in the PLACE_DATA.DB database at version 1 and exposes the table and
 * column names that DBManager uses. _id is an autoincrement key, and the four value columns are
 * declared TEXT.
 */
package com.melvinex.DatabaseHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "PLACE";

    static final String DB_NAME = "PLACE_DATA.DB";
    /**
     * AUTOINCREMENT keeps SQLite from reusing the id of a deleted row.
     */
    public static final String _ID = "_id";

    public static final String LATITUDE = "latitude";

    public static final String LONGITUDE = "longitude";

    public static final String DISTANCE = "distance";

    public static final String BEARING = "bearing";


    // Database Version
    static final int DB_VERSION = 1;

    // Creating table query
    private static final String CREATE_TABLE = "create table " + TABLE_NAME + "(" + _ID
            + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " + LATITUDE+" TEXT, "+LONGITUDE+" TEXT, " + DISTANCE+
            " TEXT ,"+BEARING+ " TEXT " +  ");";


    public DatabaseHelper(Context context) {

        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table before recreating it, so every stored place is lost.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

}
