/*
 * Presents a selectable list of JobListingData.Jobtype_ items through JobTypeAdapter and returns
 * the checked ones under "jobType". It follows the job type picker, with one difference. For any
 * classType other than "profile" or "interested", the "jobListingData" extra is read directly as
 * the list itself rather than as an object that holds it. The toolbar title, layout, extra keys
 * and result key match the job type screen, so the returned bundle has the same shape as that
 * screen's.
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

public class LocationTypeActivity extends AppCompatActivity {

    private static final String TAG = LocationTypeActivity.class.getSimpleName();
    private ToolbarLayout mToolbarLayout;
    /**
     * Holds the list sent directly as the "jobListingData" extra; only the fallback branch sets
     * it, so it stays null for the profile and interested sources.
     */
    ArrayList<JobListingData.Jobtype_> mJobListingData;

    /**
     * Options for the adapter; empty unless one of the branches finds a source.
     */
    ArrayList<JobListingData.Jobtype_> mJobtypeArrayList = new ArrayList<>();
    ArrayList<JobListingData.Jobtype_> mSelectedJobtypeArrayList = new ArrayList<>();

    JobTypeAdapter mJobTypeAdapter;
    String classType = "";
    /**
     * Forwarded to JobTypeAdapter; Bundle.getBoolean yields false when the flag is absent.
     */
    boolean isSingleSelection;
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
        setContentView(R.layout.activity_job_type);
        // Bound before checkIntent, whose setUpRecycleView needs the recycler view, and before the
        // toolbar background is set.
        ButterKnife.bind(this);
        setToolbar();
        checkIntent();
        toolbar.setBackground(getResources().getDrawable(R.drawable.head_btm_bg));

    }

    private void checkIntent(){
        Bundle b = getIntent().getExtras();
        if(b!=null){
            // getString returns null for a missing key and the equals call then throws, so
            // classType has to be sent.
            classType= b.getString("classType");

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
            }  else {
                // Here the extra is the list itself, and it becomes the option list by reference
                // rather than being copied.
                mJobListingData = (ArrayList<JobListingData.Jobtype_>) b.getSerializable("jobListingData");
                isSingleSelection = b.getBoolean("isSingleSelection");
                if (mJobListingData != null) {
                    mJobtypeArrayList = mJobListingData;
                }
            }
            // Prior selection; null when the caller sent no "jobType" extra.
            mSelectedJobtypeArrayList = (ArrayList<JobListingData.Jobtype_>) b.getSerializable("jobType");
            AppLogger.Logger.error(TAG, "jobListing > " + mJobListingData);

            setUpRecycleView();
        }
    }

    private void setUpRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mIdCommonRecyclerView.setLayoutManager(linearLayoutManager);
        mIdCommonRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mIdCommonRecyclerView.setHasFixedSize(true);
        // The adapter receives both list references and the flag at once, so it must be built
        // after checkIntent has filled them.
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
        // Uses the same key as the input selection, so the returned list can be sent back as the
        // next "jobType" extra.
        bundle.putSerializable("jobType", mJobTypeAdapter.getCheckedItems());
        returnIntent.putExtras(bundle);
        // The result is set before finish() so it is delivered to the caller.
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
        AppLogger.Logger.error(TAG, "size / " + mJobTypeAdapter.getCheckedItems().toString());
    }
}
