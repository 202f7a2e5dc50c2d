/*
 * Lists people with their interests in a RecyclerView on top of GenericAdapter. Each row shows a
 * name twice, once as user name and once as a tappable title, plus an email, the selected job
 * types and the selected work weeks. Tapping the email opens a mail app addressed to that row's
 * email. Tapping the title passes the position and its record to the name-click listener when one
 * is set. The list given to the constructor is the one read for counts and binding.
 */
package dk.brimerel.ui.home.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import dk.brimerel.R;
import dk.brimerel.ui.ApplicationInit;
import dk.brimerel.ui.getResponse.InterestListData;
import dk.brimerel.ui.pagination.GenericAdapter;
import dk.brimerel.ui.sessions.UserSession;
import dk.brimerel.ui.sessions.impl.UserSessionImpl;

import java.util.ArrayList;

public class InterestListAdapter extends GenericAdapter<InterestListData> {
    private static final String TAG = InterestListAdapter.class.getSimpleName();
    ArrayList<InterestListData> interestListData = new ArrayList<>();
    ArrayList<String> jobsWeeks = new ArrayList<>();
    private Context mContext;
    UserSession mUserSession;
    private ImageLoader mImageLoader;

    public InterestListAdapter(Context context, ArrayList<InterestListData> interestList) {
        super(context, interestList);
        this.mContext = context;
        this.interestListData = interestList;
        mImageLoader = ApplicationInit.getMyApplicationInstance().getImageLoader();
        mUserSession = new UserSessionImpl();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_interest_list, parent, false);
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
        ((ViewHolder) holder).onBindHolder(interestListData.get(position));
    }

    @Override
    public int getItemCount() {
        // Reads the constructor's list directly, so the count follows any change made to that
        // list.
        return interestListData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtUserName)
        TextView txtUserName;
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtEmail)
        TextView txtEmail;
        @BindView(R.id.txtKate)
        TextView txtKate;
        @BindView(R.id.txtArbe)
        TextView txtArbe;
        @BindView(R.id.llDetail)
        LinearLayout llDetail;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // ACTION_SENDTO with a mailto URI is handled by apps that accept the mailto scheme;
            // the address is the tapped row's email, appended after "mailto:" unchanged and looked
            // up by the current position.
            txtEmail.setOnClickListener(view -> {
                String email = interestListData.get(getLayoutPosition()).getEmail();
                mContext.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
            });
            txtTitle.setOnClickListener(view -> {
                if (onNameClickListener != null)
                    onNameClickListener.onNameClick(view, getLayoutPosition(), interestListData.get(getLayoutPosition()));
            });

        }

        public void onBindHolder(InterestListData data) {
            // User name and title both show getName; only the title view carries the click
            // listener, so it is the tappable copy.
            txtUserName.setText(data.getName());
            txtEmail.setText(data.getEmail());
            txtTitle.setText(data.getName());

            // Job types are joined with a comma and no space, so ["Bar", "Scene"] gives
            // "Bar,Scene". TextUtils.join works on every API level, unlike String.join (API 26).
            String jobTypes = TextUtils.join(",", data.getSelected_jobtypes());


            // Work weeks are joined the same way.
            String workWeeks = TextUtils.join(",", data.getSelected_workweeks());
            // The comma-joined job types go into txtKate and the work weeks into txtArbe; an empty
            // list joins to an empty string, which overwrites any text left from a recycled row.
            txtKate.setText(jobTypes);
            txtArbe.setText(workWeeks);
        }

    }

}
