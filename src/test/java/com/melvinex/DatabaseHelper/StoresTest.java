/*
 * Checks the two stores on the Robolectric application: DBManager's place rows through insert,
 * fetch, update and three delete calls, and DBHelper's history, which holds each index at most
 * once.
 */
package com.melvinex.DatabaseHelper;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.melvinex.Model.PlaceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    @Test
    public void placeStoreInsertsFetchesUpdatesAndDeletes() {
        DBManager dbManager = new DBManager(RuntimeEnvironment.getApplication()).open();
        dbManager.insert(51.5, -0.12, 1200.0, 155.9);
        dbManager.insert(40.7, -74.0, 800.0, 170.0);
        dbManager.insert(35.7, 139.7, 50.0, 200.0);

        // fetch returns a cursor already on its first row, the first insert, since getDouble runs
        // without a move.
        Cursor first = dbManager.fetch();
        assertEquals(3, first.getCount());
        assertEquals(51.5, first.getDouble(1), 0);
        int id = first.getInt(0);
        first.close();

        // update sets only latitude and longitude, passed as strings, and returns the row count;
        // distance stays 1200.
        assertEquals(1, dbManager.update(id, "48.8", "2.35"));
        List<PlaceModel> places = dbManager.getdata();
        assertEquals(3, places.size());
        assertEquals(48.8, places.get(0).getLatitude(), 0);
        assertEquals(1200.0, places.get(0).getDistance(), 0);

        assertEquals("done_dlt", dbManager.delete(id));
        // The ids are taken as consecutive from the first insert. deletevalue returns how many
        // rows it removed: 1, then 0 for the same id.
        assertEquals(Integer.valueOf(1), dbManager.deletevalue(id + 1));
        assertEquals(Integer.valueOf(0), dbManager.deletevalue(id + 1));
        dbManager.delet_value(id + 2);
        assertEquals(0, dbManager.getdata().size());
        dbManager.close();
    }

    @Test
    public void historyStoreKeepsEachIndexOnce() {
        DBHelper history = new DBHelper(RuntimeEnvironment.getApplication(), "fitnessapp.db", null, 1);
        assertEquals("added", history.addhistory(7));
        // A repeated index is refused with "not" and adds no row.
        assertEquals("not", history.addhistory(7));
        Cursor all = history.getallhistory();
        assertEquals(1, all.getCount());
        all.close();

        assertEquals(Integer.valueOf(1), history.deletevalue(7));
        assertEquals(Integer.valueOf(0), history.deletevalue(7));
        assertEquals("added", history.addhistory(7));
    }
}
