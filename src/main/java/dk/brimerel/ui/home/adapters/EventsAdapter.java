/*
 * Shows a list of events as checkbox rows in a RecyclerView, built on GenericAdapter. Holders are
 * made from a layout, either the fixed event row or one passed in, and onBindView puts each
 * event's title on the checkbox. Tapping a checkbox reports the row position and its event to the
 * name-click listener when one is set. The row count and the data both come from the very list
 * handed to the constructor.
 */
package dk.brimerel.ui.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import dk.brimerel.R;
import dk.brimerel.ui.ApplicationInit;
import dk.brimerel.ui.getResponse.EventListModel;
import dk.brimerel.ui.pagination.GenericAdapter;
import dk.brimerel.ui.sessions.UserSession;
import dk.brimerel.ui.sessions.impl.UserSessionImpl;

import java.util.ArrayList;

public class EventsAdapter extends GenericAdapter<EventListModel> {
    private static final String TAG = EventsAdapter.class.getSimpleName();
    ArrayList<EventListModel> eventListModels = new ArrayList<>();
    ArrayList<String> jobsWeeks = new ArrayList<>();
    private Context mContext;
    UserSession mUserSession;
    private ImageLoader mImageLoader;

    public EventsAdapter(Context context, ArrayList<EventListModel> eventList) {
        super(context, eventList);
        this.mContext = context;
        this.eventListModels = eventList;
        mImageLoader = ApplicationInit.getMyApplicationInstance().getImageLoader();
        mUserSession = new UserSessionImpl();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.event_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateView(Context context, ViewGroup parent, int layout) {

        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        jobsWeeks.clear();
        ((ViewHolder) holder).onBindHolder(eventListModels.get(position));
    }

    @Override
    public int getItemCount() {
        return eventListModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cbEvent)
        CheckBox cbEvent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // getLayoutPosition is read at tap time, not at bind time, so the event passed on
            // matches the row's current place in the list.
            cbEvent.setOnClickListener(view -> {
                if (onNameClickListener != null)
                    onNameClickListener.onNameClick(view, getLayoutPosition(), eventListModels.get(getLayoutPosition()));
            });

        }

        public void onBindHolder(EventListModel eventListModel) {
            cbEvent.setText(eventListModel.getTitle());

        }

    }

}
