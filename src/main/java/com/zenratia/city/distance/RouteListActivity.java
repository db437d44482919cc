/*
 * Shows the results of a route search that FindRouteActivity set up, reading that activity's
 * static radio buttons, stop layouts, saved place texts, points and per-leg distance and time
 * lists. onCreate packs the search state into "yes"/"no" flags and starts a RouteRequest through
 * searchRoutes. It then fills either up to four leg ListViews (start to destination, destination
 * to stop 1, stop 1 to stop 2, stop 2 to stop 3) or, in airline mode, up to four straight-line
 * distance cards. Every way of leaving the screen first sets pendingTarget, then either navigates
 * at once or calls showAdThenNavigate, which ends in navigateToTarget. onResume decides from
 * AppPreferences flags, network state and consent whether loadAds builds a banner and requests an
 * interstitial.
 */
package com.zenratia.city.distance;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import app.core.AppPreferences;
import app.core.AppLifecycleOwner;
import app.core.CancelFavoriteListener;
import app.core.Lifecycle;
import app.core.RouteListInterstitialContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import app.core.InterstitialLoadCallback;
import app.core.ConsentHelper;
import app.core.FirstRouteAdapter;
import app.core.RouteAdapter;
import app.core.RouteRequest;
import app.core.SaveFavoriteListener;
import app.core.FourthRouteAdapter;
import app.core.UrlBuilder;
import app.core.SecondRouteAdapter;

public class RouteListActivity extends AppCompatActivity {

    /**
     * Value that resetCountersAndFinish writes into each adapter's static selectedMode. It equals
     * the 0 that the transit row tap writes into the three adapters it does not select.
     */
    public static final int DEFAULT_FLAG_VALUE = 0;


    public TextView startPointText, endPointText, startPoint2Text, endPoint2Text, startPoint3Text, endPoint3Text;
    public TextView startPoint4Text, endPoint4Text;
    public Button favoriteButton, favoriteButton2, airButton1, airButton2, airButton3, airButton4;

    public RelativeLayout backButtonLayout, secondLayout, thirdLayout, fourthLayout;

    public ListView firstRouteListView, secondRouteListView, thirdRouteListView, fourthRouteListView;

    /**
     * Where navigateToTarget goes once the interstitial is done or skipped. Each exit path sets it
     * just before navigating. It is compared case-insensitively with the three target strings
     * below, and any other value makes navigateToTarget do nothing.
     */
    public String pendingTarget = "back";

    /**
     * Back target: navigateToTarget resets the adapter modes and finishes this activity.
     */
    public String backTarget = "back";

    /**
     * Airline map target: navigateToTarget opens AirLineMapActivity.
     */
    public String airlineMapTarget = "airline_map";

    /**
     * Distance target, set by a transit row tap: navigateToTarget opens MapDistanceActivity.
     */
    public String distanceTarget = "distance";

    public CardView airlineCard2, airlineCard3, airlineCard4;
    /**
     * onCreate shows exactly one of these two scroll views: airlineScroll when the airline radio
     * is checked, drivingScroll in every other mode.
     */
    public ScrollView airlineScroll, drivingScroll;

    public TextView airlineText1, airlineDestText1, airlineDistanceText1;
    public TextView airlineText2, airlineDestText2, airlineDistanceText2;
    public TextView airlineText3, airlineDestText3, airlineDistanceText3;
    public TextView airlineText4, airlineDestText4, airlineDistanceText4;

    public FirstRouteAdapter firstRouteAdapter;
    public SecondRouteAdapter secondRouteAdapter;
    public RouteAdapter thirdRouteAdapter;
    public FourthRouteAdapter fourthRouteAdapter;

    public RouteRequest routeRequest;

    public InterstitialAd interstitialAd;
    public AdRequest adRequest;
    public AdRequest interstitialAdRequest;
    public RelativeLayout adLayout;

    /**
     * Row data for the four leg lists, copied from FindRouteActivity in onCreate and passed to the
     * adapters. Index i of a leg's distance, hours and minutes lists together describe one row.
     */
    public List<String> firstRouteDistances = new ArrayList<String>();
    public List<String> firstRouteHours = new ArrayList<String>();
    public List<String> firstRouteMinutes = new ArrayList<String>();
    public List<String> secondRouteDistances = new ArrayList<String>();
    public List<String> secondRouteHours = new ArrayList<String>();
    public List<String> secondRouteMinutes = new ArrayList<String>();
    public List<String> thirdRouteDistances = new ArrayList<String>();
    public List<String> thirdRouteHours = new ArrayList<String>();
    public List<String> thirdRouteMinutes = new ArrayList<String>();
    public List<String> fourthRouteDistances = new ArrayList<String>();
    public List<String> fourthRouteHours = new ArrayList<String>();
    public List<String> fourthRouteMinutes = new ArrayList<String>();
    /**
     * Flag strings sent to RouteRequest. Each starts as "no", and searchRoutes sets it to "yes"
     * from the search screen's radio buttons.
     */
    public String walkingSelected = "no", drivingSelected = "no", transitSelected = "no", airlineSelected = "no";
    public String kmSelected = "no", milesSelected = "no", favouriteSelected = "no";
    /**
     * Each stays "no,no" unless its stop layout was visible on the search screen, so a hidden stop
     * reaches RouteRequest as "no,no" instead of a point.
     */
    public String stop1PointDetails = "no,no", stop2PointDetails = "no,no", stop3PointDetails = "no,no";

    /**
     * Builds the whole screen in a fixed order: favorite buttons, route request, airline widgets
     * and cards, leg lists, list heights, back button. The route request goes out before any list
     * is filled.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_root_list);
        getSupportActionBar().hide();

        // favoriteButton2 is looked up here, before searchRoutes() runs, because searchRoutes()
        // reads its visibility to build favouriteSelected.
        favoriteButton = (Button) findViewById(R.id.favbtn);
        favoriteButton2 = (Button) findViewById(R.id.favbtn2);
        backButtonLayout = (RelativeLayout) findViewById(R.id.backbtnrel);
        // The tap swaps the outline button for favoriteButton2 at once, before the user answers
        // the dialog. What Save and Cancel then do is left to SaveFavoriteListener and
        // CancelFavoriteListener, which receive this activity and the dialog.
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favoriteButton2.setVisibility(View.VISIBLE);
                favoriteButton.setVisibility(View.GONE);

                // Reuses the dialog_rate layout and relabels its header, message and buttons for
                // saving a favorite.
                final Dialog dialog = new Dialog(RouteListActivity.this, R.style.TransparentBackground);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_rate);
                final Button btnYes = (Button) dialog.findViewById(R.id.dialog_conform_btn_yes);
                final Button btnCancel = (Button) dialog.findViewById(R.id.dialog_conform_btn_no);
                final TextView dialogText = dialog.findViewById(R.id.dialog_conform_txt_header);
                final TextView dialogMessageText = dialog.findViewById(R.id.dialog_conform_txt_message);
                btnYes.setText("Save");
                btnCancel.setText("Cancel");
                dialogText.setText("Save");
                dialogMessageText.setText("Are you sure you want to save this in favorite?");
                btnYes.setOnClickListener(new SaveFavoriteListener(RouteListActivity.this, dialog));
                btnCancel.setOnClickListener(new CancelFavoriteListener(RouteListActivity.this, dialog));
                dialog.show();
            }
        });

        // At this point favoriteButton2 still has the visibility set in the layout, because no tap
        // on the favorite button can have happened yet.
        searchRoutes();

        airButton1 = (Button) findViewById(R.id.airbtn1);
        airButton2 = (Button) findViewById(R.id.airbtn2);
        airButton3 = (Button) findViewById(R.id.airbtn3);
        airButton4 = (Button) findViewById(R.id.airbtn4);
        airlineCard2 = (CardView) findViewById(R.id.airlinere2);
        airlineCard3 = (CardView) findViewById(R.id.airlinere3);
        airlineCard4 = (CardView) findViewById(R.id.airlinere4);
        airlineScroll = (ScrollView) findViewById(R.id.airlinescroll);
        drivingScroll = (ScrollView) findViewById(R.id.drvtrv);
        // All four airline buttons behave alike. They point pendingTarget at the airline map and
        // show an interstitial first only when GOOGLE_PLAY_STORE_USERS_ONLY is true and REMOVE_ADS
        // is false. Otherwise they open the map at once. When no ad is ready, the ad path still
        // reaches AirLineMapActivity through navigateToTarget.
        airButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingTarget = airlineMapTarget;
                if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
                    if (!AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
                        showAdThenNavigate();
                    } else {
                        openAirLineMap(RouteListActivity.this);
                    }
                } else {
                    openAirLineMap(RouteListActivity.this);
                }
            }
        });

        // Same behaviour as the first airline button.
        airButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingTarget = airlineMapTarget;
                if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
                    if (!AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
                        showAdThenNavigate();
                    } else {
                        openAirLineMap(RouteListActivity.this);
                    }
                } else {
                    openAirLineMap(RouteListActivity.this);
                }
            }
        });

        // Same behaviour as the first airline button.
        airButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingTarget = airlineMapTarget;
                if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
                    if (!AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
                        showAdThenNavigate();
                    } else {
                        openAirLineMap(RouteListActivity.this);
                    }
                } else {
                    openAirLineMap(RouteListActivity.this);
                }
            }
        });

        // Same behaviour as the first airline button.
        airButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingTarget = airlineMapTarget;
                if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
                    if (!AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
                        showAdThenNavigate();
                    } else {
                        openAirLineMap(RouteListActivity.this);
                    }
                } else {
                    openAirLineMap(RouteListActivity.this);
                }
            }
        });

        // Airline mode replaces the leg lists with distance cards. Card 1 is always filled. Card
        // k+1 is filled only when stop layout k is VISIBLE on the search screen, and is hidden
        // otherwise. Each card starts where the previous one ends.
        if (FindRouteActivity.airlineRadio.isChecked()) {
            airlineScroll.setVisibility(View.VISIBLE);
            drivingScroll.setVisibility(View.GONE);
            if (FindRouteActivity.airlineRadio.isChecked()) {
                airlineText1 = (TextView) findViewById(R.id.airlinetxt);
                airlineDestText1 = (TextView) findViewById(R.id.airline2txt);
                airlineDistanceText1 = (TextView) findViewById(R.id.Airdtxt);
                airlineText1.setText(FindRouteActivity.savedStartText);
                airlineDestText1.setText(FindRouteActivity.savedDestinationText);
                // The unit suffix follows the km radio button; any other state gives "miles". For
                // example, an airlineStartDistance of 12.5 with km checked shows "12.5 km".
                if (FindRouteActivity.kmRadio.isChecked()) {
                    airlineDistanceText1.setText(FindRouteActivity.airlineStartDistance + " km");
                } else {
                    airlineDistanceText1.setText(FindRouteActivity.airlineStartDistance + " miles");
                }
            }
            // Card 2 runs from the destination to stop 1.
            if (FindRouteActivity.firstStopLayout.getVisibility() == View.VISIBLE) {
                airlineText2 = (TextView) findViewById(R.id.airlinetxt2);
                airlineDestText2 = (TextView) findViewById(R.id.airline2txt2);
                airlineDistanceText2 = (TextView) findViewById(R.id.Airdtxt2);
                airlineText2.setText(FindRouteActivity.savedDestinationText);
                airlineDestText2.setText(FindRouteActivity.savedStop1Text);
                if (FindRouteActivity.kmRadio.isChecked()) {
                    airlineDistanceText2.setText(FindRouteActivity.airlineStop1Distance + " km");
                } else {
                    airlineDistanceText2.setText(FindRouteActivity.airlineStop1Distance + " miles");
                }
            } else {
                airlineCard2.setVisibility(View.GONE);
            }
            // Card 3 runs from stop 1 to stop 2.
            if (FindRouteActivity.secondStopLayout.getVisibility() == View.VISIBLE) {
                airlineText3 = (TextView) findViewById(R.id.airlinetxt3);
                airlineDestText3 = (TextView) findViewById(R.id.airline2txt3);
                airlineDistanceText3 = (TextView) findViewById(R.id.Airdtxt3);
                airlineText3.setText(FindRouteActivity.savedStop1Text);
                airlineDestText3.setText(FindRouteActivity.savedStop2Text);
                if (FindRouteActivity.kmRadio.isChecked()) {
                    airlineDistanceText3.setText(FindRouteActivity.airlineStop2Distance + " km");
                } else {
                    airlineDistanceText3.setText(FindRouteActivity.airlineStop2Distance + " miles");
                }
            } else {
                airlineCard3.setVisibility(View.GONE);
            }
            // Card 4 runs from stop 2 to stop 3.
            if (FindRouteActivity.thirdStopLayout.getVisibility() == View.VISIBLE) {
                airlineText4 = (TextView) findViewById(R.id.airlinetxt4);
                airlineDestText4 = (TextView) findViewById(R.id.airline2txt4);
                airlineDistanceText4 = (TextView) findViewById(R.id.Airdtxt4);
                airlineText4.setText(FindRouteActivity.savedStop2Text);
                airlineDestText4.setText(FindRouteActivity.savedStop3Text);
                if (FindRouteActivity.kmRadio.isChecked()) {
                    airlineDistanceText4.setText(FindRouteActivity.airlineStop3Distance + " km");
                } else {
                    airlineDistanceText4.setText(FindRouteActivity.airlineStop3Distance + " miles");
                }
            } else {
                airlineCard4.setVisibility(View.GONE);
            }
        } else {
            airlineScroll.setVisibility(View.GONE);
            drivingScroll.setVisibility(View.VISIBLE);
        }

        // Starts every row list empty, so each one holds exactly the rows copied from
        // FindRouteActivity below.
        firstRouteDistances.clear();
        firstRouteHours.clear();
        firstRouteMinutes.clear();
        secondRouteDistances.clear();
        secondRouteHours.clear();
        secondRouteMinutes.clear();
        thirdRouteDistances.clear();
        thirdRouteHours.clear();
        thirdRouteMinutes.clear();
        fourthRouteDistances.clear();
        fourthRouteHours.clear();
        fourthRouteMinutes.clear();

        secondLayout = (RelativeLayout) findViewById(R.id.secon);
        thirdLayout = (RelativeLayout) findViewById(R.id.thrd);
        fourthLayout = (RelativeLayout) findViewById(R.id.four);

        // The first leg's header uses the start and destination texts. Each later leg starts from
        // the previous point's Label field and ends at the next stop's Text field.
        startPointText = (TextView) findViewById(R.id.startpoint);
        endPointText = (TextView) findViewById(R.id.endpoint);
        startPointText.setText(FindRouteActivity.savedStartText);
        endPointText.setText(FindRouteActivity.savedDestinationText);

        startPoint2Text = (TextView) findViewById(R.id.startpoint2);
        endPoint2Text = (TextView) findViewById(R.id.endpoint2);
        startPoint2Text.setText(FindRouteActivity.savedDestinationLabel);
        endPoint2Text.setText(FindRouteActivity.savedStop1Text);

        startPoint3Text = (TextView) findViewById(R.id.startpoint3);
        endPoint3Text = (TextView) findViewById(R.id.endpoint3);
        startPoint3Text.setText(FindRouteActivity.savedStop1Label);
        endPoint3Text.setText(FindRouteActivity.savedStop2Text);


        startPoint4Text = (TextView) findViewById(R.id.startpoint4);
        endPoint4Text = (TextView) findViewById(R.id.endpoint4);
        startPoint4Text.setText(FindRouteActivity.savedStop2Label);
        endPoint4Text.setText(FindRouteActivity.savedStop3Text);


        // Only GONE on the search screen hides a leg here, and any other visibility shows it. The
        // airline cards above instead require VISIBLE.
        if (FindRouteActivity.firstStopLayout.getVisibility() == View.GONE) {
            secondLayout.setVisibility(View.GONE);
        } else {
            secondLayout.setVisibility(View.VISIBLE);
        }

        if (FindRouteActivity.secondStopLayout.getVisibility() == View.GONE) {
            thirdLayout.setVisibility(View.GONE);
        } else {
            thirdLayout.setVisibility(View.VISIBLE);
        }

        if (FindRouteActivity.thirdStopLayout.getVisibility() == View.GONE) {
            fourthLayout.setVisibility(View.GONE);
        } else {
            fourthLayout.setVisibility(View.VISIBLE);
        }

        // These loops index the hour and minute lists by the size of the distance list. Each trio
        // of FindRouteActivity lists must therefore have the same length. A shorter hour or minute
        // list throws IndexOutOfBoundsException.
        for (int i = 0; i < FindRouteActivity.startLegDistances.size(); i++) {
            firstRouteDistances.add(FindRouteActivity.startLegDistances.get(i));
            firstRouteHours.add(FindRouteActivity.startLegHours.get(i));
            firstRouteMinutes.add(FindRouteActivity.startLegMinutes.get(i));
        }

        for (int i = 0; i < FindRouteActivity.stop1LegDistances.size(); i++) {
            secondRouteDistances.add(FindRouteActivity.stop1LegDistances.get(i));
            secondRouteHours.add(FindRouteActivity.stop1LegHours.get(i));
            secondRouteMinutes.add(FindRouteActivity.stop1LegMinutes.get(i));
        }
        for (int i = 0; i < FindRouteActivity.stop2LegDistances.size(); i++) {
            thirdRouteDistances.add(FindRouteActivity.stop2LegDistances.get(i));
            thirdRouteHours.add(FindRouteActivity.stop2LegHours.get(i));
            thirdRouteMinutes.add(FindRouteActivity.stop2LegMinutes.get(i));
        }

        for (int i = 0; i < FindRouteActivity.stop3LegDistances.size(); i++) {
            fourthRouteDistances.add(FindRouteActivity.stop3LegDistances.get(i));
            fourthRouteHours.add(FindRouteActivity.stop3LegHours.get(i));
            fourthRouteMinutes.add(FindRouteActivity.stop3LegMinutes.get(i));
        }

        // Each adapter receives this activity and the three row lists of its leg.
        firstRouteListView = (ListView) findViewById(R.id.routlist);
        firstRouteAdapter = new FirstRouteAdapter(RouteListActivity.this, firstRouteDistances, firstRouteHours, firstRouteMinutes);
        firstRouteListView.setAdapter(firstRouteAdapter);
        // Only the first list reacts to taps, and only in transit mode. In other modes its rows
        // cannot be tapped.
        if (FindRouteActivity.transitRadio.isChecked()) {
            firstRouteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                    // The tapped position is not recorded, so every row of the first list leads to
                    // the same result. The static selectedMode fields mark the first adapter as 1
                    // and the others as 0. They keep these values until resetCountersAndFinish
                    // writes 0 back when the user leaves by back.
                    pendingTarget = distanceTarget;
                    FirstRouteAdapter.selectedMode = 1;
                    SecondRouteAdapter.selectedMode = 0;
                    RouteAdapter.selectedMode = 0;
                    FourthRouteAdapter.selectedMode = 0;
                    // Same ad rule as the airline buttons. When no ad is shown, navigateToTarget
                    // with the distance target opens the same MapDistanceActivity as the direct
                    // path.
                    if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
                        if (!AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
                            showAdThenNavigate();
                        } else {
                            startActivity(new Intent(RouteListActivity.this, MapDistanceActivity.class));
                        }
                    } else {
                        startActivity(new Intent(RouteListActivity.this, MapDistanceActivity.class));
                    }
                }
            });
        }


        secondRouteListView = (ListView) findViewById(R.id.routlist2);
        secondRouteAdapter = new SecondRouteAdapter(RouteListActivity.this, secondRouteDistances, secondRouteHours, secondRouteMinutes);
        secondRouteListView.setAdapter(secondRouteAdapter);

        thirdRouteListView = (ListView) findViewById(R.id.routlist3);
        thirdRouteAdapter = new RouteAdapter(RouteListActivity.this, thirdRouteDistances, thirdRouteHours, thirdRouteMinutes);
        thirdRouteListView.setAdapter(thirdRouteAdapter);

        fourthRouteListView = (ListView) findViewById(R.id.routlist4);
        fourthRouteAdapter = new FourthRouteAdapter(RouteListActivity.this, fourthRouteDistances, fourthRouteHours, fourthRouteMinutes);
        fourthRouteListView.setAdapter(fourthRouteAdapter);


        // Size each list to the full height of its rows so it shows completely inside the scroll view.
        ListView listViewToBeUsed = firstRouteListView;
        // This sums the measured height of every row plus the dividers between rows. For example,
        // 3 rows of 60 px with a 2 px divider give 3*60 + 2*(3-1) = 184 px. Each row is measured
        // with an unspecified height so it reports its full natural height. The lists are not laid
        // out yet here (their width is 0), so rows are measured at most the screen's width.
        if (firstRouteAdapter != null) {
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
            int totalHeight = 0;
            for (int i = 0; i < firstRouteAdapter.getCount(); i++) {
                View view = firstRouteAdapter.getView(i, null, listViewToBeUsed);
                view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                totalHeight += view.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listViewToBeUsed.getLayoutParams();
            int divHeight = listViewToBeUsed.getDividerHeight();
            // With an empty adapter this gives minus the divider height. ViewGroup.LayoutParams
            // reads -1 as MATCH_PARENT and -2 as WRAP_CONTENT, so a 1 or 2 px divider turns into
            // one of those sizes instead of zero.
            params.height = totalHeight + (divHeight * (firstRouteAdapter.getCount() - 1));
            listViewToBeUsed.setLayoutParams(params);
        }
        // Same height calculation for the second leg's list.
        ListView listViewToBeUsed2 = secondRouteListView;
        if (secondRouteAdapter != null) {
            int desiredWidth2 = View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
            int totalHeight2 = 0;
            for (int i = 0; i < secondRouteAdapter.getCount(); i++) {
                View view2 = secondRouteAdapter.getView(i, null, listViewToBeUsed2);
                view2.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                view2.measure(desiredWidth2, View.MeasureSpec.UNSPECIFIED);
                totalHeight2 += view2.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listViewToBeUsed2.getLayoutParams();
            int divHeight2 = listViewToBeUsed2.getDividerHeight();
            params.height = totalHeight2 + (divHeight2 * (secondRouteAdapter.getCount() - 1));
            listViewToBeUsed2.setLayoutParams(params);
        }

        // Same height calculation for the third leg's list.
        ListView listViewToBeUsed3 = thirdRouteListView;
        if (thirdRouteAdapter != null) {
            int desiredWidth3 = View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
            int totalHeight3 = 0;
            for (int i = 0; i < thirdRouteAdapter.getCount(); i++) {
                View view3 = thirdRouteAdapter.getView(i, null, listViewToBeUsed3);
                view3.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                view3.measure(desiredWidth3, View.MeasureSpec.UNSPECIFIED);
                totalHeight3 += view3.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listViewToBeUsed3.getLayoutParams();
            int divHeight3 = listViewToBeUsed3.getDividerHeight();
            params.height = totalHeight3 + (divHeight3 * (thirdRouteAdapter.getCount() - 1));
            listViewToBeUsed3.setLayoutParams(params);
        }

        // Same height calculation for the fourth leg's list.
        ListView listViewToBeUsed4 = fourthRouteListView;
        if (fourthRouteAdapter != null) {
            int desiredWidth4 = View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
            int totalHeight4 = 0;
            for (int i = 0; i < fourthRouteAdapter.getCount(); i++) {
                View view4 = fourthRouteAdapter.getView(i, null, listViewToBeUsed4);
                view4.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                view4.measure(desiredWidth4, View.MeasureSpec.UNSPECIFIED);
                totalHeight4 += view4.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listViewToBeUsed4.getLayoutParams();
            int divHeight4 = listViewToBeUsed4.getDividerHeight();
            params.height = totalHeight4 + (divHeight4 * (fourthRouteAdapter.getCount() - 1));
            listViewToBeUsed4.setLayoutParams(params);
        }



        // The on-screen back control goes through onBackPressed, so it gets the same ad handling
        // and mode reset as the system back.
        backButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Looks up the ad container on every call and keeps it in adLayout, so it works even before
     * loadAds has set that field.
     */
    public final void hideAdContainer() {
        adLayout = findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
    }

    /**
     * Builds and loads a new banner, then requests an interstitial, but only when
     * GOOGLE_PLAY_STORE_USERS_ONLY is true. Otherwise the container is hidden. onResume calls it
     * on every resume where ads are allowed.
     */
    public final void loadAds() {
        if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
            Bundle extras = new Bundle();
            // The AdMob "npa" extra of "1" asks for non-personalized ads. The bundle is built
            // every time but attached only when SHOW_NON_PERSONALIZE_ADS is true; otherwise a
            // plain request is used.
            extras.putString("npa", "1");
            if (AppPreferences.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                AdRequest.Builder builder = new AdRequest.Builder();
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                adRequest = new AdRequest(builder);
            } else {
                adRequest = new AdRequest(new AdRequest.Builder());
            }
            adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
            adLayout.setVisibility(View.VISIBLE);

            AdView mAdView = new AdView(this);
            AdSize adSize;
            // The adaptive banner needs the width in dp. From API 30 it comes straight from the
            // configuration. Older versions derive it from the display metrics below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, getResources().getConfiguration().screenWidthDp);
            } else {
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = UrlBuilder.getDisplayMetrics(display);
                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
                // Pixels divided by density give dp, and the cast drops the fraction. For example,
                // 1080 px at density 2.75 gives 392.7, so the width is 392 dp.
                int adWidth = (int) (widthPixels / density);
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            }
            mAdView.setAdSize(adSize);
            mAdView.setAdUnitId(EUGeneralHelper.bannerAdUnitId);
            mAdView.loadAd(adRequest);
            // A new AdView is made on every call. Because onResume() calls this, the banner of an
            // earlier resume is removed first, so adLayout holds one banner.
            adLayout.removeAllViews();
            adLayout.addView(mAdView);
            // The interstitial request is built the same way as the banner request. Any exception
            // while loading is only logged, so the screen still works without an interstitial. In
            // that case interstitialAd stays null and navigation happens directly.
            try {
                Bundle interstitialExtras = new Bundle();
                interstitialExtras.putString("npa", "1");
                if (AppPreferences.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, interstitialExtras);
                    interstitialAdRequest = new AdRequest(builder);
                } else {
                    interstitialAdRequest = new AdRequest(new AdRequest.Builder());
                }
                // Loading is asynchronous. interstitialAd is expected to be set later through
                // InterstitialLoadCallback, and showAdThenNavigate() treats a null ad as "no ad
                // ready".
                InterstitialAd.load(this, EUGeneralHelper.interstitialAdUnitId, interstitialAdRequest, new InterstitialLoadCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            hideAdContainer();
        }
    }

    /**
     * Single dispatch used both after an interstitial and when no ad is shown. Only the back
     * target finishes this activity. The other two start a new screen and leave this one on the
     * stack.
     */
    public final void navigateToTarget() {
        if (pendingTarget.equalsIgnoreCase(backTarget)) {
            resetCountersAndFinish();
        } else if (pendingTarget.equalsIgnoreCase(airlineMapTarget)) {
            startActivity(new Intent(this, AirLineMapActivity.class));
        } else if (pendingTarget.equalsIgnoreCase(distanceTarget)) {
            startActivity(new Intent(this, MapDistanceActivity.class));
        }
    }

    /**
     * Navigation always happens on one path or another. It happens directly when no ad is loaded
     * or the app is below STARTED. Otherwise it is expected after the ad is dismissed through
     * RouteListInterstitialContentCallback.
     */
    public final void showAdThenNavigate() {
        // With no loaded interstitial, navigation happens at once, so a failed or pending load
        // never blocks the user.
        if (interstitialAd != null) {
            // Only show the ad while the app is at least started.
            if (AppLifecycleOwner.instance.registry.state.compareTo(Lifecycle.State.STARTED) >= 0) {
                if (interstitialAd != null) {
                    // The content callback is attached before show, so the dismissal of this
                    // particular showing reaches the callback built with this activity.
                    interstitialAd.setFullScreenContentCallback(new RouteListInterstitialContentCallback(this));
                }
                interstitialAd.show(this);
            } else {
                navigateToTarget();
            }
        } else {
            navigateToTarget();
        }
    }

    /**
     * Opens the airline map with no ad and without touching pendingTarget. The ad path reaches the
     * same screen through navigateToTarget.
     */
    public static void openAirLineMap(RouteListActivity routeListActivity) {
        routeListActivity.startActivity(new Intent(routeListActivity, AirLineMapActivity.class));
    }

    /**
     * Writes 0 into the selection that a transit row tap leaves in the four shared static fields,
     * then closes the screen. These fields outlive this activity, so skipping the reset would
     * carry the selection into the next visit.
     */
    public void resetCountersAndFinish() {
        FirstRouteAdapter.selectedMode = DEFAULT_FLAG_VALUE;
        SecondRouteAdapter.selectedMode = DEFAULT_FLAG_VALUE;
        RouteAdapter.selectedMode = DEFAULT_FLAG_VALUE;
        FourthRouteAdapter.selectedMode = DEFAULT_FLAG_VALUE;
        finish();
    }

    /**
     * Packs the search screen's state into string flags, "yes" or "no", for RouteRequest. The
     * driving, transit and airline flags are mutually exclusive because of the else-if chain, and
     * exactly one of kmSelected and milesSelected becomes "yes". Flags start as "no" and are only ever set to "yes" here, so this
     * is meant to run once per activity instance.
     */
    public void searchRoutes() {
        // Walking is checked on its own, outside the else-if chain below, so its flag can be "yes"
        // next to one of the other mode flags.
        if (FindRouteActivity.walkingRadio.isChecked()) {
            walkingSelected = "yes";
        }
        if (FindRouteActivity.drivingRadio.isChecked()) {
            drivingSelected = "yes";
        } else if (FindRouteActivity.transitRadio.isChecked()) {
            transitSelected = "yes";
        } else if (FindRouteActivity.airlineRadio.isChecked()) {
            airlineSelected = "yes";
        }
        if (FindRouteActivity.kmRadio.isChecked()) {
            kmSelected = "yes";
        } else {
            milesSelected = "yes";
        }
        favouriteSelected = favoriteButton2.getVisibility() == View.VISIBLE ? "yes" : "no";


        // Both points are turned into text with toString, and a null saved point throws
        // NullPointerException here. The stop points below are read only when their layouts are
        // visible.
        String startPointDetails = FindRouteActivity.savedStartLatLng.toString();
        String endPointDetails = FindRouteActivity.savedDestinationLatLng.toString();

        if (FindRouteActivity.firstStopLayout.getVisibility() == View.VISIBLE) {
            stop1PointDetails = FindRouteActivity.savedStop1LatLng.toString();
        }

        if (FindRouteActivity.secondStopLayout.getVisibility() == View.VISIBLE) {
            stop2PointDetails = FindRouteActivity.savedStop2LatLng.toString();
        }

        if (FindRouteActivity.thirdStopLayout.getVisibility() == View.VISIBLE) {
            stop3PointDetails = FindRouteActivity.savedStop3LatLng.toString();
        }

        // execute takes 17 strings by position: the five place texts, the seven flags in the order
        // walking, driving, transit, airline, km, miles, favourite, and then the five point
        // details. Changing the order changes what each value means to RouteRequest.
        routeRequest = new RouteRequest(this);
        routeRequest.execute(FindRouteActivity.savedStartText, FindRouteActivity.savedDestinationText, FindRouteActivity.savedStop1Text,
                FindRouteActivity.savedStop2Text, FindRouteActivity.savedStop3Text, walkingSelected, drivingSelected,
                transitSelected, airlineSelected, kmSelected, milesSelected, favouriteSelected,
                startPointDetails, endPointDetails, stop1PointDetails, stop2PointDetails, stop3PointDetails);
    }

    /**
     * super.onBackPressed is not called. The screen closes only through resetCountersAndFinish,
     * either directly or through navigateToTarget with the back target once the ad is dismissed.
     */
    @Override
    public void onBackPressed() {
        pendingTarget = backTarget;
        if (AppPreferences.getInstance().getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
            if (!AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
                showAdThenNavigate();
            } else {
                resetCountersAndFinish();
            }
        } else {
            resetCountersAndFinish();
        }
    }

    /**
     * Runs each time the screen comes back into view, such as after the map screens or a closed
     * interstitial. REMOVE_ADS or no network hides the ads. An EEA user without recorded consent
     * gets the consent form, and no ads load on that resume. Everyone else reaches loadAds, which
     * still checks GOOGLE_PLAY_STORE_USERS_ONLY.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppPreferences.getInstance().getBoolean("REMOVE_ADS", false)) {
            hideAdContainer();
        } else {
            if (ConsentHelper.isNetworkAvailable(this)) {
                if (AppPreferences.getInstance().getBoolean("EEA_USER", false)) {
                    if (AppPreferences.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        loadAds();
                    } else {
                        ConsentHelper.showConsentForm(this,this);
                    }
                } else {
                    loadAds();
                }
            } else {
                hideAdContainer();
            }
        }
    }
}
