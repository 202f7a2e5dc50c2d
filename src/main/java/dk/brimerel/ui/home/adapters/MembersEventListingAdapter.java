/*
 * Lists member events, one row each, showing location, title, date, start and end times, volunteer
 * numbers and a collapsible description. The adapter can also hand an event to the device
 * calendar. onBindViewHolder fills each row from the event at its position. It rewrites the date
 * through dateFormat and shows the remaining places as getAllowed_volunteers minus getV_count. The
 * calendar icon's listener builds begin and end times from the event's date and times, then starts
 * an insert intent for the calendar. The event list is stored by reference.
 */
package dk.brimerel.ui.home.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abdulhakeem.seemoretextview.SeeMoreTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import dk.brimerel.R;
import dk.brimerel.ui.ApplicationInit;
import dk.brimerel.ui.getResponse.MemberEventsData;
import dk.brimerel.ui.sessions.UserSession;
import dk.brimerel.ui.sessions.impl.UserSessionImpl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MembersEventListingAdapter extends RecyclerView.Adapter<MembersEventListingAdapter.ViewHolder> {
    private static final String TAG = "MembersEventListingAdapter";
    ArrayList<MemberEventsData> eventArrayList = new ArrayList<>();
    private Context mContext;
    UserSession mUserSession;
    private ImageLoader mImageLoader;

    public MembersEventListingAdapter(Context context, ArrayList<MemberEventsData> arrayList) {
        this.mContext = context;
        this.eventArrayList = arrayList;
        this.mImageLoader = ApplicationInit.getMyApplicationInstance().getImageLoader();
        this.mUserSession = new UserSessionImpl();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row uses the item_vacant_guards_listing layout, which must contain every id bound
        // in ViewHolder.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vacant_guards_listing, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The view named for the event type shows the location.
        holder.txtEventType.setText(eventArrayList.get(position).getLocation());
        holder.txtEventTitle.setText(eventArrayList.get(position).getTitle());
        // The date text is set only when a date is present, else cleared.
        if (eventArrayList.get(position).getDate() != null)
            holder.txtEventDate.setText(dateFormat(eventArrayList.get(position).getDate()));
        else holder.txtEventDate.setText("");


        holder.txtStartTime.setText(eventArrayList.get(position).getFrom_time());
        holder.txtEndTime.setText(eventArrayList.get(position).getEnd_time());

        holder.txtCount.setText(eventArrayList.get(position).getAllowed_volunteers());
        holder.txtLevelType.setText(eventArrayList.get(position).getEvent_level_type());
        // Both counts are parsed as integers. For example, "10" and "3" give "7". A null or
        // non-numeric value throws NumberFormatException out of the bind.
        String allowed = String.valueOf(Integer.parseInt(eventArrayList.get(position).getAllowed_volunteers()) - Integer.parseInt(eventArrayList.get(position).getV_count()));
        holder.txtAllowed.setText(allowed);

        // The join button is hidden on every row, so its text, color and enabled state are only
        // seen if this visibility changes.
        holder.btnJoinEvent.setVisibility(View.GONE);
        holder.btnJoinEvent.setText(mContext.getString(R.string.leave));
        holder.btnJoinEvent.setBackgroundColor(Color.parseColor("#278d68"));
        holder.btnJoinEvent.setEnabled(true);

        // Descriptions longer than 130 characters are cut off, and the two labels given here
        // expand and collapse them.
        holder.txtDescription.setTextMaxLength(130);
        holder.txtDescription.setSeeMoreText("Se mere", "Se mindre");
        holder.txtDescription.setContent(eventArrayList.get(position).getDescription());

        // The listener captures the position at bind time. It expects the date as year-month-day
        // joined by "-" and times as hour:minute joined by ":". Other shapes throw on parse or on
        // array index. An event without a date adds nothing.
        holder.btnAddToCal.setOnClickListener(view -> {
            //Add to calendar
            String date = eventArrayList.get(position).getDate();
            if (date == null) return;
            String[] splDate = date.split("-");

            String from = eventArrayList.get(position).getFrom_time();
            String[] splTimeFrom = from.split(":");

            Calendar beginTime = Calendar.getInstance();
            // Calendar counts months from 0, hence the minus 1. Seconds and milliseconds keep
            // their values from the current time, because this form of set leaves them untouched.
            beginTime.set(Integer.parseInt(splDate[0]), Integer.parseInt(splDate[1]) - 1, Integer.parseInt(splDate[2]), Integer.parseInt(splTimeFrom[0]), Integer.parseInt(splTimeFrom[1]));

            String to = eventArrayList.get(position).getEnd_time();
            String[] splTimeTo = to.split(":");

            Calendar endTime = Calendar.getInstance();
            // The end uses the same day as the start, with only the hour and minute taken from the
            // end time, or the next day when that is not after the start (a shift past midnight).
            endTime.set(Integer.parseInt(splDate[0]), Integer.parseInt(splDate[1]) - 1, Integer.parseInt(splDate[2]), Integer.parseInt(splTimeTo[0]), Integer.parseInt(splTimeTo[1]));
            // Example: a start of 22:00 and an end of 02:00 make the end earlier than the start,
            // so it moves to the next day and the event lasts 4 hours. Equal times, such as 09:00
            // and 09:00, give a 24-hour event.
            if (!endTime.after(beginTime)) endTime.add(Calendar.DAY_OF_MONTH, 1);

            Intent intent =
                    new Intent(Intent.ACTION_INSERT).setData(
                            CalendarContract.Events.CONTENT_URI)
                            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.getTimeInMillis())
                            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis())
                            .putExtra(CalendarContract.Events.TITLE, eventArrayList.get(position).getTitle())
                            .putExtra(CalendarContract.Events.DESCRIPTION, eventArrayList.get(position).getDescription())
                            .putExtra(CalendarContract.Events.EVENT_LOCATION, eventArrayList.get(position).getLocation())
                            .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);

            // The calendar app that handles the insert action opens with these fields already
            // filled in.
            mContext.startActivity(intent);

        });
    }

    @Override
    public int getItemCount() {
        return eventArrayList.size();
    }

    /**
     * Parses the text as year-month-day and writes it back as day:month:year, separated by colons,
     * in the default locale. If parsing fails, the stack trace is printed and an empty string is
     * returned.
     */
    public String dateFormat(String srcDate) {
        String requestedDateStr = "";

        SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = spf.parse(srcDate);
            spf = new SimpleDateFormat("dd:MM:yyyy");
            requestedDateStr = spf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return requestedDateStr;
    }

    /**
     * All thirteen fields are filled by ButterKnife.bind in the constructor, so they can be used
     * as soon as the holder exists.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtEventType)
        TextView txtEventType;
        @BindView(R.id.btnAddToCal)
        ImageView btnAddToCal;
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
