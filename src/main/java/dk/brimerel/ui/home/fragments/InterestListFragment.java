/*
 * Shows the user's interest list, filtered by job type and work week, in a swipe-refreshable
 * RecyclerView. After the view is bound, init creates the service, progress bar, dialogs and
 * session that getInterest needs, and the first request is sent with both filters empty. Tapping a
 * filter row opens a picker activity for a result. onActivityResult turns the returned picks into
 * a row label and a comma-joined id string, which later requests send. Each successful response
 * replaces the list and the server's selected ids, and setUpRecycleView rebuilds the adapter.
 */
package dk.brimerel.ui.home.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import dk.brimerel.R;
import dk.brimerel.ui.getResponse.InterestListData;
import dk.brimerel.ui.getResponse.InterestedModel;
import dk.brimerel.ui.getResponse.JobListingData;
import dk.brimerel.ui.getResponse.User_Data;
import dk.brimerel.ui.home.InterestDetailActivity;
import dk.brimerel.ui.home.JobTypeActivity;
import dk.brimerel.ui.home.JobWeeksActivity;
import dk.brimerel.ui.home.adapters.InterestListAdapter;
import dk.brimerel.ui.interfaces.HeaderListener;
import dk.brimerel.ui.pagination.GenericAdapter;
import dk.brimerel.ui.services.JobListingServices;
import dk.brimerel.ui.services.impl.JobListingServicesImpl;
import dk.brimerel.ui.sessions.UserSession;
import dk.brimerel.ui.sessions.impl.UserSessionImpl;
import dk.brimerel.ui.utilities.AppDialogs;
import dk.brimerel.ui.utilities.CustomProgressBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shiva.joshi.common.helpers.ChangeActivityHelper;
import shiva.joshi.common.listeners.OnFragmentInteractionListener;
import shiva.joshi.common.logger.AppLogger;

public class InterestListFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "InterestListFragment";
    @BindView(R.id.rvInterest)
    RecyclerView rvInterest;

    @BindView(R.id.txtJobType)
    TextView txtJobType;
    @BindView(R.id.txtJobWeek)
    TextView txtJobWeek;
    @BindView(R.id.txtNoJobsAvailable)
    TextView mTxtNoJobsAvailable;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    @BindView(R.id.layLoadingJob)
    RelativeLayout layLoadingJob;

    private CustomProgressBar mCustomProgressBar;
    AppDialogs mAppDialogs;
    JobListingServices mJobListingServices;
    UserSession mUserSession;
    User_Data user_data;
    /**
     * Comma-joined ids sent as the jobtype and jobweeks parameters. They stay empty until a picker
     * returns, so the first load sends empty strings for both.
     */
    String selectionJobType = "";
    String selectionJobWeek = "";
    /**
     * The latest picks, handed back to the pickers so that they preselect them.
     */
    List<JobListingData.Jobtype_> JobsType = new ArrayList<>();
    List<JobListingData.Workweek_> Weeks = new ArrayList<>();
    /**
     * Both lists are replaced by the server's selection (ids) after every successful load.
     */
    List<String> selectedJob = new ArrayList<>();
    List<String> selectedWeeks = new ArrayList<>();

    InterestListData interestListData;
    ArrayList<InterestListData> interestListDataList = new ArrayList<>();
    InterestListAdapter interestListAdapter;
    /**
     * The last successful response, null until a load succeeds; it is handed to both pickers.
     */
    InterestedModel interestedModel;
    Unbinder unbinder;
    private OnFragmentInteractionListener mListener;
    
    private HeaderListener mTitleListener;
    private int mCurrentPage = 1;
    /**
     * Request codes that let onActivityResult tell which picker answered.
     */
    private int JOB_TYPE = 111, JOB_WEEKS = 222;

    /**
     * The flag is stored under the key "isInterest" in the fragment's arguments.
     */
    public static InterestListFragment newInstance(boolean isInterest) {
        InterestListFragment fragment = new InterestListFragment();
        Bundle args = new Bundle();
        args.putBoolean("isInterest",isInterest);
        fragment.setArguments(args);
        return fragment;
    }

    public InterestListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_interest_list, container, false);
        // Binding fills the annotated fields and wires onClick to both filter rows; unbinder holds
        // what undoes this.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement HeaderListener; any other host makes this cast throw
        // ClassCastException.
        mTitleListener = (HeaderListener) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mTitleListener != null)
            mTitleListener.onChange(getString(R.string.interest), false, true);

         // init must run before getInterest, because the request uses the session, service and
         // progress bar that init creates.
         init();
         listeners();

        
        getInterest(selectionJobWeek,selectionJobType);

    }

    /*-------------------------------------------------------------------------------------------------------------------------------------
     * METHODS
     *=====================================================================================================================================*/

    /*
     * init()
     * This Method data initialization
     * */
    private void init() {
        mJobListingServices = new JobListingServicesImpl();
        mCustomProgressBar = new CustomProgressBar(getActivity());
        mAppDialogs = new AppDialogs(getActivity());
        mUserSession = new UserSessionImpl();
        // Tapping the loading layout retries the load with the current filters.
        layLoadingJob.setOnClickListener(v -> {
            mCurrentPage = 1;
            getInterest(selectionJobWeek,selectionJobType);
        });

    }

    private void listeners() {
        // A pull reloads with the current filters. The swipe spinner is stopped at once because
        // the custom progress bar shows the wait instead.
        swiperefresh.setOnRefreshListener(() -> {
            mCurrentPage = 1;
            // init service call and remove all elements from list
            getInterest(selectionJobWeek,selectionJobType);
            swiperefresh.setRefreshing(false);
        });
    }

    /*-------------------------------------------------------------------------------------------------------------------------------------
     * CLICK LISTENERS
     *=====================================================================================================================================*/

    /**
     * onClick(Views)
     * This method uses for listen the ui click events
     *
     * @see android.view.View.OnClickListener
     */
    @Override
    @OnClick({R.id.layJobType, R.id.layJobWeeks})
    public void onClick(View view) {
        // Both branches pass the last response, the current picks and classType "interested". The
        // picker's answer comes back in onActivityResult under the matching request code.
        switch (view.getId()) {
            case R.id.layJobType:
                Bundle bundle = new Bundle();
                bundle.putSerializable("jobListingData",interestedModel);
                bundle.putSerializable("classType","interested");
                bundle.putSerializable("jobType",(Serializable) JobsType);
                ChangeActivityHelper.changeActivityForResultByFragment(this,JobTypeActivity.class,JOB_TYPE, bundle);
                break;
            case R.id.layJobWeeks:
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("jobListingData",interestedModel);
                bundle1.putSerializable("jobWeeks",(Serializable) Weeks);
                bundle1.putSerializable("classType","interested");
                ChangeActivityHelper.changeActivityForResultByFragment(this,JobWeeksActivity.class,JOB_WEEKS, bundle1);
                break;
        }
    }

    private void getInterest(String selectionJobWeek_, String selectionJobType_) {

        // The request carries the user id and both comma-joined filters, for example jobtype "4,7"
        // after job types with ids 4 and 7 were picked.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id",mUserSession.getUserID());
        params.put("jobweeks",selectionJobWeek_);
        params.put("jobtype",selectionJobType_);

        // The progress bar stays up until the callback runs; it is hidden on success and on
        // failure alike.
        mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));

        mJobListingServices.getInterest(handler -> {
            mCustomProgressBar.showHideProgressBar(false, null);
            if (handler.isExecuted()) {
                // Clearing before addAll keeps the same list object that is given to the adapter,
                // so results are replaced rather than appended.
                interestListDataList.clear();
                interestedModel = (InterestedModel) handler.getValue();
                interestListDataList.addAll(interestedModel.getUser_interest_array());
                selectedJob = interestedModel.getSelected_jobtypes();
                selectedWeeks = interestedModel.getSelected_workweeks();
                setUpRecycleView();
            } else if (isAdded()) {
                // A fragment that was left has no resources to read and shows nothing.
                mAppDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
            }
        }, params);
    }

    /**
     * Runs after every successful load, creating a new layout manager and adapter and
     * registering the adapter's click listener each time.
     */
    private void setUpRecycleView() {
        // An empty result shows the no-jobs text; any rows hide it again.
        if (interestListDataList.size() == 0) {
            mTxtNoJobsAvailable.setVisibility(View.VISIBLE);
        } else {
            mTxtNoJobsAvailable.setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };

        rvInterest.setLayoutManager(layoutManager);
        rvInterest.setItemAnimator(new DefaultItemAnimator());
        rvInterest.setHasFixedSize(true);

        // A new adapter is built on every load, so the click listener below must be registered
        // again each time.
        interestListAdapter = new InterestListAdapter(getActivity(), interestListDataList);
        rvInterest.setAdapter(interestListAdapter);

        interestListAdapter.setOnNameClickListener((GenericAdapter.OnNameClickListener<InterestListData>) (view, position, data) -> {
            // Only taps on an item's title open the detail screen, which receives the tapped item
            // under "interestParticular".
            if (view.getId() == R.id.txtTitle) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("interestParticular",data);
                ChangeActivityHelper.changeActivity(getActivity(),InterestDetailActivity.class,false, bundle);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker changes nothing; only RESULT_OK with extras updates a filter.
        if(resultCode == Activity.RESULT_OK) {

            Bundle extras = data.getExtras();
            if(extras !=null) {
                if (requestCode == JOB_TYPE) {
                    AppLogger.Logger.error(TAG,"//"+extras.getSerializable("jobType").toString());
                    // The picker returns the full picked objects. They replace JobsType so that
                    // the next open preselects them.
                    JobsType = (ArrayList<JobListingData.Jobtype_>) extras.getSerializable("jobType");
                    AppLogger.Logger.error(TAG,"////"+JobsType.toString());
                    // The label shows the title for one pick and a count for several, such as 3
                    // picks giving "3-" followed by the selected string. No picks restore the
                    // default job type label.
                    if(JobsType.size()==1){
                        txtJobType.setText(JobsType.get(0).getTitle());

                    }else if(JobsType.size()>1){
                        txtJobType.setText(JobsType.size()+"-"+getResources().getString(R.string.selected));

                    }else if(JobsType.size()==0){
                        txtJobType.setText(getResources().getString(R.string.job_type));
                    }

                    // Ids are joined with commas, so picks with ids 4 and 7 give "4,7" in
                    // selectionJobType. No picks give an empty string.
                    ArrayList<String> jobs=new ArrayList<>();
                    for(int i=0;i<JobsType.size();i++){
                        jobs.add(JobsType.get(i).getId());
                    }
                    stringArrayJobType = jobs.toArray(new String[jobs.size()]);
                    selectionJobType = TextUtils.join(",", stringArrayJobType);
                    // The new filter is only stored here. It is sent with the next load, which
                    // comes from a swipe or a tap on the loading layout.
                    mCurrentPage = 1;
                    AppLogger.Logger.error(TAG,"arrayJObs>"+Arrays.toString(stringArrayJobType));

                }else if (requestCode == JOB_WEEKS) {
                    // Work weeks are handled the same way as the job type branch, feeding the
                    // jobweeks parameter.
                    Weeks = (ArrayList<JobListingData.Workweek_>) extras.getSerializable("jobWeeks");

                    if(Weeks.size()==1){
                        txtJobWeek.setText(Weeks.get(0).getTitle());
                    }else if(Weeks.size()>1){
                        txtJobWeek.setText(Weeks.size()+"-"+getResources().getString(R.string.selected));

                    }else if(Weeks.size()==0){
                        txtJobWeek.setText(getResources().getString(R.string.job_week));
                    }

                    ArrayList<String> jobsWeek=new ArrayList<>();
                    for(int i=0;i<Weeks.size();i++){
                        jobsWeek.add(Weeks.get(i).getId());
                    }

                    stringArrayWeekType = jobsWeek.toArray(new String[jobsWeek.size()]);
                    selectionJobWeek = TextUtils.join(",", stringArrayWeekType);
                    mCurrentPage = 1;
                    AppLogger.Logger.error(TAG,"arrayJObsWeeks>"+Arrays.toString(stringArrayWeekType));
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The last picked ids as arrays. They start empty, matching the empty filters of the first
     * load.
     */
    String[] stringArrayJobType=new String[]{};
    String[] stringArrayWeekType=new String[]{};
}
