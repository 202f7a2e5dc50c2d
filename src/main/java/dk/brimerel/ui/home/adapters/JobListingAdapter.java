/*
 * Shows job listings in a RecyclerView as swipeable rows built on GenericAdapter. Binding fills in
 * the title, the work weeks one per line, a fixed period label, and the job type's title and
 * image. A status icon and the swipe menu appear only for the job's team leader. The menu's edit,
 * delete and applicants buttons, and the row itself, close the menu and report the tapped view,
 * position and job to the item-click listener. jobsWeeks is one list shared by all holders,
 * emptied by onBindView before each bind fills it again.
 */
package dk.brimerel.ui.home.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import dk.brimerel.R;
import dk.brimerel.ui.ApplicationInit;
import dk.brimerel.ui.getResponse.JobListingData;
import dk.brimerel.ui.pagination.GenericAdapter;
import dk.brimerel.ui.sessions.UserSession;
import dk.brimerel.ui.sessions.impl.UserSessionImpl;

import java.util.ArrayList;

public class JobListingAdapter extends GenericAdapter<JobListingData.Job> {
    private static final String TAG = JobListingAdapter.class.getSimpleName();
    ArrayList<JobListingData.Job> mJobArrayList = new ArrayList<>();
    ArrayList<String> jobsWeeks = new ArrayList<>();
    private Context mContext;
    UserSession mUserSession;
    private ImageLoader mImageLoader;

    public JobListingAdapter(Context context, ArrayList<JobListingData.Job> mJobArrayList) {
        // The field holds the very list passed in, so getItemCount and the click handlers read the
        // caller's list.
        super(context, mJobArrayList);
        this.mContext = context;
        this.mJobArrayList = mJobArrayList;
        mImageLoader = ApplicationInit.getMyApplicationInstance().getImageLoader();
        mUserSession = new UserSessionImpl();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_job_listing, parent, false);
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
        // The shared jobsWeeks must be emptied before onBindHolder appends to it. Without this,
        // binding a row with week "A" and then a row with week "B" would show "A\nB" on the second
        // row instead of "B".
        jobsWeeks.clear();
        ((ViewHolder) holder).onBindHolder(mJobArrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return mJobArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sml)
        SwipeHorizontalMenuLayout mSml;
        @BindView(R.id.imgJobs)
        CircleImageView mImgJobs;
        @BindView(R.id.txtJobTitle)
        TextView mTxtJobTitle;
        @BindView(R.id.txtJobWeeks)
        TextView mTxtJobWeeks;
        @BindView(R.id.txtJobDescription)
        TextView mTxtJobDescription;
        @BindView(R.id.txtJobOrganisation)
        TextView mTxtJobOrganisation;
        @BindView(R.id.txtEdit)
        TextView mTxtEdit;
        @BindView(R.id.txtApplicants)
        TextView mTxtApplicants;
        @BindView(R.id.txtDelete)
        TextView mTxtDelete;
        @BindView(R.id.imgStatus)
        AppCompatImageView mImgStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // All three menu buttons call the same listener with the same position and job, so the
            // view argument is the only thing that differs between them.
            mTxtEdit.setOnClickListener(view -> {
                mSml.smoothCloseMenu();
                // The size check keeps get from being called on an empty list; the position itself
                // is read at tap time.
                if (mJobArrayList.size() > 0) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(view, getLayoutPosition(), mJobArrayList.get(getLayoutPosition()));
                }
            });

            mTxtDelete.setOnClickListener(view -> {
                mSml.smoothCloseMenu();
                if (mJobArrayList.size() > 0) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(view, getLayoutPosition(), mJobArrayList.get(getLayoutPosition()));
                }
            });

            mTxtApplicants.setOnClickListener(view -> {
                mSml.smoothCloseMenu();
                if (mJobArrayList.size() > 0) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(view, getLayoutPosition(), mJobArrayList.get(getLayoutPosition()));
                }
            });

            // Unlike the menu buttons, a row tap skips the size check and, after the listener
            // returns, calls notifyDataSetChanged so every visible row is bound again.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSml.smoothCloseMenu();
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(v, getLayoutPosition(), mJobArrayList.get(getLayoutPosition()));
                    notifyDataSetChanged();
                }
            });

        }

        public void onBindHolder(JobListingData.Job job) {
            mTxtJobTitle.setText(job.getTitle());

            // Each week title is appended to jobsWeeks, so weeks "A" and "B" end up as "A\nB", one
            // per line. TextUtils.join works on every API level, unlike String.join (API 26).
            for (int i = 0; i < job.getWorkweeks().size(); i++) {
                String workweeks = job.getWorkweeks().get(i).getTitle();
                jobsWeeks.add(workweeks);
            }
            String weeksText = TextUtils.join("\n", jobsWeeks);

            mTxtJobWeeks.setText(weeksText);
            // The description is always the same string resource, not a field of the job.
            mTxtJobDescription.setText(mContext.getString(R.string.periode));
            mTxtJobOrganisation.setText(job.getJobtype().getTitle());

            // The job type's image name is passed as the image URI to the shared image loader,
            // which fills mImgJobs with the loaded picture.
            mImageLoader.displayImage(job.getJobtype().getImagename(), mImgJobs);

            // The swipe menu and status icon are switched on only when a user is logged in and
            // their id matches the team leader ignoring case, so "ab12" and "AB12" match. Every
            // other case turns both off explicitly, so a recycled row never keeps another job's
            // state.
            if (mUserSession.getLoggedUserData() != null) {
                if (mUserSession.getLoggedUserData().getUserId().equalsIgnoreCase(job.getTeamLeader())) {
                    mSml.setSwipeEnable(true);
                    mImgStatus.setVisibility(View.VISIBLE);
                    switch (job.getJobStatusEnum()) {
                        case Active:
                            mImgStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_status_active));
                            break;
                        case Draft:
                            mImgStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_status_draft));
                            break;
                        case Deactive:
                            mImgStatus.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_status_deactive));
                            break;
                    }
                } else {
                    mSml.setSwipeEnable(false);
                    mImgStatus.setVisibility(View.GONE);
                }
            }else {
                mSml.setSwipeEnable(false);
                mImgStatus.setVisibility(View.GONE);
            }
        }

    }

}
