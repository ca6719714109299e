/*
 * Shows saved places from the employees table of an SQLite database, one row each with latitude,
 * longitude, distance, bearing and date. Each row offers three actions: opening the coordinates in
 * Google Maps, copying the coordinates stored in preferences to the clipboard, and a popup whose
 * only entry deletes the row. Deletion removes the item from the list and deletes its database row
 * by id. It then reloads the whole list from the table, so the table decides what is shown.
 */
package com.melvinex.Adapter;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.melvinex.DatabaseHelper.DBHelper;
import com.melvinex.DatabaseHelper.DBManager;
import com.melvinex.Model.PlaceModel;
import com.melvinex.R;
import com.melvinex.Util.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PlaceAdapter extends RecyclerView.Adapter<PlaceAdapter.ViewHolder> {
    Context myContext;
    private List<PlaceModel> listItems;
    private Context mContext;
    utils helpers;
    SQLiteDatabase mDatabase;
    private ClipboardManager myClipboard;
    private ClipData myClip;
    Intent mIntent;
    Double latitude, longitude ;

    DBManager dbManager;
    DBHelper mydb;
    private ListPopupWindow mPopupWindow;
    private ArrayAdapter<String> mPopupAdapter;
    private ArrayList<String> mOptionsArray = new ArrayList<>(Arrays.asList("Delete"));


    /**
     * The caller's list is kept, not copied, and reloadEmployeesFromDatabase later clears and
     * refills it in place; the constructor also opens a DBManager and builds a DBHelper used by
     * the delete action.
     */
    public PlaceAdapter(List<PlaceModel> listItems, Context mContext, SQLiteDatabase mDatabase) {
        this.listItems = listItems;
        this.mContext = mContext;
        helpers = new utils(mContext);
        this.mDatabase = mDatabase;
        myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        dbManager = new DBManager(mContext);
        dbManager.open();
        mydb = new DBHelper(mContext, "fitnessapp.db", null, 1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.itemrow_database, viewGroup, false);

        return new ViewHolder(view);
    }

    String title = "";

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
        final PlaceModel listItem = listItems.get(position);
        // Prefixing with an empty string turns each numeric value into text for setText.
        viewHolder.latitude_tv.setText("" + listItem.getLatitude());
        viewHolder.longitude_tv.setText("" + listItem.getLongitude());
        viewHolder.distance_tv.setText("" + listItem.getDistance());
        viewHolder.bearing_tv.setText("" + listItem.getBearing());
        viewHolder.title_place.setText("Date :\t" + listItem.getJoiningDate());


        viewHolder.map.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the row's own place, as NearByFragment.StartMapsQuery opens its search.
                mIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("geo:" + listItem.getLatitude() + "," + listItem.getLongitude()));
                // Restricted to the Google Maps app, so no chooser is shown and the geo URI goes
                // straight to it.
                mIntent.setPackage("com.google.android.apps.maps");
                mContext.startActivity(mIntent);
            }
        });
        viewHolder.copycontent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Copies the coordinates last saved in preferences under latutide_key and
                // longitude_key, not this row's latitude and longitude, as two lines of plain
                // text.
                latitude= helpers.getDoubleFrompref("latutide_key");
                longitude = helpers.getDoubleFrompref("longitude_key");
                myClip = ClipData.newPlainText("text", latitude + "\n" + longitude);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(mContext, "Latitude\t"+latitude+"\nLongitude\t"+longitude, Toast.LENGTH_LONG).show();
            }
        });
        viewHolder.menu_alert.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A fresh adapter and popup are built on each tap, anchored to this row's menu
                // icon; width and horizontal offset are in pixels.
                mPopupAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item, mOptionsArray);
                mPopupWindow = new ListPopupWindow(mContext);
                mPopupWindow.setAdapter(mPopupAdapter);
                mPopupWindow.setAnchorView(viewHolder.menu_alert);
                mPopupWindow.setWidth(280);
                mPopupWindow.setHorizontalOffset(-170);
                mPopupWindow.setOnItemClickListener(new PopupItemClickListener());
                mPopupWindow.show();
            }

            class PopupItemClickListener implements AdapterView.OnItemClickListener {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mydb.deletevalue(1);
                    // Position 0 is the single Delete entry in mOptionsArray.
                    if (position == 0) {
                        mydb.deletevalue(1);
                        // The tapped row, not the popup position.
                        removeAt(viewHolder.getAdapterPosition());

                        // The list item is removed first and its table row deleted by id
                        // afterwards; the reload below then rebuilds the list from the table.
                        mDatabase.execSQL("DELETE  FROM employees WHERE id = ?", new Integer[]{listItem.getId()});
                        mPopupWindow.dismiss();
                    }
                    // Runs on every popup choice, replacing the list with the table's current
                    // rows.
                    PlaceAdapter.this.reloadEmployeesFromDatabase();
                }
            }

        });


    }


    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Shows a dialog with a text field; the Ok handler formats the current time as yyyy-MM-dd
     * hh:mm:ss on a 12-hour clock, and the Cancel handler does nothing.
     */
    void enter_zikr() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Title");
        builder.setMessage("Message");

        final EditText input = new EditText(mContext);
        builder.setView(input);

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                Date date = Calendar.getInstance().getTime();
                String value = dateFormat.format(date);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Caches the row's five text views and three action icons so binding does not search the
     * layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        int POSTION = getAdapterPosition();
        public TextView latitude_tv;
        public TextView longitude_tv;
        public TextView distance_tv;
        public TextView bearing_tv;
        public TextView title_place;
        ImageView map;
        ImageView copycontent;
        ImageView menu_alert;

        public ViewHolder(View itemView) {
            super(itemView);
            this.latitude_tv = itemView.findViewById(R.id.latitude_tv);
            this.longitude_tv = itemView.findViewById(R.id.longitude_tv);
            this.distance_tv = itemView.findViewById(R.id.distance_tv);
            this.bearing_tv = itemView.findViewById(R.id.bearing_tv);
            this.title_place = itemView.findViewById(R.id.title_place);
            this.map = itemView.findViewById(R.id.map);
            this.copycontent = itemView.findViewById(R.id.copycontent);
            this.menu_alert = itemView.findViewById(R.id.menu_alert);

        }
    }


    /**
     * Removes one item, then tells RecyclerView to animate its removal and rebind the rows from
     * that position on; for example, removing position 2 from five items leaves four and refreshes
     * from position 2 with a count of 4.
     */
    public void removeAt(int position) {
        listItems.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, listItems.size());
    }

    public void reloadEmployeesFromDatabase() {
        // Columns are read by index, so the table's column order must match the PlaceModel
        // constructor: an int id, four doubles, then a string.
        Cursor cursorEmployees = mDatabase.rawQuery("SELECT * FROM employees", null);
        // Clears the shared list before filling it, so an empty table leaves an empty list; the
        // cursor is closed before the full refresh.
        listItems.clear();
        if (cursorEmployees.moveToFirst()) {
            do {
                listItems.add(new PlaceModel(
                        cursorEmployees.getInt(0),
                        cursorEmployees.getDouble(1),
                        cursorEmployees.getDouble(2),
                        cursorEmployees.getDouble(3),
                        cursorEmployees.getDouble(4),
                        cursorEmployees.getString(5)
                ));
            } while (cursorEmployees.moveToNext());
        }
        cursorEmployees.close();
        notifyDataSetChanged();
    }

    private void setupPopupWindow() {

    }

}
