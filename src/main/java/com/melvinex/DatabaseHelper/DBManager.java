/*
 * Reads and writes PLACE rows of latitude, longitude, distance and bearing through a
 * DatabaseHelper. open() creates the helper and a writable database, and it must run before any
 * other method. insert, fetch, update and delet_value use the database field directly, and the
 * other methods call the helper. getdata turns every row into a PlaceModel list, while fetch hands
 * back a raw cursor.
 */
package com.melvinex.DatabaseHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.melvinex.Model.PlaceModel;

import java.util.ArrayList;
import java.util.List;

public class DBManager {
    private DatabaseHelper dbHelper;

    private Context context;

    private SQLiteDatabase database;

    private DatabaseHelper getDbHelper;



    public DBManager(Context c) {
        context = c;
    }

    /**
     * Each call builds a new helper, and the database it opens stays in use until close().
     */
    public DBManager open() throws SQLException {
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * The values go into columns declared TEXT, and getdata reads them back with getDouble.
     */
    public void insert(Double latitude, Double longitude, Double distance, Double bearing) {
        ContentValues contentValue = new ContentValues();

        contentValue.put(DatabaseHelper.LATITUDE, latitude);
        contentValue.put(DatabaseHelper.LONGITUDE,longitude);

        contentValue.put(DatabaseHelper.DISTANCE, distance);
        contentValue.put(DatabaseHelper.BEARING, bearing);

        // insert reports failure by returning -1 instead of throwing, and that result is not
        // passed back to the caller.
        database.insert(DatabaseHelper.TABLE_NAME, null, contentValue);

    }


    public Cursor fetch() {
        String[] columns = new String[] { DatabaseHelper._ID, DatabaseHelper.LATITUDE, DatabaseHelper.LONGITUDE,
                DatabaseHelper.DISTANCE, DatabaseHelper.BEARING };

        // The cursor is moved onto its first row so callers can read it at once; on an empty table
        // moveToNext returns false and the cursor sits past the end.
        Cursor cursor = database.query(DatabaseHelper.TABLE_NAME, columns, null, null, null, null, null);
        if (cursor != null) {
            cursor.moveToNext();
        }
        return cursor;
    }

    public int update(long _id, String latitude,  String longitude ) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DatabaseHelper.LATITUDE, latitude);
        contentValues.put(DatabaseHelper.LONGITUDE, longitude);

        // Returns the number of rows changed, at most one because _id is the primary key.
        return database.update(DatabaseHelper.TABLE_NAME, contentValues, DatabaseHelper._ID + " = " + _id, null);
    }


    public Integer deletevalue(int id)
    {

        database = dbHelper.getWritableDatabase();
        Log.e("delete",""+id);
        return database.delete(DatabaseHelper.TABLE_NAME,DatabaseHelper._ID+" =? ",new String[]{Integer.toString(id)});
    }




    /**
     * Returns "done_dlt" whenever no exception occurs, even if no row had that _id; on an
     * exception it shows the error as a toast and returns "not".
     */
    public String delete(Integer _id) {
        String msg="not";
        try {
            database = dbHelper.getWritableDatabase();
            database.delete(DatabaseHelper.TABLE_NAME, DatabaseHelper._ID + "=" + _id, null);
            msg="done_dlt";
        }catch (Exception e)
        {
            Toast.makeText(context,""+e,Toast.LENGTH_SHORT).show();
            msg="not";
        }
        return msg;
    }


    public void delet_value(int position) {
        database.execSQL("DELETE FROM PLACE WHERE _id = ?", new Integer[]{position});
    }

    /**
     * Copies latitude, longitude, distance and bearing from each row but not _id, then closes the
     * cursor and logs every distance.
     */
    public List<PlaceModel> getdata(){
        List<PlaceModel> list = new ArrayList<>();

        database = dbHelper.getWritableDatabase();
        Cursor cursor = database.rawQuery("select * from PLACE ;",null);
        while (cursor.moveToNext()) {
            PlaceModel placeModel = new PlaceModel();

            placeModel.setLatitude(cursor.getDouble(cursor.getColumnIndexOrThrow("latitude")));
            placeModel.setLongitude(cursor.getDouble(cursor.getColumnIndexOrThrow("longitude")));
            placeModel.setDistance(cursor.getDouble(cursor.getColumnIndexOrThrow("distance")));
            placeModel.setBearing(cursor.getDouble(cursor.getColumnIndexOrThrow("bearing")));
            list.add(placeModel);
        }
        cursor.close();

        for (PlaceModel placeModel : list){
            Log.i("Hellomo",placeModel.getDistance()+"");
        }
        return list;
    }


}
