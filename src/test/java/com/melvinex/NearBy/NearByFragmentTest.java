/*
 * Checks the nearby grid of 29 tiles: a tile's tap becomes a Maps search for its category, and
 * back leads to the satellite picker and closes the grid.
 */
package com.melvinex.NearBy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.melvinex.R;
import com.melvinex.SecondActivityMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NearByFragmentTest {

    @Test
    public void aTileTapSearchesItsCategoryInMaps() {
        NearByFragment activity = Robolectric.buildActivity(NearByFragment.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridView1);
        ListAdapter tiles = grid.getAdapter();
        assertEquals(29, tiles.getCount());
        TextView caption = tiles.getView(17, null, grid).findViewById(R.id.txtViewTitle);
        assertEquals(activity.getString(R.string.querypiz), caption.getText().toString());

        // Tile 28 searches "Car Service". The query follows geo:0,0 with its space encoded as %20,
        // and the intent's package aims it at the maps app only.
        grid.performItemClick(tiles.getView(28, null, grid), 28, 28);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        assertEquals("geo:0,0?q=Car%20Service", search.getData().toString());
        assertEquals("com.google.android.apps.maps", search.getPackage());
    }

    @Test
    public void backLeadsToTheSatellitePicker() {
        NearByFragment activity = Robolectric.buildActivity(NearByFragment.class).setup().get();
        // Back starts SecondActivityMain and finishes this screen instead of only closing it.
        activity.onBackPressed();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondActivityMain.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
