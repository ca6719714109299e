/*
 * Holds the radio button and four text views of one satellite row, and turns a tap on the whole
 * row into a call to the listener that MyAdapter sets on each bind.
 */
package com.melvinex.Adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvinex.Interface.ItemClickListener;
import com.melvinex.R;

public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{

    RadioButton like_button;
    TextView SatelliteName,AzimuthText,ElevationText,SkewText;
    ItemClickListener itemClickListener;
    MyHolder adpter;
    private int lastSelectedPosition = -1;


    public MyHolder(View itemView) {
        super(itemView);
        like_button=itemView.findViewById(R.id.like_button);
        this.SatelliteName=itemView.findViewById(R.id.SatelliteName);
        this.AzimuthText=itemView.findViewById(R.id.AzimuthText);
        this.ElevationText=itemView.findViewById(R.id.ElevationText);
        this.SkewText=itemView.findViewById(R.id.SkewText);


        itemView.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // The listener must be set before the first tap, or this call throws a
        // NullPointerException; the position passed is the row's layout position at click time.
        itemClickListener.onItemClick(view,getLayoutPosition());


    }


    public void setItemClickListener(ItemClickListener ic) {
        this.itemClickListener=ic;

    }
}
