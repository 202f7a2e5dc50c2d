/*
 * Renders EventData items as cards in a list built on GenericAdapter. Each card shows the
 * location, title, reformatted date, times, volunteer limit, level label, places left and a
 * collapsible description. Taps on the join button, the card body and the calendar icon all go to
 * the inherited onItemClickListener with the tapped position and item; a join tap also redraws the
 * whole list. The constructor hands the same list to GenericAdapter and keeps it for counting and
 * binding.
 */
package dk.brimerel.ui.home.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abdulhakeem.seemoretextview.SeeMoreTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import dk.brimerel.R;
import dk.brimerel.ui.ApplicationInit;
import dk.brimerel.ui.getResponse.EventData;
import dk.brimerel.ui.pagination.GenericAdapter;
import dk.brimerel.ui.sessions.UserSession;
import dk.brimerel.ui.sessions.impl.UserSessionImpl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyEventListingAdapter extends GenericAdapter<EventData> {

    private static final String TAG = MyEventListingAdapter.class.getSimpleName();
    UserSession mUserSession;
    ArrayList<EventData> eventArrayList = new ArrayList<>();
    private Context mContext;
    private ImageLoader mImageLoader;


    public MyEventListingAdapter(Context context, ArrayList<EventData> eventDataArrayList) {
        super(context,eventDataArrayList);
        this.mContext = context;
        this.eventArrayList = eventDataArrayList;
        mImageLoader = ApplicationInit.getMyApplicationInstance().getImageLoader();
        mUserSession = new UserSessionImpl();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vacant_guards_listing, parent, false);
        return new ViewHolder(view);
    }

    /**
     * This GenericAdapter hook inflates viewType as a layout resource id, so whatever view type it
     * receives must name a layout that contains every id ViewHolder binds.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateView(Context context, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The hook is typed to RecyclerView.ViewHolder, so it casts back; both creation methods here
     * only ever build this adapter's ViewHolder.
     */
    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder) .onBindHolder(eventArrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return eventArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtEventType)
        TextView txtEventType;
        @BindView(R.id.txtEventTitle)
        TextView txtEventTitle;
        @BindView(R.id.btnJoinEvent)
        Button btnJoinEvent;
        @BindView(R.id.vacantMainLayout)
        CardView vacantMainLayout;
        @BindView(R.id.txtEventDate)
        TextView txtEventDate;
        @BindView(R.id.txtStartTime)
        TextView txtStartTime;
        @BindView(R.id.txtEndTime)
        TextView txtEndTime;
        @BindView(R.id.txtAllowed)
        TextView txtAllowed;
        @BindView(R.id.txtLevelType)
        TextView txtLevelType;
        @BindView(R.id.txtCount)
        TextView txtCount;
        @BindView(R.id.txtDescription)
        SeeMoreTextView txtDescription;
        @BindView(R.id.lineSec)
        LinearLayout lineSec;
        @BindView(R.id.lay_click)
        LinearLayout lay_click;
        @BindView(R.id.btnAddToCal)
        ImageView btnAddToCal;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each of the three listeners returns early when the list is empty and reads the item
            // at getLayoutPosition() at tap time, not at bind time.
            btnJoinEvent.setOnClickListener(v -> {
                if (eventArrayList.size() <= 0) {
                    return;
                }
                if (onItemClickListener != null) {
                    // Passing v lets the listener tell the three targets apart, since all of them
                    // send the same position and item.
                    onItemClickListener.onItemClick(v, getLayoutPosition(), eventArrayList.get(getLayoutPosition()));
                }
                // Only the join button redraws every row after reporting the tap, so any change
                // the listener made to the items becomes visible.
                notifyDataSetChanged();
            });

            lay_click.setOnClickListener(v -> {
                if (eventArrayList.size() <= 0) {
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, getLayoutPosition(), eventArrayList.get(getLayoutPosition()));
                }

            });


            btnAddToCal.setOnClickListener(v -> {
                if (eventArrayList.size() <= 0) {
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, getLayoutPosition(), eventArrayList.get(getLayoutPosition()));
                }

            });
        }

        /**
         * Fills the card from one EventData; it runs on every bind, so each branch below sets both
         * states explicitly to avoid carrying over values from a recycled row.
         */
        public void onBindHolder(EventData data) {
            txtEventType.setText(data.getLocation());
            txtEventTitle.setText(data.getTitle());
            txtEventDate.setText(dateFormat(data.getDate()));
            txtStartTime.setText(data.getFrom_time());
            txtEndTime.setText(data.getEnd_time());
            txtCount.setText(data.getAllowed_volunteers());
            // A switch on a null String throws NullPointerException, while any unrecognised level
            // falls through to the non label.
            switch (data.getEvent_level_type()) {
                case "bronze":
                    txtLevelType.setText(context.getString(R.string.bronze));
                    break;
                case "silver":
                    txtLevelType.setText(context.getString(R.string.silver));
                    break;
                case "gold":
                    txtLevelType.setText(context.getString(R.string.gold));
                    break;
                default:
                    txtLevelType.setText(context.getString(R.string.non));
                    break;
            }

            // Places left is the limit minus the joined count: allowed "10" with v_count "3" gives
            // "7". A null or non-numeric value in either field throws NumberFormatException.
            String allowed = (Integer.parseInt(data.getAllowed_volunteers()) - Integer.parseInt(data.getV_count()))+"";
            txtAllowed.setText(allowed);

            // Status "0" disables and hides the button and overlays the card with fg_card_item.
            // Any other status enables and shows the button and clears the overlay.
            if (data.getEvent_join_status().equals("0")) {
                btnJoinEvent.setText(context.getString(R.string.leave));
                btnJoinEvent.setBackgroundColor(Color.parseColor("#95101b"));
                btnJoinEvent.setEnabled(false);
                vacantMainLayout.setForeground(context.getResources().getDrawable(R.drawable.fg_card_item));
                btnJoinEvent.setVisibility(View.GONE);
            } else {
                btnJoinEvent.setText(context.getString(R.string.leave));
                btnJoinEvent.setBackgroundColor(Color.parseColor("#95101b"));
                btnJoinEvent.setEnabled(true);
                vacantMainLayout.setForeground(context.getResources().getDrawable(R.drawable.fg_trans_card_item));
                btnJoinEvent.setVisibility(View.VISIBLE);
            }

            // The 130-character limit and the two toggle labels are set before setContent on each
            // bind, so the description is cut using the current settings.
            txtDescription.setTextMaxLength(130);
            txtDescription.setSeeMoreText("Se mere", "Se mindre");
            txtDescription.setContent(data.getDescription());
        }
    }

    /**
     * Reparses a yyyy-MM-dd string and writes it back as dd:MM:yyyy, with colons as the
     * separators; for example, year, month and day parts come out in the order day, month, year.
     * On a ParseException it prints the stack trace and returns the empty string, so the date text
     * is left blank.
     */
    public String dateFormat(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String formattedDate = "";
        try {
            Date parsedDate = sdf.parse(date);
            SimpleDateFormat targetFormat = new SimpleDateFormat("dd:MM:yyyy");
            formattedDate = targetFormat.format(parsedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formattedDate;

    }


}
