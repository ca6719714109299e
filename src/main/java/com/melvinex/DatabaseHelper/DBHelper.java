/*
 * Keeps a set of integer file indexes in the single-column fitnessapp table, whose UNIQUE
 * constraint stops the same index from being stored twice. addhistory inserts one index.
 * getallhistory reads every row back as a cursor. deletevalue removes an index by its value.
 */
package com.melvinex.DatabaseHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    Cursor cursor;
    boolean lastnamePresent;

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
    {
        super(context, name, factory, version);
    }

    // CREATE AND ADD TABLE
    public void onCreate(SQLiteDatabase db) {

        db.execSQL("CREATE TABLE if not exists fitnessapp (fileindex int UNIQUE)");    }
    /**
     * The create statement uses if not exists, so an upgrade keeps the existing table and its rows
     * instead of rebuilding them.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        onCreate(db);
    }

//add value into table
    public String addhistory(int fileindex)
    {

        SQLiteDatabase db = getWritableDatabase();
        String res="";
        try{

            // A duplicate index breaks the UNIQUE constraint and throws, so the method returns
            // "not" instead of "added".
            db.execSQL("insert   into fitnessapp values('"+fileindex+"')");
            res="added";
        }catch (SQLException e){
            res="not";
        }
        return res;
    }
//get  all value into table
    public Cursor getallhistory(){

        SQLiteDatabase db = this.getReadableDatabase();
        String query="select * from fitnessapp";
        // The cursor is left open, so the caller must close it.
        return db.rawQuery(query, null);
    }

    //delete value into table
    public Integer deletevalue(Integer fileindex) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("fitnessapp", "fileindex = ? " ,new String[] { Integer.toString(fileindex) });
    }

}
