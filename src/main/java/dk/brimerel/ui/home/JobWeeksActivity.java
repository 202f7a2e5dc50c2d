/*
 * Lists work weeks in a RecyclerView for selection and returns the checked ones to the caller. The
 * flow matches the job type picker. classType decides whether the "jobListingData" extra is read
 * as User_Data, InterestedModel or JobListingData, that object's work weeks fill the list, and the
 * prior selection comes from "jobWeeks". The adapter always receives false as its last argument
 * because no single-selection flag is read here. Done returns the adapter's checked items under
 * "jobWeeks" with RESULT_OK.
 */
package dk.brimerel.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dk.brimerel.R;
import dk.brimerel.ui.customToolBar.ToolbarLayout;
import dk.brimerel.ui.getResponse.InterestedModel;
import dk.brimerel.ui.getResponse.JobListingData;
import dk.brimerel.ui.getResponse.User_Data;
import dk.brimerel.ui.home.adapters.JobWeeksAdapter;

import java.util.ArrayList;

import shiva.joshi.common.logger.AppLogger;

public class JobWeeksActivity extends AppCompatActivity {

    private static final String TAG = JobWeeksActivity.class.getSimpleName();
    private ToolbarLayout mToolbarLayout;
    /**
     * Stays empty when the source object is absent from the extras.
     */
    ArrayList<JobListingData.Workweek_> mJobWeeksArrayList = new ArrayList<>();
    /**
     * Replaced by the "jobWeeks" extra, which leaves it null if the caller sent none.
     */
    ArrayList<JobListingData.Workweek_> mSelectedJobWeeksArrayList = new ArrayList<>();
    JobWeeksAdapter mJobWeeksAdapter;
    String classType = "";
    JobListingData mJobListingData;
    InterestedModel interestedModel;
    User_Data user_data;
    @BindView(R.id.id_common_recycler_view)
    RecyclerView mIdCommonRecyclerView;
    @BindView(R.id.txtDone)
    TextView mTxtDone;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the job type layout, so the ids bound below have to exist in it.
        setContentView(R.layout.activity_job_type);
        ButterKnife.bind(this);
        setToolbar();
        checkIntent();
        toolbar.setBackground(getResources().getDrawable(R.drawable.head_btm_bg));

    }

    private void checkIntent(){
        Bundle b = getIntent().getExtras();
        if(b!=null){
            classType= b.getString("classType");

            // A missing classType extra makes this equals call throw, so callers must always send
            // it; unknown values fall back to JobListingData.
            if(classType.equals("profile")){
                user_data = (User_Data) b.getSerializable("jobListingData");
                if (user_data != null) {
                    mJobWeeksArrayList = (ArrayList<JobListingData.Workweek_>) user_data.getWorkweeks();
                }
            }else if(classType.equals("interested")){
                interestedModel = (InterestedModel) b.getSerializable("jobListingData");
                if (interestedModel != null) {
                    mJobWeeksArrayList = (ArrayList<JobListingData.Workweek_>) interestedModel.getWorkweeks();
                }
            } else {
                mJobListingData = (JobListingData) b.getSerializable("jobListingData");
                if (mJobListingData != null) {
                    mJobWeeksArrayList = (ArrayList<JobListingData.Workweek_>) mJobListingData.getWorkweeks();
                }
            }

            mSelectedJobWeeksArrayList = (ArrayList<JobListingData.Workweek_>) b.getSerializable("jobWeeks");
            // Only the JobListingData branch sets mJobListingData, so this logs null for the
            // profile and interested sources.
            AppLogger.Logger.error(TAG, "jobListing > " + mJobListingData);

            setUpRecycleView();
        }
    }

    private void setUpRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mIdCommonRecyclerView.setLayoutManager(linearLayoutManager);
        mIdCommonRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mIdCommonRecyclerView.setHasFixedSize(true);
        // The fourth argument is fixed to false, unlike the job type picker, which forwards the
        // intent's flag.
        mJobWeeksAdapter = new JobWeeksAdapter(this, mJobWeeksArrayList, mSelectedJobWeeksArrayList, false);
        mIdCommonRecyclerView.setAdapter(mJobWeeksAdapter);
    }

    public void setToolbar() {
        mToolbarLayout = new ToolbarLayout(this);
        mToolbarLayout.setBackVisible(true);
        mToolbarLayout.setToggleVisible(false);
        mToolbarLayout.setText(getResources().getString(R.string.job_week));
        mToolbarLayout.setSettingsEnabled(false);
        mToolbarLayout.setDeleteVisible(false);
        mToolbarLayout.setEditVisible(false);
    }

    @OnClick(R.id.txtDone)
    public void onViewClicked() {
        mJobWeeksAdapter.getCheckedItems();
        Intent returnIntent = new Intent();
        Bundle bundle = new Bundle();
        // Returned under the same key checkIntent reads, so the result can be passed straight back
        // as the next preselection.
        bundle.putSerializable("jobWeeks", mJobWeeksAdapter.getCheckedItems());
        returnIntent.putExtras(bundle);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
        AppLogger.Logger.error(TAG, "size / " + mJobWeeksAdapter.getCheckedItems().toString());
    }
}
