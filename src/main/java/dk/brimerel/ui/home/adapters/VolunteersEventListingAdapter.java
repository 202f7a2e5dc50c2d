/*
 * Lists events as RecyclerView rows built on GenericAdapter, fills each row from one EventData and
 * reports taps back through the base class's onItemClickListener. Click listeners are attached
 * once per holder in its constructor and look the event up at tap time through getLayoutPosition,
 * while onBindHolder only writes texts and button state. A row shows location, title, reformatted
 * date, times, level, capacity and the places left, computed as allowed minus current volunteer
 * count.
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

public class VolunteersEventListingAdapter extends GenericAdapter<EventData> {

    private static final String TAG = VolunteersEventListingAdapter.class.getSimpleName();
    private Context mContext;

    private ImageLoader mImageLoader;

    ArrayList<EventData> eventArrayList = new ArrayList<>();

    UserSession mUserSession;

    public VolunteersEventListingAdapter(Context context, ArrayList<EventData> eventData) {
        super(context, eventData);
        this.mContext = context;
        // Replaces the empty default list; rows and positions come from this list.
        this.eventArrayList = eventData;
        mImageLoader = ApplicationInit.getMyApplicationInstance().getImageLoader();
        mUserSession = new UserSessionImpl();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vacant_guards_listing, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateView(Context context, ViewGroup parent, int viewType) {
        // Here viewType itself serves as the layout resource id, unlike onCreateViewHolder, which
        // always inflates item_vacant_guards_listing.
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        holder.onBindHolder(eventArrayList.get(position));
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
        @BindView(R.id.btnJoinEvent)
        Button btnJoinEvent;
        @BindView(R.id.lineSec)
        LinearLayout lineSec;
        @BindView(R.id.lay_click)
        LinearLayout lay_click;
        @BindView(R.id.btnAddToCal)
        ImageView btnAddToCal;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // All three listeners pass the clicked view v, so one onItemClickListener can tell the
            // join button, row and calendar icon apart; an empty list returns before any position
            // is looked up.
            btnJoinEvent.setOnClickListener((v) -> {
                if (eventArrayList.size() <= 0) {
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, getLayoutPosition(), eventArrayList.get(getLayoutPosition()));
                }
                // Only the join button rebinds every row after the callback.
                notifyDataSetChanged();
            });

            lay_click.setOnClickListener((v) -> {
                if (eventArrayList.size() <= 0) {
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, getLayoutPosition(), eventArrayList.get(getLayoutPosition()));
                }
            });

            btnAddToCal.setOnClickListener((v) -> {

                if (eventArrayList.size() <= 0) {
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, getLayoutPosition(), eventArrayList.get(getLayoutPosition()));
                }
            });

        }

        public void onBindHolder(EventData eventData) {
            txtEventType.setText(eventData.getLocation());
            txtEventTitle.setText(eventData.getTitle());
            txtEventDate.setText(dateFormat(eventData.getDate()));

            txtStartTime.setText(eventData.getFrom_time());
            txtEndTime.setText(eventData.getEnd_time());

            // Shows the capacity string as received, while txtAllowed below shows what is left of
            // it.
            txtCount.setText(eventData.getAllowed_volunteers());
            txtLevelType.setText(eventData.getEvent_level_type());


            // Both counts arrive as strings: allowed "10" and count "4" give 6 places left. A null
            // or non-numeric value makes parseInt throw NumberFormatException during binding.
            int allowedVolunteers = Integer.parseInt(eventData.getAllowed_volunteers());
            int volunteerCount = Integer.parseInt(eventData.getV_count());
            int remaining = allowedVolunteers - volunteerCount;
            String remainingText = String.valueOf(remaining);
            txtAllowed.setText(remainingText);

            btnJoinEvent.setVisibility(View.GONE);
            btnJoinEvent.setText(context.getString(R.string.leave));
            btnJoinEvent.setBackgroundColor(Color.parseColor("#95101b"));

            btnJoinEvent.setEnabled(true);

            // Descriptions longer than 130 characters are cut, with toggle texts to expand and
            // collapse them.
            txtDescription.setTextMaxLength(130);
            txtDescription.setSeeMoreText("Se mere", "Se mindre");
            txtDescription.setContent(eventData.getDescription());

        }
    }

    /**
     * Parses a yyyy-MM-dd string and prints it back as day, month and year joined by colons. If
     * parsing fails the stack trace is printed and the empty newstr is returned, so the row shows
     * no date.
     */
    public String dateFormat(String strCurrentDate) {
        String newstr = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(strCurrentDate);
            SimpleDateFormat format2 = new SimpleDateFormat("dd:MM:yyyy");
            newstr = format2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newstr;
    }
}
