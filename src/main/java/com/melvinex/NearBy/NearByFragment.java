/*
 * Shows a grid of 29 place categories, each an icon and a label drawn from string resources, and
 * opens the Google Maps app with a search for the tapped category. onCreate sets the layout, tries
 * a GPS lookup, starts a banner ad and preloads an interstitial ad, then builds the query array
 * and the three lists behind the grid. A tap is turned into a query only by its position, so the
 * query array and every list must keep the same order. Pressing back opens SecondActivityMain,
 * shows the preloaded interstitial if it is ready, and closes this screen.
 */
package com.melvinex.NearBy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.melvinex.Adapter.GridviewAdapter;
import com.melvinex.LocationSevice.AppLocationService;
import com.melvinex.R;
import com.melvinex.SecondActivityMain;

import java.util.ArrayList;

public class NearByFragment extends AppCompatActivity {

    public static final String ARG_ITEM_ID = "product_list";
    /**
     * Built once in onCreate from the three lists that prepareList fills.
     */
    private GridviewAdapter mAdapter;
    Location location;
    AppLocationService appLocationService;
    AdView mAdView;
    /**
     * Created in InterstitialAdmob, which onCreate calls, and read in onBackPressed, so it is null
     * until onCreate has run.
     */
    InterstitialAd mInterstitialAd;
    Intent mIntent;
    /**
     * listCountry, listFlag and listtext are parallel lists: the same index in each describes one
     * grid tile.
     */
    private ArrayList<String> listCountry;
    private ArrayList<Integer> listFlag;
    private ArrayList<String> listtext;
    private GridView gridView;
    private SharedPreferences sharedPref;
    private SharedPreferences.Editor prefEditor;

    /**
     * Static, so all instances share one array, and each onCreate replaces it with freshly read
     * strings. Index i must name the same category as listCountry index i.
     */
    private static String[] QUERY_TITLE;

    /**
     * Starts a intent to look up @param queryTerm in Google Maps.
     *
     * @param queryTerm Search term.
     */
    @SuppressLint("NewApi")
    public void StartMapsQuery(String queryTerm) {
        /*Starts a implicit intent to find desired query*/
        Intent queryIntent = new Intent(Intent.ACTION_VIEW,
                //convert query to URI
                Uri.parse("geo:0,0?q=" + Uri.encode(queryTerm)));
        //identify the type of intent to take
        queryIntent.setPackage("com.google.android.apps.maps");
        //start new activity
        startActivity(queryIntent);

    }


    /**
     * Sets the content view before any findViewById call, sets up both ads, then fills QUERY_TITLE
     * and the lists before the adapter and click listener that read them are created.
     */
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before AdView_func and the gridView1 lookup, because both look up views in
        // this layout.
        setContentView(R.layout.fragment_near_by);
        appLocationService = new AppLocationService(
                getApplicationContext());
        // If the lookup fails, the error is only printed and location stays null. The screen
        // still builds, because the map query below never uses the location.
        try {
            location = appLocationService.getLocation(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdView_func();

        InterstitialAdmob();


        // 29 entries in exactly the order prepareList adds them, so grid position i maps to
        // QUERY_TITLE[i].
        QUERY_TITLE = new String[]{
                getResources().getString(R.string.querya),
                getResources().getString(R.string.queryb),
                getResources().getString(R.string.queryc),
                getResources().getString(R.string.queryd),

                getResources().getString(R.string.querye),
                getResources().getString(R.string.queryf),
                getResources().getString(R.string.queryg),
                getResources().getString(R.string.queryh),

                getResources().getString(R.string.queryi),
                getResources().getString(R.string.queryj),
                getResources().getString(R.string.queryk),
                getResources().getString(R.string.queryl),

                getResources().getString(R.string.querylast),
                getResources().getString(R.string.querym),
                getResources().getString(R.string.queryn),
                getResources().getString(R.string.queryo),

                getResources().getString(R.string.queryp),
                getResources().getString(R.string.querypiz),
                getResources().getString(R.string.queryq),
                getResources().getString(R.string.queryr),

                getResources().getString(R.string.querys),
                getResources().getString(R.string.queryt),
                getResources().getString(R.string.querytemple),
                getResources().getString(R.string.queryu),

                getResources().getString(R.string.queryv),
                getResources().getString(R.string.queryw),
                getResources().getString(R.string.queryx),
                getResources().getString(R.string.queryy),

                getResources().getString(R.string.queryz),
        };


        // Creates the three lists, so it has to run before GridviewAdapter receives them.
        prepareList();
        mAdapter = new GridviewAdapter(this, listCountry, listFlag, listtext);
        gridView = findViewById(R.id.gridView1);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //get selected query
                String queryValue = QUERY_TITLE[position];
                //search relevant location near the user
                StartMapsQuery(queryValue);

            }

        });

    }


    /**
     * Starts a banner request and reveals its container only once an ad has loaded.
     */
    public void AdView_func() {
        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                // ad_layout becomes visible only after a successful load; until then it keeps
                // whatever visibility the layout gives it.
                findViewById(R.id.ad_layout).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int loadfailed) {
            }
        });
    }


    /**
     * Builds the three parallel lists of 29 entries each. A new category has to be inserted at the
     * same index here in listCountry, listFlag and listtext, and in QUERY_TITLE, or taps would
     * search for a different category than the tile shows.
     */
    public void prepareList() {
        listCountry = new ArrayList<String>();
        listCountry.add(getResources().getString(R.string.querya));
        listCountry.add(getResources().getString(R.string.queryb));
        listCountry.add(getResources().getString(R.string.queryc));
        listCountry.add(getResources().getString(R.string.queryd));

        listCountry.add(getResources().getString(R.string.querye));
        listCountry.add(getResources().getString(R.string.queryf));
        listCountry.add(getResources().getString(R.string.queryg));
        listCountry.add(getResources().getString(R.string.queryh));

        listCountry.add(getResources().getString(R.string.queryi));
        listCountry.add(getResources().getString(R.string.queryj));
        listCountry.add(getResources().getString(R.string.queryk));
        listCountry.add(getResources().getString(R.string.queryl));

        listCountry.add(getResources().getString(R.string.querylast));
        listCountry.add(getResources().getString(R.string.querym));
        listCountry.add(getResources().getString(R.string.queryn));
        listCountry.add(getResources().getString(R.string.queryo));

        listCountry.add(getResources().getString(R.string.queryp));
        listCountry.add(getResources().getString(R.string.querypiz));
        listCountry.add(getResources().getString(R.string.queryq));
        listCountry.add(getResources().getString(R.string.queryr));

        listCountry.add(getResources().getString(R.string.querys));
        listCountry.add(getResources().getString(R.string.queryt));
        listCountry.add(getResources().getString(R.string.querytemple));
        listCountry.add(getResources().getString(R.string.queryu));

        listCountry.add(getResources().getString(R.string.queryv));
        listCountry.add(getResources().getString(R.string.queryw));
        listCountry.add(getResources().getString(R.string.queryx));
        listCountry.add(getResources().getString(R.string.queryy));

        listCountry.add(getResources().getString(R.string.queryz));


        // Icons follow the string order: index 0 pairs querya with hospital, index 17 pairs
        // querypiz with pizza, and index 28 pairs queryz with service.
        listFlag = new ArrayList<Integer>();
        listFlag.add(R.drawable.hospital);
        listFlag.add(R.drawable.mall);
        listFlag.add(R.drawable.mosque);
        listFlag.add(R.drawable.restaurant_icon);

        listFlag.add(R.drawable.airport);
        listFlag.add(R.drawable.atm);
        listFlag.add(R.drawable.bank);
        listFlag.add(R.drawable.fire);

        listFlag.add(R.drawable.park);
        listFlag.add(R.drawable.police);
        listFlag.add(R.drawable.post);
        listFlag.add(R.drawable.school);

        listFlag.add(R.drawable.shoe);
        listFlag.add(R.drawable.train);
        listFlag.add(R.drawable.pharmacy);
        listFlag.add(R.drawable.university);

        listFlag.add(R.drawable.zoo);
        listFlag.add(R.drawable.pizza);
        listFlag.add(R.drawable.bakery);
        listFlag.add(R.drawable.bus_stop);

        listFlag.add(R.drawable.cafe);
        listFlag.add(R.drawable.church);
        listFlag.add(R.drawable.temple);
        listFlag.add(R.drawable.cloth);

        listFlag.add(R.drawable.gas_station);
        listFlag.add(R.drawable.diamond);
        listFlag.add(R.drawable.pet);
        listFlag.add(R.drawable.salon);

        listFlag.add(R.drawable.service);


        // Holds the same 29 strings in the same order as listCountry.
        listtext = new ArrayList<String>();
        listtext.add(getResources().getString(R.string.querya));
        listtext.add(getResources().getString(R.string.queryb));
        listtext.add(getResources().getString(R.string.queryc));
        listtext.add(getResources().getString(R.string.queryd));

        listtext.add(getResources().getString(R.string.querye));
        listtext.add(getResources().getString(R.string.queryf));
        listtext.add(getResources().getString(R.string.queryg));
        listtext.add(getResources().getString(R.string.queryh));

        listtext.add(getResources().getString(R.string.queryi));
        listtext.add(getResources().getString(R.string.queryj));
        listtext.add(getResources().getString(R.string.queryk));
        listtext.add(getResources().getString(R.string.queryl));

        listtext.add(getResources().getString(R.string.querylast));
        listtext.add(getResources().getString(R.string.querym));
        listtext.add(getResources().getString(R.string.queryn));
        listtext.add(getResources().getString(R.string.queryo));

        listtext.add(getResources().getString(R.string.queryp));
        listtext.add(getResources().getString(R.string.querypiz));
        listtext.add(getResources().getString(R.string.queryq));
        listtext.add(getResources().getString(R.string.queryr));

        listtext.add(getResources().getString(R.string.querys));
        listtext.add(getResources().getString(R.string.queryt));
        listtext.add(getResources().getString(R.string.querytemple));
        listtext.add(getResources().getString(R.string.queryu));

        listtext.add(getResources().getString(R.string.queryv));
        listtext.add(getResources().getString(R.string.queryw));
        listtext.add(getResources().getString(R.string.queryx));
        listtext.add(getResources().getString(R.string.queryy));

        listtext.add(getResources().getString(R.string.queryz));
    }

    @Override
    public void onBackPressed() {

        // The default back handling runs first; the statements after it still run within this
        // callback.
        super.onBackPressed();

        // Opens SecondActivityMain whether or not an ad is shown.
        startActivity(new Intent(NearByFragment.this, SecondActivityMain.class));
        // isLoaded is false while a request is still pending or after one has failed; in that case
        // no ad appears and the navigation continues.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        // Ends this activity after the next screen has been started.
        NearByFragment.this.finish();
    }

    /**
     * Creates the interstitial and requests the first ad right away, so one may be ready by the
     * time the user presses back.
     */
    public void InterstitialAdmob() {

        mInterstitialAd = new InterstitialAd(NearByFragment.this);
        // The ad unit id comes from a string resource, so it can be changed without changing code.
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial));

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests a new ad as soon as the shown one is closed, so the next back press can
                // show a fresh one.
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }


    /**
     * Each call builds a new default request and loads it into the single shared interstitial
     * instance.
     */
    public void requestNewInterstitial() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
