/*
 * Feeds a grid with one cell per entry of a country list. Each cell shows an image resource and a
 * caption, taken from two parallel lists at the same position. The caller hands in all three
 * lists, which are indexed together, and the constructor logs their sizes.
 */
package com.melvinex.Adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvinex.R;

import java.util.ArrayList;

public class GridviewAdapter extends BaseAdapter{
    private ArrayList<String> listCountry;
    private ArrayList<String> textlist;
    private ArrayList<Integer> listFlag;
    private Activity activity;

    public GridviewAdapter(Activity activity, ArrayList<String> listCountry, ArrayList<Integer> listFlag, ArrayList<String> textlist) {
        this.listCountry = listCountry;
        this.listFlag = listFlag;
        this.activity = activity;
        this.textlist=textlist;

        Log.d( "##############","FLAG: "+listFlag.size()+ "Country: "+listCountry.size());
    }

    @Override
    public int getCount() {
        // The country list alone sets the cell count, so the flag and caption lists must hold at
        // least as many entries, or getView fails at the higher positions.
        return listCountry.size();
    }

    @Override
    public String getItem(int position) {
        return listCountry.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call, then fills it with the image and caption at this
        // position.
        LayoutInflater inflater = activity.getLayoutInflater();
        ViewHolder holder = new ViewHolder();
        convertView = inflater.inflate(R.layout.gridview_row, null);
        holder.imgViewFlag = convertView.findViewById(R.id.imageView1);
        holder.txtViewTitle = convertView.findViewById(R.id.txtViewTitle);
        convertView.setTag(parent);
        holder.imgViewFlag.setImageResource(listFlag.get(position));
        holder.txtViewTitle.setText(textlist.get(position));

        return convertView;
    }

    public static class ViewHolder {
        public ImageView imgViewFlag;
        public TextView txtViewTitle;
    }
}
