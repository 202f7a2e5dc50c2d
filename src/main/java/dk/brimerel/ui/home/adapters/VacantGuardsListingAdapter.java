/*
 * Shows vacant events as cards in a list built on GenericAdapter. Each card has place, title,
 * date, times, allowed and remaining volunteer counts, level, a shortened description and one
 * action button whose label depends on the user's join state. Taps on the button, the card, the
 * inner click area and the calendar icon go to the inherited onItemClickListener with the row's
 * position and event. The constructor also starts a profile request for the current user and shows
 * a progress bar until the answer arrives.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abdulhakeem.seemoretextview.SeeMoreTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import dk.brimerel.R;
import dk.brimerel.ui.ApplicationInit;
import dk.brimerel.ui.getResponse.EventResponse;
import dk.brimerel.ui.getResponse.User_Data;
import dk.brimerel.ui.pagination.GenericAdapter;
import dk.brimerel.ui.services.JobListingServices;
import dk.brimerel.ui.services.impl.JobListingServicesImpl;
import dk.brimerel.ui.sessions.UserSession;
import dk.brimerel.ui.sessions.impl.UserSessionImpl;
import dk.brimerel.ui.utilities.AppDialogs;
import dk.brimerel.ui.utilities.CustomProgressBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class VacantGuardsListingAdapter extends GenericAdapter<EventResponse> {

    private static final String TAG = "VacantGuardsListingAdapter";
    private Context mContext;
    /**
     * Replaced by the constructor's list, the same reference given to the superclass; binds,
     * clicks and getItemCount all read it.
     */
    ArrayList<EventResponse> eventArrayList = new ArrayList<>();
    String event_level_status;
    private ImageLoader mImageLoader;
    UserSession mUserSession;
    User_Data user_data;
    CustomProgressBar mCustomProgressBar;
    AppDialogs appDialogs;
    JobListingServices mJobListingServices;

    /**
     * The list reaches both super and this field. getProfile at the end sends one profile request
     * each time an adapter is built.
     */
    public VacantGuardsListingAdapter(Context context, ArrayList<EventResponse> eventArrayList) {
        super(context, eventArrayList);
        mContext = context;
        this.eventArrayList = eventArrayList;
        this.event_level_status = event_level_status;
        this.mImageLoader = ApplicationInit.getMyApplicationInstance().getImageLoader();
        mUserSession = new UserSessionImpl();
        mJobListingServices = new JobListingServicesImpl();

        mCustomProgressBar = new CustomProgressBar(context);
        appDialogs = new AppDialogs(context);

        getProfile();

    }

    @NonNull
    @Override
    public VacantGuardsListingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                    int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_vacant_guards_listing, parent, false);
        return new VacantGuardsListingAdapter.ViewHolder(view);
    }

    /**
     * Inflates the layout whose resource id arrives as viewType, unlike onCreateViewHolder, which
     * always inflates the vacant-event item layout.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateView(Context context, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(viewType, parent, false);
        return new VacantGuardsListingAdapter.ViewHolder(view);
    }


    /**
     * Binding goes through the holder, which fills every view from the event at this position.
     */
    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, final int position) {
        ((VacantGuardsListingAdapter.ViewHolder) holder).onBindHolder(eventArrayList.get(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vacantMainLayout)
        CardView vacantMainLayout;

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

        @BindView(R.id.lay_click)
        LinearLayout lay_click;

        @BindView(R.id.btnAddToCal)
        ImageView btnAddToCal;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            btnJoinEvent.setOnClickListener(view -> {
                // The empty-list guard keeps get from throwing when a click arrives after the list
                // was cleared.
                if (eventArrayList.size() <= 0) {
                    return;
                }
                // getLayoutPosition is read at click time, so the listener gets the row as it is
                // laid out now. notifyDataSetChanged then rebinds every card, so any change the
                // listener made to the events shows.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, getLayoutPosition(),
                            eventArrayList.get(getLayoutPosition()));
                }
                notifyDataSetChanged();
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the button, a tap on the whole card has no empty-list guard, and it
                    // too rebinds all cards afterwards.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, getLayoutPosition(), eventArrayList.get(getLayoutPosition()));
                    }
                    notifyDataSetChanged();
                }
            });

            // The inner click area and the calendar icon report to the same listener but do not
            // rebind, so the listener tells the taps apart by the view it receives.
            lay_click.setOnClickListener(view -> {
                if (eventArrayList.size() <= 0) {
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, getLayoutPosition(),
                            eventArrayList.get(getLayoutPosition()));
                }
            });

            btnAddToCal.setOnClickListener(view -> {
                if (eventArrayList.size() <= 0) {
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, getLayoutPosition(),
                            eventArrayList.get(getLayoutPosition()));
                }
            });

        }

        public void onBindHolder(EventResponse eventResponse) {
            // txtEventType shows the event's location.
            txtEventType.setText(eventResponse.getEvent().getLocation());
            txtEventTitle.setText(eventResponse.getEvent().getTitle());
            txtEventDate.setText(dateFormat(eventResponse.getEvent().getDate()));
            txtStartTime.setText(eventResponse.getEvent().getFrom_time());
            txtEndTime.setText(eventResponse.getEvent().getEnd_time());
            // txtCount shows the allowed count as given, while txtAllowed gets what is left:
            // allowed "10" and count "4" give 6.
            txtCount.setText(eventResponse.getEvent().getAllowed_volunteers());
            txtLevelType.setText(eventResponse.getLevelEvent().getEventLevelStatusTitle());
            // Both counts must be numeric strings; otherwise parseInt throws NumberFormatException
            // and the bind stops part-way, before the button is set.
            int remaining = Integer.parseInt(eventResponse.getEvent().getAllowed_volunteers()) - Integer.parseInt(eventResponse.getEvent().getV_count());
            String remainingText = String.valueOf(remaining);
            txtAllowed.setText(remainingText);

            // Branch order sets precedence. A joinable event shows Join even when it is full or
            // has a waiting list, and Event full is reached only when no waiting-list option is
            // shown. The button shows unless the last branch hides it.
            btnJoinEvent.setVisibility(View.VISIBLE);
            // Each branch sets text, color, enabled state and card foreground, so a recycled
            // holder keeps nothing from the event it showed before.
            if (eventResponse.getLevelEvent().getJoin().getStatus()) {
                btnJoinEvent.setText(context.getString(R.string.join_btn));                  // Join button
                btnJoinEvent.setBackgroundColor(Color.parseColor("#278d68"));   // Green
                btnJoinEvent.setEnabled(true);
                // Only the join and leave states use fg_trans_card_item; all the other states use
                // fg_card_item.
                vacantMainLayout.setForeground(context.getResources().getDrawable(R.drawable.fg_trans_card_item));
            } else if (eventResponse.getLevelEvent().getLeaveEvent()) {
                btnJoinEvent.setText(context.getString(R.string.leave));                                 // Leave Btn
                btnJoinEvent.setBackgroundColor(Color.parseColor("#95101b"));                   // Red
                btnJoinEvent.setEnabled(true);
                vacantMainLayout.setForeground(context.getResources().getDrawable(R.drawable.fg_trans_card_item));
            } else if (eventResponse.getLevelEvent().getShowWaitinglist() && !eventResponse.getLevelEvent().getInWaitinglist()) { // User not in waiting list
                btnJoinEvent.setText(context.getString(R.string.event_join_waiting_list));
                btnJoinEvent.setBackgroundColor(Color.parseColor("#278d68"));   //Green
                btnJoinEvent.setEnabled(true);
                vacantMainLayout.setForeground(context.getResources().getDrawable(R.drawable.fg_card_item));
            } else if (eventResponse.getLevelEvent().getShowWaitinglist() && eventResponse.getLevelEvent().getInWaitinglist()) {    // User already in waiting list
                btnJoinEvent.setText(context.getString(R.string.event_leave_waiting_list));
                btnJoinEvent.setBackgroundColor(Color.parseColor("#278d68"));   //Green
                btnJoinEvent.setEnabled(true);
                vacantMainLayout.setForeground(context.getResources().getDrawable(R.drawable.fg_card_item));
            } else if (eventResponse.getLevelEvent().getEvent_full()) {
                btnJoinEvent.setText(context.getString(R.string.event_full));
                // The leading 80 is the alpha byte, 128 of 255, over the same green the other
                // branches use.
                btnJoinEvent.setBackgroundColor(Color.parseColor("#80278d68"));   /*50% Green*/
                btnJoinEvent.setEnabled(false); // Not Clickable
                vacantMainLayout.setForeground(context.getResources().getDrawable(R.drawable.fg_card_item));
            } else if (!eventResponse.getLevelEvent().getJoin().getStatus() && eventResponse.getLevelEvent().getJoin().getReasonType().equals("user_level")) {
                btnJoinEvent.setText(context.getString(R.string.not_eligible));
                btnJoinEvent.setBackgroundColor(Color.parseColor("#278d68"));
                btnJoinEvent.setEnabled(false);
                vacantMainLayout.setForeground(context.getResources().getDrawable(R.drawable.fg_card_item));
            } else {
                btnJoinEvent.setVisibility(View.GONE);
                btnJoinEvent.setText(context.getString(R.string.leave));
                btnJoinEvent.setBackgroundColor(Color.parseColor("#95101b"));             // Red
                btnJoinEvent.setEnabled(false);
                vacantMainLayout.setForeground(context.getResources().getDrawable(R.drawable.fg_card_item));
            }

            // The length limit and the two toggle labels are set before the content on every bind.
            txtDescription.setTextMaxLength(150);
            txtDescription.setSeeMoreText("Se mere","Se mindre");
            txtDescription.setContent(eventResponse.getEvent().getDescription());
        }
    }

    /**
     * Reformats a yyyy-MM-dd string as dd.MM.yyyy using the default locale; parse ignores any text
     * after the date part. On a parse failure it prints the stack trace and returns the empty
     * string, so the card shows no date.
     */
    public String dateFormat(String srcDate) {
        String targetFormat = "dd.MM.yyyy";
        String srcFormat = "yyyy-MM-dd";

        String dstDate = "";
        SimpleDateFormat srcDateFormat = new SimpleDateFormat(srcFormat);
        try {
            Date convertedDate = srcDateFormat.parse(srcDate);

            SimpleDateFormat dstFormatDate = new SimpleDateFormat(targetFormat);
            dstDate = dstFormatDate.format(convertedDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dstDate;
    }

    @Override
    public int getItemCount() {
        // Counts eventArrayList, the list the constructor was given.
        return eventArrayList.size();
    }

    /**
     * Sends the current user's id as user_id and shows a progress bar first. The callback hides
     * the bar before anything else, so the bar closes on success and failure alike. Success stores
     * the profile in user_data; failure shows the service message in a dialog. user_data stays
     * null until a successful answer arrives.
     */
    private void getProfile() {

        Map<String, Object> _fields = new HashMap<>();
        _fields.put("user_id", mUserSession.getUserID());

        mCustomProgressBar.showHideProgressBar(true, context.getString(R.string.loading_));

        mJobListingServices.getProfile(handler -> {

            mCustomProgressBar.showHideProgressBar(false, null);

            if (handler.isExecuted()) {
                user_data = (User_Data) handler.getValue();
            } else {
                appDialogs.showSimpleInfoDialog(context.getResources().getString(R.string.ok), handler.getMessage());
            }
        }, _fields);

    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for the position it was made for.
        return position;
    }
}
