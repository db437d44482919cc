/*
 * getView reuses row views through a ViewHolder kept in each row's tag. It fills in the start,
 * destination and up to three stops, and writes the row position into the tag of each clickable
 * view. The click listeners read the position back from the view's tag when clicked. A row click
 * copies the record's fields into the static FavouriteState and historyId before starting the next
 * screen. The menu click stores deletePosition and shows a dialog whose buttons act through
 * separate listener classes that are handed this adapter and the dialog.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenratia.city.distance.FindRouteActivity;
import com.zenratia.city.distance.R;

import java.util.ArrayList;

/**
 * List adapter for saved routes. A tap on a row loads that route into FavouriteState and opens
 * FindRouteActivity; the menu button opens a delete confirmation.
 */
public class FavouriteAdapter extends BaseAdapter {

    /**
     * Static fields are shared by every adapter instance. In this class only historyId is
     * assigned, by the row click handler.
     */
    public static int historyFlag = 0;
    public static String historyId, historyStartPoint, historyEndPoint, historyStopPoint1, historyStopPoint2, historyStopPoint3, historySpty, historySptz, historySpt, historyRoute, historyMapPreview, historyDistance, historyFuel, historyExpence;
    public static String historyVehicalID;

    public Context context;
    public DatabaseHandler historyDb;
    public LayoutInflater inflater;
    /**
     * Position of the row whose menu was clicked last. It is set before the delete dialog opens.
     */
    public int deletePosition;
    public ArrayList<RouteHistoryItem> items = new ArrayList<RouteHistoryItem>();
    /**
     * Shared by getView and the row click handler, so it holds whichever item was bound or clicked
     * last, not the item of any one row.
     */
    public RouteHistoryItem selectedItem;
    public int routePosition;
    /**
     * Scratch values reused across getView calls and reset for each row to the trimmed stop, or to
     * empty.
     */
    public String stopText1 = "";
    public String stopText2 = "";
    public String stopText3 = "";


    public FavouriteAdapter(Context context, ArrayList<RouteHistoryItem> items) {
        // Any exception during setup is printed and swallowed, so the constructor never throws.
        try {

            this.context = context;
            this.items = items;
            historyDb = new DatabaseHandler(this.context);
            AnimationUtils.loadAnimation(this.context, R.anim.button_push);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public RouteHistoryItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public class ViewHolder {

        public Button menuButton;
        public LinearLayout itemLayout;
        public TextView startText;
        public TextView endText;
        public TextView stopText1View, stopText2View, stopText3View;
        public RelativeLayout stopRow1, stopRow2, stopRow3;


    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        // A new row inflates the layout and caches its child views in a holder stored as the tag.
        // A recycled row takes the holder back from its tag and skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.favouritelist, null);

            RelativeLayout allStopLayout = (RelativeLayout) convertView.findViewById(R.id.st1);
            RelativeLayout stop2Row = (RelativeLayout) convertView.findViewById(R.id.st2);
            holder.stopRow1 = (RelativeLayout) convertView.findViewById(R.id.st3);
            holder.stopRow2 = (RelativeLayout) convertView.findViewById(R.id.st4);
            holder.stopRow3 = (RelativeLayout) convertView.findViewById(R.id.st5);

            holder.menuButton = (Button) convertView.findViewById(R.id.menubtn);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.historyitemrel);

            holder.startText = (TextView) convertView.findViewById(R.id.startpt);
            holder.endText = (TextView) convertView.findViewById(R.id.entpt);

            holder.stopText1View = (TextView) convertView.findViewById(R.id.stoppt1);
            holder.stopText2View = (TextView) convertView.findViewById(R.id.stoppt2);
            holder.stopText3View = (TextView) convertView.findViewById(R.id.stoppt3);


            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        selectedItem = items.get(position);

        // name and address are trimmed with no null check, so a null in either throws here.
        holder.startText.setText(selectedItem.name.trim());
        holder.endText.setText(selectedItem.address.trim());


        // Null stops become empty strings so the visibility checks can test length alone. The item
        // fields start, stop1 and stop2 feed the first, second and third stop rows.
        if (selectedItem.start == null) {
            stopText1 = "";
        } else {
            stopText1 = selectedItem.start.trim();
        }
        if (selectedItem.stop1 == null) {
            stopText2 = "";
        } else {
            stopText2 = selectedItem.stop1.trim();
        }
        if (selectedItem.stop2 == null) {
            stopText3 = "";
        } else {
            stopText3 = selectedItem.stop2.trim();
        }
        holder.stopText1View.setText(stopText1);
        holder.stopText2View.setText(stopText2);
        holder.stopText3View.setText(stopText3);

        // With no first stop, all three rows hide. Otherwise rows 2 and 3 are reset to GONE first,
        // because recycled rows keep their old visibility, and each shows only if its own text is
        // non-empty. Example: stops "A", "", "C" show rows 1 and 3.
        if (stopText1.length() != 0) {
            holder.stopRow1.setVisibility(View.VISIBLE);
            holder.stopRow2.setVisibility(View.GONE);
            holder.stopRow3.setVisibility(View.GONE);

            if (stopText2.length() != 0) {
                holder.stopRow2.setVisibility(View.VISIBLE);
                holder.stopRow3.setVisibility(View.GONE);
            }
            if (stopText3.length() != 0) {
                holder.stopRow3.setVisibility(View.VISIBLE);
            }

        } else {
            holder.stopRow1.setVisibility(View.GONE);
            holder.stopRow2.setVisibility(View.GONE);
            holder.stopRow3.setVisibility(View.GONE);
        }

        // The listener reads the position back from this tag when clicked.
        holder.menuButton.setTag(Integer.valueOf(position));
        holder.menuButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Saved on the adapter, since the delete listener is built from the adapter and
                // the dialog only.
                deletePosition = (Integer) v.getTag();

                // Reuses the dialog_rate layout and overwrites all four texts with a delete
                // prompt.
                final Dialog dialog = new Dialog(context, R.style.TransparentBackground);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_rate);

                Button deleteButton = (Button) dialog.findViewById(R.id.dialog_conform_btn_yes);
                Button cancelButton = (Button) dialog.findViewById(R.id.dialog_conform_btn_no);
                TextView titleText = (TextView) dialog.findViewById(R.id.dialog_conform_txt_header);
                TextView messageText = (TextView) dialog.findViewById(R.id.dialog_conform_txt_message);

                deleteButton.setText("Delete");
                cancelButton.setText("Cancel");
                titleText.setText("Delete");
                messageText.setText("Are you sure you want to Delete this Record ?");

                deleteButton.setOnClickListener(new DeleteRecordClickListener(FavouriteAdapter.this, dialog));


                cancelButton.setOnClickListener(new DismissDialogListener(FavouriteAdapter.this, dialog));


                dialog.show();


            }
        });

        holder.itemLayout.setTag(Integer.valueOf(position));
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The item is fetched again by the tagged position, because selectedItem may by
                // now point at a row bound later.
                routePosition = (Integer) v.getTag();
                selectedItem = getItemAt(routePosition);

                // All FavouriteState fields are filled before the activity starts, so the route
                // screen reads a complete record.
                historyId = selectedItem.id.trim();
                FavouriteState.startText = selectedItem.name.trim();
                FavouriteState.destinationText = selectedItem.address.trim();

                // Unlike in getView, these fields are trimmed with no null check, so any null
                // field throws before the activity starts.
                FavouriteState.stop1Text = selectedItem.start.trim();
                FavouriteState.stop2Text = selectedItem.stop1.trim();
                FavouriteState.stop3Text = selectedItem.stop2.trim();

                // The columns stop3 to stop5 and stop7 feed mode and unit selections, not stops.
                FavouriteState.walkingSelected = selectedItem.stop3.trim();
                FavouriteState.drivingSelected = selectedItem.stop4.trim();
                FavouriteState.transitSelected = selectedItem.stop5.trim();
                selectedItem.stop6.trim();

                FavouriteState.kmSelected = selectedItem.stop7.trim();
                selectedItem.stop8.trim();
                selectedItem.flag.trim();
                // note and extra1 to extra4 supply the coordinate strings for the start, the
                // destination and the three stops, in that order.
                FavouriteState.startLatLng = selectedItem.note.trim();

                FavouriteState.destinationLatLng = selectedItem.extra1.trim();
                FavouriteState.stop1LatLng = selectedItem.extra2.trim();
                FavouriteState.stop2LatLng = selectedItem.extra3.trim();
                FavouriteState.stop3LatLng = selectedItem.extra4.trim();


                // Throws for a non-numeric id before the route screen is opened.
                Integer.valueOf(historyId.toString()).intValue();

                // Set only after every step above succeeds, so an earlier throw leaves the flag as
                // it was.
                FavouriteState.favouriteFlag = 1;

                Intent intent = new Intent(context, FindRouteActivity.class);

                context.startActivity(intent);


            }
        });


        return convertView;
    }

}
