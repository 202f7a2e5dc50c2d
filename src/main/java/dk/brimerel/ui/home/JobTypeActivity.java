/*
 * Shows job types in a RecyclerView for the user to pick from and returns the picked ones to the
 * calling screen. onCreate binds the views, builds the toolbar, then reads the intent extras. The
 * classType extra decides whether the "jobListingData" extra is read as User_Data, InterestedModel
 * or JobListingData, and that object's job types become the list. The previous selection arrives
 * under "jobType", and both lists go to a JobTypeAdapter together with the single-selection flag.
 * Tapping Done sends the adapter's checked items back under the same "jobType" key with RESULT_OK.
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
import dk.brimerel.ui.home.adapters.JobTypeAdapter;

import java.util.ArrayList;

import shiva.joshi.common.logger.AppLogger;

public class JobTypeActivity extends AppCompatActivity {

    private static final String TAG = JobTypeActivity.class.getSimpleName();
    private ToolbarLayout mToolbarLayout;

    /**
     * Options shown in the list; replaced by the source object's job types when one is supplied,
     * otherwise it stays empty.
     */
    ArrayList<JobListingData.Jobtype_> mJobtypeArrayList = new ArrayList<>();
    /**
     * Items the caller already chose; overwritten from the "jobType" extra, which leaves it null
     * when that extra is absent.
     */
    ArrayList<JobListingData.Jobtype_> mSelectedJobtypeArrayList = new ArrayList<>();

    JobTypeAdapter mJobTypeAdapter;
    String classType = "";
    JobListingData mJobListingData;
    InterestedModel interestedModel;
    User_Data user_data;
    /**
     * Read from the intent in every branch and handed to the adapter; it is false when the extra
     * is missing.
     */
    boolean isSingleSelection;
    @BindView(R.id.id_common_recycler_view)
    RecyclerView mIdCommonRecyclerView;
    @BindView(R.id.txtDone)
    TextView mTxtDone;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_type);
        // Binding has to come before checkIntent and the toolbar background below, because both
        // use the bound recycler view and toolbar fields.
        ButterKnife.bind(this);
        setToolbar();
        checkIntent();
        toolbar.setBackground(getResources().getDrawable(R.drawable.head_btm_bg));

    }

    /**
     * Extras are required: without them the lists and the adapter are never set up.
     */
    private void checkIntent(){
        Bundle b = getIntent().getExtras();
        if(b!=null){
            // classType must be present, since equals is called on it; "profile" and "interested"
            // select those models, and any other value falls through to JobListingData.
            classType = b.getString("classType");

            if(classType.equals("profile")){
                user_data = (User_Data) b.getSerializable("jobListingData");
                isSingleSelection = b.getBoolean("isSingleSelection");
                if (user_data != null) {
                        mJobtypeArrayList = (ArrayList<JobListingData.Jobtype_>) user_data.getJobtypes();
                }
            } else if (classType.equals("interested")) {
                interestedModel = (InterestedModel) b.getSerializable("jobListingData");
                isSingleSelection = b.getBoolean("isSingleSelection");
                if (interestedModel != null) {
                    mJobtypeArrayList = (ArrayList<JobListingData.Jobtype_>) interestedModel.getJobtypes();
                }
            } else {
                mJobListingData = (JobListingData) b.getSerializable("jobListingData");
                isSingleSelection = b.getBoolean("isSingleSelection");
                if (mJobListingData != null) {
                    mJobtypeArrayList = (ArrayList<JobListingData.Jobtype_>) mJobListingData.getJobtypes();
                }
            }
            mSelectedJobtypeArrayList = (ArrayList<JobListingData.Jobtype_>) b.getSerializable("jobType");
            AppLogger.Logger.error(TAG, "jobListing > " + mJobListingData);

            // Runs only after the lists are filled, because the adapter takes the list references
            // when it is constructed.
            setUpRecycleView();
        }
    }

    private void setUpRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mIdCommonRecyclerView.setLayoutManager(linearLayoutManager);
        mIdCommonRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mIdCommonRecyclerView.setHasFixedSize(true);
        mJobTypeAdapter = new JobTypeAdapter(this, mJobtypeArrayList, mSelectedJobtypeArrayList, isSingleSelection);
        mIdCommonRecyclerView.setAdapter(mJobTypeAdapter);
    }

    public void setToolbar() {
        mToolbarLayout = new ToolbarLayout(this);
        mToolbarLayout.setBackVisible(true);
        mToolbarLayout.setToggleVisible(false);
        mToolbarLayout.setText(getResources().getString(R.string.job_type));
        mToolbarLayout.setSettingsEnabled(false);
        mToolbarLayout.setDeleteVisible(false);
        mToolbarLayout.setEditVisible(false);
    }

    @OnClick(R.id.txtDone)
    public void onViewClicked() {
        mJobTypeAdapter.getCheckedItems();
        Intent returnIntent = new Intent();
        Bundle bundle = new Bundle();
        // The list is put under "jobType", the same key checkIntent reads, so a caller can feed
        // the result back in as the next selection.
        bundle.putSerializable("jobType", mJobTypeAdapter.getCheckedItems());
        returnIntent.putExtras(bundle);
        // RESULT_OK and the bundle are set before finish() so the caller's result callback
        // receives them.
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
        AppLogger.Logger.error(TAG, "size / " + mJobTypeAdapter.getCheckedItems().toString());
    }
}
