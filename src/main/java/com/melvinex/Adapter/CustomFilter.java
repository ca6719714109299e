/*
 * Narrows MyAdapter's rows by name. performFiltering scans filterList, the full list given at
 * construction and never changed here, and publishResults swaps the adapter's satelliteNames for
 * the result and redraws. Android's Filter runs performFiltering on a worker thread and
 * publishResults on the main thread, so only publishResults touches the adapter.
 */
package com.melvinex.Adapter;

import android.widget.Filter;

import com.melvinex.Model.SatelliteName;

import java.util.ArrayList;

/**
 * Keeps the satellites whose name contains the typed text, ignoring case. An empty text gives the
 * whole list back.
 */
public class CustomFilter extends Filter {

    MyAdapter adapter;
    ArrayList<SatelliteName> filterList;

    public CustomFilter(ArrayList<SatelliteName> filterList, MyAdapter adapter) {
        this.adapter = adapter;
        this.filterList = filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // A null or empty constraint returns filterList itself, not a copy, so the adapter then
        // holds the very list passed in.
        ArrayList<SatelliteName> filteredSatellites = filterList;
        if (constraint != null && constraint.length() > 0) {
            String query = constraint.toString().toUpperCase();
            filteredSatellites = new ArrayList<>();
            for (SatelliteName satelliteName : filterList) {
                if (satelliteName.getSatellite().toUpperCase().contains(query)) {
                    filteredSatellites.add(satelliteName);
                }
            }
        }
        results.count = filteredSatellites.size();
        results.values = filteredSatellites;
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.satelliteNames = (ArrayList<SatelliteName>) results.values;
        adapter.notifyDataSetChanged();
    }
}
