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

import androidx.appcompat.app.AlertController;

import com.zenratia.city.distance.FindRouteActivity;
import com.zenratia.city.distance.R;

import java.util.ArrayList;

public class RouteHistoryAdapter extends BaseAdapter {

    public ArrayList<HistoryItem> items = new ArrayList<>();
    public HistoryItem selItem;
    public LayoutInflater inflater;
    public FavouritesDatabase database;
    public Context context;

    public int clickedPosition;
    public int favoritePosition;
    public static int restoreFlag;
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


    public String sFavName, sFavAddress, sFavStart = "", sFavStop1 = "", sFavStop2 = "", sFavStop3 = "", sFavStop4 = "",
            sFavStop5 = "", sFavStop6 = "", sFavStop7 = "", sFavStop8 = "", sFavFlag = "", sFavNote = "", sFavExtra1 = "",
            sFavExtra2 = "", sFavExtra3 = "", sFavExtra4 = "";

    public RouteHistoryAdapter(Context context, ArrayList<HistoryItem> items) {

        try {


            this.context=context;
            this.items = items;
            database = new FavouritesDatabase(this.context);
            AnimationUtils.loadAnimation(this.context, R.anim.button_push);
            inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HistoryItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return (HistoryItem) items.get(position);
    }

    @Override
    public long getItemId(int id) {
        return 0;
    }

    public String startPt = "", stopPt = "", stopPt2 = "";
    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {

        View vi=view;
        ViewHolder holder;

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

        selItem = (HistoryItem) items.get(pos);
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


        holder.startPoint.setText(pname);
        holder.endPoint.setText(pAddress);
        holder.stopPoint1.setText(startPt);
        holder.stopPoint2.setText(stopPt);
        holder.stopPoint3.setText(stopPt2);

        holder.startPoint.setTag(pos);
        holder.endPoint.setTag(pos);
        holder.stopPoint1.setTag(pos);
        holder.stopPoint2.setTag(pos);
        holder.stopPoint3.setTag(pos);
        holder.layout1.setTag(pos);
        holder.layout2.setTag(pos);
        holder.layout3.setTag(pos);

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
        holder.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                favoritePosition=(int)v.getTag();
                PopupMenu popup = new PopupMenu(context, v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.main_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getItemId()) {
                            case R.id.Fav:
                                database = new FavouritesDatabase(context);

                                selItem = getItemAt(favoritePosition);

                                sFavName = selItem.name.trim();
                                sFavAddress = selItem.address.trim();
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

                                ToastHelper.show(context, "Successfully add in favourite!");
                                break;
                            case R.id.Delete:

                                ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context);
                                AlertController.AlertParams params = builder.params;
                                params.mMessage = "Are you sure you want to Delete this Record ?";
                                DeleteConfirmListener confirmListener = new DeleteConfirmListener(RouteHistoryAdapter.this);
                                params.mPositiveButtonText = "YES";
                                params.mPositiveButtonListener = confirmListener;
                                DeleteCancelListener cancelListener = new DeleteCancelListener(RouteHistoryAdapter.this);
                                params.mNegativeButtonText = "";
                                params.mNegativeButtonListener = cancelListener;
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

            selectedId = selItem.id.trim();
            selectedStart = selItem.name.trim();
            selectedMid = selItem.address.trim();

            selectedEnd1 = selItem.start.trim();
            selectedEnd2 = selItem.stop1.trim();
            selectedEnd3 = selItem.stop2.trim();
            selectedEnd4 = selItem.stop3.trim();
            selectedEnd5 = selItem.stop4.trim();
            selectedEnd6 = selItem.stop5.trim();
            selectedEnd7 = selItem.stop6.trim();
            selectedEnd7 = selItem.stop7.trim();
            selectedEnd8 = selItem.stop8.trim();
            selectedEnd9 = selItem.unused.trim();

            selectedEnd8 = selItem.note.trim();
            selectedEnd9 = selItem.extra1.trim();
            selectedExtra1 = selItem.extra2.trim();
            selectedExtra2 = selItem.extra3.trim();
            selectedExtra3 = selItem.extra4.trim();

            int ids = Integer.valueOf(selectedId.toString());
            restoreFlag = 1;
            Intent intent = new Intent(context, FindRouteActivity.class);
            context.startActivity(intent);
        }
        });

        vi.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
            }
        });


        return vi;
    }
   public class ViewHolder {

        public TextView startPoint,endPoint,stopPoint1,stopPoint2,stopPoint3;
        public Button menuButton;
        public LinearLayout itemLayout;
        public RelativeLayout layout1,layout2,layout3;

    }
}
