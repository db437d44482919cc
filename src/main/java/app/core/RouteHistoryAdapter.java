/*
 * Adapts a list of route history items to rows showing each item's name, address and up to three
 * stop lines, with the row position kept in view tags. A row's popup menu either copies the item
 * into the favourites table through DatabaseHandler or opens a YES/NO delete dialog; tapping the
 * row copies its fields into static SavedRouteState fields and this class's static selected
 * fields, then starts FindRouteActivity. Handlers share working state through instance fields that
 * each bind or click overwrites.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.app.AlertDialog;

import com.zenratia.city.distance.FindRouteActivity;
import com.zenratia.city.distance.R;

import java.util.ArrayList;

public class RouteHistoryAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list with the caller's list object itself, so adapter
     * and caller share the same items.
     */
    public ArrayList<RouteHistoryItem> items = new ArrayList<>();
    public RouteHistoryItem selItem;
    public LayoutInflater inflater;
    /**
     * Created in the constructor, then replaced with a new handler each time the Fav menu item is
     * picked.
     */
    public DatabaseHandler database;
    public Context context;

    public int clickedPosition;
    public int favoritePosition;
    public static int restoreFlag;
    /**
     * The row click sets selectedId and selectedEnd7 to selectedEnd9; being static, they keep the
     * last tapped item's values across adapter instances.
     */
    public static String selectedId;
    public static String selectedStart;
    public static String selectedMid;
    public static String selectedEnd1;
    public static String selectedEnd2;
    public static String selectedEnd3;
    public static String selectedEnd4;
    public static String selectedEnd5;
    public static String selectedEnd6;
    public static String selectedEnd7;
    public static String selectedEnd8;
    public static String selectedEnd9;

    public static String selectedExtra1;
    public static String selectedExtra2;
    public static String selectedExtra3;


    /**
     * Values gathered for the Fav action; since these instance fields are reused across clicks,
     * the optional start, first two stops and extras two to four are reset before each copy.
     */
    public String sFavName, sFavAddress, sFavStart = "", sFavStop1 = "", sFavStop2 = "", sFavStop3 = "", sFavStop4 = "",
            sFavStop5 = "", sFavStop6 = "", sFavStop7 = "", sFavStop8 = "", sFavFlag = "", sFavNote = "", sFavExtra1 = "",
            sFavExtra2 = "", sFavExtra3 = "", sFavExtra4 = "";

    public RouteHistoryAdapter(Context context, ArrayList<RouteHistoryItem> items) {

        // Any setup exception is printed and swallowed, so the adapter still exists; getView needs
        // inflater to have been set.
        try {


            this.context=context;
            this.items = items;
            database = new DatabaseHandler(this.context);
            AnimationUtils.loadAnimation(this.context, R.anim.button_push);
            inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }
        catch (Exception e) {
            e.printStackTrace();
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
    public long getItemId(int id) {
        return 0;
    }

    /**
     * Scratch copies of the bound item's start, stop1 and stop2, trimmed and with null turned into
     * blank; overwritten on every getView call.
     */
    public String startPt = "", stopPt = "", stopPt2 = "";
    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {

        View vi=view;
        ViewHolder holder;

        // Rows are recycled: a new row is inflated and its child views cached in a ViewHolder kept
        // as its tag, while a reused row gets that holder back, so every text, tag and visibility
        // below is reset on each bind.
        if(view==null) {

            holder = new ViewHolder();
            vi = inflater.inflate(R.layout.history_list, null);
            RelativeLayout rel1 = (RelativeLayout) vi.findViewById(R.id.st1);
            RelativeLayout rel2 = (RelativeLayout) vi.findViewById(R.id.st2);
            holder.menuButton = (Button) vi.findViewById(R.id.menubtn);
            holder.layout1 = (RelativeLayout) vi.findViewById(R.id.st3);
            holder.layout2 = (RelativeLayout) vi.findViewById(R.id.st4);
            holder.layout3 = (RelativeLayout) vi.findViewById(R.id.st5);
            holder.itemLayout = (LinearLayout) vi.findViewById(R.id.historyitemrel);
            holder.startPoint = (TextView) vi.findViewById(R.id.startpt);
            holder.endPoint = (TextView) vi.findViewById(R.id.entpt);

            holder.stopPoint1 = (TextView) vi.findViewById(R.id.stoppt1);
            holder.stopPoint2 = (TextView) vi.findViewById(R.id.stoppt2);
            holder.stopPoint3 = (TextView) vi.findViewById(R.id.stoppt3);
            vi.setTag(holder);
        }
        else
            holder=(ViewHolder)view.getTag();

        // selItem changes on every bind, so after scrolling it names the last row drawn; the click
        // handlers therefore look the item up again by the position in the tag.
        selItem = items.get(pos);
        // Name and address must be non-null; only start, stop1 and stop2 are null-checked here.
        String pname = selItem.name.trim();
        String pAddress = selItem.address.trim();
        startPt = selItem.start;
        if(startPt==null){startPt="";}
        else startPt=selItem.start.trim();

        stopPt= selItem.stop1;
        if(stopPt==null){stopPt="";}
        else stopPt=selItem.stop1.trim();

        stopPt2= selItem.stop2;
        if(stopPt2==null){stopPt2="";}
        else stopPt2=selItem.stop2.trim();


        // startPoint shows the item's name, endPoint its address, and the three stop views show
        // start, stop1 and stop2 in order.
        holder.startPoint.setText(pname);
        holder.endPoint.setText(pAddress);
        holder.stopPoint1.setText(startPt);
        holder.stopPoint2.setText(stopPt);
        holder.stopPoint3.setText(stopPt2);

        // Listeners read the position from these tags at click time, so a recycled view acts on
        // the item it currently shows.
        holder.startPoint.setTag(pos);
        holder.endPoint.setTag(pos);
        holder.stopPoint1.setTag(pos);
        holder.stopPoint2.setTag(pos);
        holder.stopPoint3.setTag(pos);
        holder.layout1.setTag(pos);
        holder.layout2.setTag(pos);
        holder.layout3.setTag(pos);

        // With a blank start all three stop rows hide; otherwise row 1 shows, row 2 only when
        // stop1 is non-blank, row 3 only when stop2 is non-blank, so start A, blank stop1, stop2 C
        // shows rows 1 and 3.
        if(startPt.length()!=0)
        {
            holder.layout1.setVisibility(View.VISIBLE);
            holder.layout2.setVisibility(View.GONE);
            holder.layout3.setVisibility(View.GONE);
            if(stopPt.length()!=0)
            {
                holder.layout2.setVisibility(View.VISIBLE);
                holder.layout3.setVisibility(View.GONE);

            }
            if(stopPt2.length()!=0)
            {
                holder.layout3.setVisibility(View.VISIBLE);

            }
        }
        else {
            holder.layout1.setVisibility(View.GONE);
            holder.layout2.setVisibility(View.GONE);
            holder.layout3.setVisibility(View.GONE);
        }

        holder.menuButton.setTag(pos);
        // A fresh listener is attached on every bind and builds a new popup from main_menu per
        // click.
        holder.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Kept in a field because the popup's item callback runs later and looks the item
                // up by favoritePosition.
                favoritePosition=(int)v.getTag();
                PopupMenu popup = new PopupMenu(context, v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.main_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getItemId()) {
                            case R.id.Fav:
                                database = new DatabaseHandler(context);

                                selItem = getItemAt(favoritePosition);
                                // Reset first so a previous favourite's start, first two stops and
                                // their extras don't carry into this one.
                                sFavStart = sFavStop1 = sFavStop2 = sFavExtra2 = sFavExtra3 = sFavExtra4 = "";

                                sFavName = selItem.name.trim();
                                sFavAddress = selItem.address.trim();
                                // start, stop1 and stop2 pair with extra2, extra3 and extra4, and
                                // an extra is copied only when its stop is non-blank: start " B "
                                // with extra2 "x" gives sFavStart B and sFavExtra2 x. Unlike
                                // getView, this path needs every copied field non-null.
                                if (!selItem.start.trim().equals("")) {
                                    sFavStart = selItem.start.trim();
                                    sFavExtra2 = selItem.extra2.trim();
                                }
                                if (!selItem.stop1.trim().equals("")) {
                                    sFavStop1 = selItem.stop1.trim();
                                    sFavExtra3 = selItem.extra3.trim();
                                }
                                if (!selItem.stop2.trim().equals("")) {
                                    sFavStop2 = selItem.stop2.trim();
                                    sFavExtra4 = selItem.extra4.trim();
                                }
                                sFavStop3 = selItem.stop3.trim();
                                sFavStop4 = selItem.stop4.trim();
                                sFavStop5 = selItem.stop5.trim();
                                sFavStop6 = selItem.stop6.trim();
                                sFavStop7 = selItem.stop7.trim();
                                sFavStop8 = selItem.stop8.trim();
                                sFavFlag="yes";
                                sFavNote = selItem.note.trim();
                                sFavExtra1 = selItem.extra1.trim();

                                // The 17 values are positional, so their order must match
                                // addFavourite's parameters.
                                database.addFavourite(sFavName,
                                        sFavAddress,
                                        sFavStart,
                                        sFavStop1,
                                        sFavStop2,
                                        sFavStop3,
                                        sFavStop4,
                                        sFavStop5,
                                        sFavStop6,
                                        sFavStop7,
                                        sFavStop8,
                                        sFavFlag,
                                        sFavNote,
                                        sFavExtra1,
                                        sFavExtra2,
                                        sFavExtra3,
                                        sFavExtra4);

                                ConsentHelper.showToast(context, "Successfully add in favourite!");
                                break;
                            case R.id.Delete:

                                // Nothing is deleted in this branch; the YES and NO buttons go to
                                // DeleteConfirmListener and DeleteCancelListener, each given this
                                // adapter.
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setMessage("Are you sure you want to Delete this Record ?");
                                DeleteConfirmListener confirmListener = new DeleteConfirmListener(RouteHistoryAdapter.this);
                                builder.setPositiveButton("YES", confirmListener);
                                DeleteCancelListener cancelListener = new DeleteCancelListener(RouteHistoryAdapter.this);
                                builder.setNegativeButton("NO", cancelListener);
                                builder.show();

                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                });
                popup.show();

            }
        });

        holder.itemLayout.setTag(pos);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            clickedPosition = (int)v.getTag();
            selItem = getItemAt(clickedPosition);

            // Fields map by position, not name: name and address become start and destination
            // texts, start to stop2 the three stop texts, stop3 to stop5 walking, driving and
            // transit, stop7 km, and note plus extra1 to extra4 the lat/lng strings; each must be
            // non-null.
            selectedId = selItem.id.trim();
            SavedRouteState.startText = selItem.name.trim();
            SavedRouteState.destinationText = selItem.address.trim();

            SavedRouteState.stop1Text = selItem.start.trim();
            SavedRouteState.stop2Text = selItem.stop1.trim();
            SavedRouteState.stop3Text = selItem.stop2.trim();
            SavedRouteState.walkingSelected = selItem.stop3.trim();
            SavedRouteState.drivingSelected = selItem.stop4.trim();
            SavedRouteState.transitSelected = selItem.stop5.trim();
            selectedEnd7 = selItem.stop6.trim();
            SavedRouteState.kmSelected = selItem.stop7.trim();
            selectedEnd8 = selItem.stop8.trim();
            selectedEnd9 = selItem.flag.trim();

            SavedRouteState.startLatLng = selItem.note.trim();
            SavedRouteState.destinationLatLng = selItem.extra1.trim();
            SavedRouteState.stop1LatLng = selItem.extra2.trim();
            SavedRouteState.stop2LatLng = selItem.extra3.trim();
            SavedRouteState.stop3LatLng = selItem.extra4.trim();

            int ids = Integer.valueOf(selectedId.toString());
            SavedRouteState.savedRouteFlag = 1;
            Intent intent = new Intent(context, FindRouteActivity.class);
            context.startActivity(intent);
        }
        });

        // Setting a listener makes the row view itself clickable, so taps on it are consumed by
        // this empty handler.
        vi.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
            }
        });


        return vi;
    }
   /**
    * Holds one inflated row's child views so a recycled row skips the findViewById lookups.
    */
   public class ViewHolder {

        public TextView startPoint,endPoint,stopPoint1,stopPoint2,stopPoint3;
        public Button menuButton;
        public LinearLayout itemLayout;
        public RelativeLayout layout1,layout2,layout3;

    }
}
