/*
 * Lists satellites in a RecyclerView, each row showing name, azimuth, elevation and skew, plus a
 * radio button marking the chosen row. A row can be chosen by its radio button or by a tap
 * anywhere on it through MyHolder's click listener. Either way the row is recorded as checked, its
 * satellite, azimuth, angle, elevation and skew values are written into preferences through utils,
 * a check flag is set, and the hosting Activity is finished. Filtering is handed to a CustomFilter
 * built on first request.
 */
package com.melvinex.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.melvinex.Interface.ItemClickListener;
import com.melvinex.Model.SatelliteName;
import com.melvinex.R;
import com.melvinex.Util.utils;

import java.util.ArrayList;

public class MyAdapter extends RecyclerView.Adapter<MyHolder> implements Filterable
{

    Context context;
    ArrayList<SatelliteName> satelliteNames,filterList;
    CustomFilter filter;
    Intent mIntent;
    /**
     * Static, so the checked row is shared by every MyAdapter instance for as long as the class
     * stays loaded; -1 means no row is checked.
     */
    static  int mCheckedPostion=-1;
    utils helper;

    public MyAdapter(Context context , ArrayList<SatelliteName> satelliteNames) {
        this.context = context;
        this.satelliteNames = satelliteNames;
        // filterList starts as the same list object as satelliteNames, not a copy.
        this.filterList=satelliteNames;
        helper=new utils(this.context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_search,null);
        //inflating then returning the view in InflatingLayout
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, final int position) {

        myHolder.SatelliteName.setText(satelliteNames.get(position).getSatellite());
        myHolder.AzimuthText.setText(satelliteNames.get(position).getAzimuth());
        myHolder.ElevationText.setText(satelliteNames.get(position).getElevation());
        myHolder.SkewText.setText(satelliteNames.get(position).getSkew());
        // Only the row whose bound position equals the stored one is shown checked;
        // notifyDataSetChanged in the click handlers rebinds every row so the previous choice
        // clears.
        myHolder.like_button.setChecked(position == mCheckedPostion);
        myHolder.like_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setSelected(true);
                mCheckedPostion = position;
                notifyDataSetChanged();

                // The context passed to the constructor must be an Activity, because the handler
                // casts it to one to finish it after saving.
                helper.saveInPref_String("satellite_Key",satelliteNames.get(position).getSatellite());
                helper.saveInPref_String("azimuth_key",satelliteNames.get(position).getAzimuth());
                helper.saveInPref_String("angle_key",satelliteNames.get(position).getAngleValue());
                helper.saveInPref_String("elevation_key",satelliteNames.get(position).getElevation());
                helper.saveInPref_String("skew_key",satelliteNames.get(position).getSkew());
                helper.saveInPref("key_check",1);
                Toast.makeText(context, "You Selecte the Channel ", Toast.LENGTH_SHORT).show();
                ((Activity)MyAdapter.this.context).finish();
            }
        });

        // Row taps arrive with the holder's layout position at click time, which shadows the
        // position captured at bind time, and then take the same save-and-finish path as the radio
        // button.
        myHolder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                view.setSelected(true);
                mCheckedPostion=position;
                notifyDataSetChanged();
                helper.saveInPref_String("satellite_Key",satelliteNames.get(position).getSatellite());
                helper.saveInPref_String("azimuth_key",satelliteNames.get(position).getAzimuth());
                helper.saveInPref_String("angle_key",satelliteNames.get(position).getAngleValue());
                helper.saveInPref_String("elevation_key",satelliteNames.get(position).getElevation());
                helper.saveInPref_String("skew_key",satelliteNames.get(position).getSkew());
                helper.saveInPref("key_check",1);
                Toast.makeText(context, "You Selecte the Channel ", Toast.LENGTH_SHORT).show();
                ((Activity)MyAdapter.this.context).finish();

            }
        });



    }

    @Override
    public int getItemCount() {
        return satelliteNames.size();
    }

    @Override
    public Filter getFilter() {
        // Built once and reused, so every later call returns the same filter bound to the list
        // seen at the first request.
        if (filter==null)
        {
            filter=new CustomFilter(filterList,this);
        }
        return filter;
    }
}
