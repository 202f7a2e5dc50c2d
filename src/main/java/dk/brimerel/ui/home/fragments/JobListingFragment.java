/*
 * Shows a paged, swipe-refreshable list of jobs and lets the user filter it by job type and work
 * week. The list holds either every job or only those whose team leader is the logged-in user.
 * onViewCreated reads the arguments, builds the services and then sets up the list, which fires
 * the first page request. Every reload, load-more and filter change goes through jobListingData,
 * with mCurrentPage and the two filter id arrays as the state they share. Filters are picked in
 * separate activities whose results come back through onActivityResult and restart at page 1. Row
 * taps open detail, edit or applicants, or confirm a delete that removes the row once the server
 * accepts it.
 */
package dk.brimerel.ui.home.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tubb.smrv.SwipeMenuRecyclerView;

import dk.brimerel.R;
import dk.brimerel.ui.customToolBar.ToolbarLayout;
import dk.brimerel.ui.getResponse.JobListingData;
import dk.brimerel.ui.home.EditJobActivity;
import dk.brimerel.ui.home.JobDetailActivity;
import dk.brimerel.ui.home.JobTypeActivity;
import dk.brimerel.ui.home.JobWeeksActivity;
import dk.brimerel.ui.home.ViewApplicantsActivity;
import dk.brimerel.ui.home.adapters.JobListingAdapter;
import dk.brimerel.ui.interfaces.HeaderListener;
import dk.brimerel.ui.pagination.GenericAdapter;
import dk.brimerel.ui.rest.responsemodel.ResponseCallBackHandler;
import dk.brimerel.ui.rest.responsemodel.ResponseHandler;
import dk.brimerel.ui.services.JobListingServices;
import dk.brimerel.ui.services.impl.JobListingServicesImpl;
import dk.brimerel.ui.sessions.UserSession;
import dk.brimerel.ui.sessions.impl.UserSessionImpl;
import dk.brimerel.ui.utilities.AppDialogs;
import dk.brimerel.ui.utilities.CustomProgressBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shiva.joshi.common.helpers.ChangeActivityHelper;
import shiva.joshi.common.listeners.OnFragmentInteractionListener;
import shiva.joshi.common.logger.AppLogger;

public class JobListingFragment extends Fragment
{
    private static final String TAG = JobListingFragment.class.getSimpleName();
    @BindView(R.id.txtJobType)
    TextView mTxtJobType;
    @BindView(R.id.txtJobWeek)
    TextView mTxtJobWeek;
    @BindView(R.id.id_common_recycler_view)
    SwipeMenuRecyclerView mIdCommonRecyclerView;
    @BindView(R.id.layJobType)
    RelativeLayout mLayJobType;
    @BindView(R.id.layJobWeeks)
    RelativeLayout mLayJobWeeks;


    @BindView(R.id.txtNoJobsAvailable)
    TextView mTxtNoJobsAvailable;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwiperefresh;
    /**
     * Read again on every use, so when no user is logged in the mine-only key is left out of the
     * request and edit and delete do nothing.
     */
    UserSession mUserSession;
    @BindView(R.id.layLoadingJob)
    RelativeLayout layLoadingJob;
    Unbinder unbinder;
    JobListingServices mJobListingServices;
    JobListingAdapter mJobListingAdapter;
    ArrayList<String> mStrings = new ArrayList<>();
    /**
     * Holds all accepted pages in order; it is cleared only when a page-1 answer is accepted and
     * appended to for later pages, and this same instance is handed to the adapter.
     */
    ArrayList<JobListingData.Job> mJobArrayList = new ArrayList<>();
    boolean isMineJobs;
    /**
     * Next page to request, starting at 1; raised only after a page is accepted and reset to 1 by
     * swipe refresh, the loading view and any filter change. For example, after pages 1 and 2 are
     * accepted it is 3, so the next load-more asks for page 3.
     */
    private int mCurrentPage = 1;
    private OnFragmentInteractionListener mListener;
    private HeaderListener mTitleListener;
    CustomProgressBar mCustomProgressBar;
    AppDialogs appDialogs;
    /**
     * Request codes that tell the job type and work week picker results apart in onActivityResult.
     */
    private int JOB_TYPE = 111;
    private int JOB_WEEKS = 222;
    private ToolbarLayout mToolbarLayout;
    /**
     * Last accepted listing response, overwritten on each accepted page; being public static it
     * outlives this fragment instance.
     */
    public static JobListingData sGlobJobListingData;
    /**
     * Current filter selections, passed to the pickers and replaced by whatever the pickers
     * return.
     */
    ArrayList<JobListingData.Jobtype_> jobtypeList = new ArrayList<>();
    ArrayList<JobListingData.Workweek_> jobWeekList = new ArrayList<>();
    /**
     * Filter ids sent with every request, where an empty array means no filter. A filter change
     * assigns a new array, and that change of identity is what lets jobListingData drop answers to
     * requests made with the old one.
     */
    String[] stringArrayJobType = new String[0];
    String[] stringArrayWeekType = new String[0];

    /**
     * The framework recreates fragments through this empty constructor, so the mine-only flag is
     * passed only through the arguments set in newInstance.
     */
    public JobListingFragment() {
    }

    /**
     * @param isMineJobs true to list only the jobs of the logged-in team leader,
     *                   false to list all jobs
     */
    public static JobListingFragment newInstance(boolean isMineJobs) {
        JobListingFragment fragment = new JobListingFragment();
        Bundle args = new Bundle();
        // checkIntent reads the flag back under this same key.
        args.putBoolean("isMineJobs", isMineJobs);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_job_listings, container, false);

        // Binds the annotated view fields and the click handler to the inflated view; the returned
        // Unbinder is kept in unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Titles the host header through the listener taken from the context in onAttach.
        if (mTitleListener != null) {
            mTitleListener.onChange(getString(R.string.job_listing), false, true);
        }
        // Order matters: isMineJobs and the objects built in init must exist before
        // setUpRecycleView, because that method fires the first request.
        checkIntent();
        init();
        setUpRecycleView();
    }

    private void checkIntent() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments isMineJobs stays false, so all jobs are listed.
            isMineJobs = bundle.getBoolean("isMineJobs");
        }
    }

    private void init() {
        mJobListingServices = new JobListingServicesImpl();
        mCustomProgressBar = new CustomProgressBar(getActivity());
        appDialogs = new AppDialogs(getActivity());
        mUserSession =new UserSessionImpl();
        // Tapping the loading view restarts at page 1 with the current filters.
        layLoadingJob.setOnClickListener(view -> {
            mCurrentPage = 1;
            jobListingData(1, stringArrayJobType, stringArrayWeekType);
        });
    }

    private void setUpRecycleView() {
        LinearLayoutManager mLinearLayoutManager =
                new LinearLayoutManager((getActivity())) {
                    @Override
                    public boolean canScrollVertically() {
                        return true;
                    }
                };
        mIdCommonRecyclerView.setLayoutManager(mLinearLayoutManager);
        mIdCommonRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mIdCommonRecyclerView.setHasFixedSize(true);
        mJobListingAdapter = new JobListingAdapter(getActivity(), mJobArrayList);
        mIdCommonRecyclerView.setAdapter(mJobListingAdapter);
        // Load-more passes the field mCurrentPage, which already points one past the last accepted
        // page.
        mJobListingAdapter.setLoadMoreListener(new GenericAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                jobListingData(mCurrentPage,stringArrayJobType,stringArrayWeekType);
            }
        });
        // First request; mCurrentPage is still 1 here, so the progress bar shows and the accepted
        // answer fills an empty list.
        jobListingData(mCurrentPage, stringArrayJobType, stringArrayWeekType);
        mJobListingAdapter.setOnItemClickListener(new GenericAdapter.OnItemClickListener<JobListingData.Job>() {
            @Override
            public void onItemClick(View view, int position, JobListingData.Job item) {
                // The adapter reports which child view was tapped; any id other than edit,
                // applicants or delete is treated as a tap on the row itself.
                switch (view.getId()) {
                    case R.id.txtEdit:
                        // Edit opens only for the job's team leader: the logged user's id must
                        // match the job's team leader, ignoring case, or the tap does nothing.
                        if(mUserSession.getLoggedUserData()!=null)
                        {
                            if(mUserSession.getLoggedUserData().getUserId().equalsIgnoreCase(item.getTeamLeader()))
                            {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("jobParticular", item);
                                if (getActivity() != null)
                                    ChangeActivityHelper.changeActivity(getActivity(), EditJobActivity.class, false, bundle);
                            }
                        }
                        break;
                    case R.id.txtApplicants:

                        Bundle bundle = new Bundle();
                        // Unlike edit and delete, applicants opens for any user, and here the
                        // jobParticular key carries the team leader id rather than the job.
                        bundle.putSerializable("jobParticular", item.getTeamLeader());
                        bundle.putSerializable("JOB_ID", item.getId());
                        if (getActivity() != null)
                            ChangeActivityHelper.changeActivity(getActivity(), ViewApplicantsActivity.class, false, bundle);

                        break;
                    case R.id.txtDelete:
                        if(mUserSession.getLoggedUserData()!=null)
                        {
                            if(mUserSession.getLoggedUserData().getUserId().equalsIgnoreCase(item.getTeamLeader()))
                            {
                                // Delete asks for confirmation first; only the positive button
                                // calls deleteJob, passing the tapped position so the row can be
                                // removed locally.
                                appDialogs.showInfoDialogBothButtons(getString(R.string.yes), getString(R.string.delete_confirmation),
                                        new AppDialogs.DialogInfo() {
                                            @Override
                                            public void onPositiveButton(DialogInterface dialog, int id) {
                                                deleteJob(item.getId(), item.getTeamLeader(),position);
                                            }

                                            @Override
                                            public void onNegativeButton(DialogInterface dialog, int which) {
                                            }
                                        },getResources().getString(R.string.delete));
                            }
                        }

                        break;
                    default:
                        Bundle bundle1 = new Bundle();
                        // Takes the job from the backing list by position instead of using item.
                        bundle1.putSerializable("jobParticular", mJobArrayList.get(position));
                        if (getActivity() != null)

                            ChangeActivityHelper.changeActivity(getActivity(), JobDetailActivity.class, false, bundle1);

                        break;
                }
            }
        });
        // Pull-to-refresh resets to page 1, so the accepted answer replaces the list instead of
        // appending to it.
        mSwiperefresh.setOnRefreshListener(() -> {
            mCurrentPage = 1;
            jobListingData(mCurrentPage, stringArrayJobType, stringArrayWeekType);
        });
    }

    /**
     * Requests one page with the given filters and merges the answer into the list if it is still
     * current. The parameter mCurrentPage shadows the field: this.mCurrentPage is the shared
     * counter, while the parameter is the page this request asked for.
     */
    private void jobListingData(int mCurrentPage, String[] jobtype_, String[] workweek_) {
        Map<String, Object> map = new HashMap<>();
        // For the mine-only list the team leader is the logged user's id, and the key is left out
        // if no user is logged in; for all jobs it is sent as an empty string.
        if (isMineJobs) {
            if(mUserSession.getLoggedUserData()!=null)
            map.put("team_leader",mUserSession.getLoggedUserData().getUserId());
        } else {
            map.put("team_leader", "");
        }
        // Only a page-1 load shows the blocking progress bar; load-more requests do not.
        if (this.mCurrentPage == 1)
            mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
        mJobListingServices.jobListing(handler -> {
            // An answer to a request made before a reload, a later page or a filter change is
            // dropped, so it neither clears the list nor adds to it.
            if (mCurrentPage != this.mCurrentPage || jobtype_ != stringArrayJobType || workweek_ != stringArrayWeekType) return;
            mCustomProgressBar.showHideProgressBar(false, null);
            mSwiperefresh.setRefreshing(false);
            if (handler.isExecuted()) {
                // A page-1 answer replaces the list, and later pages append.
                if (this.mCurrentPage == 1) {
                    mJobArrayList.clear();
                }
                // Raised as soon as a page is accepted, so the next load-more asks for the
                // following page.
                this.mCurrentPage++;
                jobListingData = (JobListingData) handler.getValue();
                sGlobJobListingData = jobListingData;
                List<JobListingData.Job> result = jobListingData.getJobs();
                // An empty page marks that no more data is available; for example, if page 3
                // returns no jobs the adapter is told there is nothing more to load.
                mJobListingAdapter.setMoreDataAvailable(result.size() > 0);
                mJobArrayList.addAll(result);
                // The empty notice checks the whole list, not this page, so an empty later page
                // does not show it.
                if (mJobArrayList.size() == 0) {
                    mTxtNoJobsAvailable.setVisibility(View.VISIBLE);
                    mTxtNoJobsAvailable.setText("Listen er tom!");
                } else mTxtNoJobsAvailable.setVisibility(View.GONE);
                mJobListingAdapter.notifyRefreshDataChanged();

            } else {
                // After a failure more data is marked unavailable until a later accepted page
                // brings jobs again.
                mJobListingAdapter.setMoreDataAvailable(false);
                // A fragment that was left has no resources to read and shows nothing.
                if (isAdded())
                    appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
            }
        }, mCurrentPage, jobtype_, workweek_,map);
    }

    /**
     * Last accepted response, null until the first page arrives; both pickers receive it.
     */
    private JobListingData jobListingData;

    @OnClick({R.id.layJobType, R.id.layJobWeeks})
    public void onViewClicked(View view) {
        // Both pickers are started for a result, so the choice comes back to onActivityResult
        // under the matching request code.
        switch (view.getId()) {
            case R.id.layJobType:
                Bundle bundleJob = new Bundle();
                bundleJob.putSerializable("jobListingData", jobListingData);
                bundleJob.putSerializable("jobType", jobtypeList);
                bundleJob.putSerializable("classType", "job_list");
                ChangeActivityHelper.changeActivityForResultByFragment(this, JobTypeActivity.class, JOB_TYPE, bundleJob);

                break;
            case R.id.layJobWeeks:
                Bundle bundleJobWeek = new Bundle();
                bundleJobWeek.putSerializable("jobListingData", jobListingData);
                bundleJobWeek.putSerializable("jobWeeks", jobWeekList);
                bundleJobWeek.putSerializable("classType", "job_list");
                ChangeActivityHelper.changeActivityForResultByFragment(this, JobWeeksActivity.class, JOB_WEEKS, bundleJobWeek);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        // Only a confirmed result changes the filters; a cancelled picker leaves the filters and
        // the list as they were.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = resultData.getExtras();
            if (bundle != null) {
                if (requestCode == JOB_TYPE) {
                    AppLogger.Logger.error(TAG, "//" + bundle.getSerializable("jobType").toString());
                    jobtypeList = (ArrayList<JobListingData.Jobtype_>) bundle.getSerializable("jobType");
                    AppLogger.Logger.error(TAG, "////" + jobtypeList.toString());
                    // One choice shows its title, several show the count (three types give "3-"
                    // followed by the selected text), and none brings back the default label.
                    if (jobtypeList.size() == 1) {
                        mTxtJobType.setText(jobtypeList.get(0).getTitle());
                    } else if (jobtypeList.size() > 1) {
                        mTxtJobType.setText(jobtypeList.size()+"-"+getResources().getString(R.string.selected));
                    } else if (jobtypeList.size() == 0) {
                        mTxtJobType.setText(getResources().getString(R.string.job_type));
                    }
                    // Gathers the chosen ids into a new array, whose new identity marks any
                    // request still in flight as stale.
                    ArrayList<String> stringArrayList = new ArrayList<>();
                    for (int i = 0; i < jobtypeList.size(); i++) {
                        stringArrayList.add(jobtypeList.get(i).getId());
                    }
                    stringArrayJobType = stringArrayList.toArray(new String[stringArrayList.size()]);
                    // Resets the counter so the reload counts as page 1 and replaces the list.
                    mCurrentPage=1;
                    AppLogger.Logger.error(TAG, "arrayJObs>" + Arrays.toString(stringArrayJobType));

                    jobListingData(1, stringArrayJobType, stringArrayWeekType);

                } else if (requestCode == JOB_WEEKS) {
                    // Same steps as for job type, applied to the work week filter; the job type
                    // ids chosen earlier stay in the request.
                    jobWeekList = (ArrayList<JobListingData.Workweek_>) bundle.getSerializable("jobWeeks");
                    if (jobWeekList.size() == 1) {
                        mTxtJobWeek.setText(jobWeekList.get(0).getTitle());
                    } else if (jobWeekList.size() > 1) {
                        mTxtJobWeek.setText(jobWeekList.size()+"-"+getResources().getString(R.string.selected));
                    } else if (jobWeekList.size() == 0) {
                        mTxtJobWeek.setText(getResources().getString(R.string.job_week));
                    }
                    ArrayList<String> stringArrayList = new ArrayList<>();
                    for (int i = 0; i < jobWeekList.size(); i++) {
                        stringArrayList.add(jobWeekList.get(i).getId());
                    }
                    stringArrayWeekType = stringArrayList.toArray(new String[stringArrayList.size()]);
                    mCurrentPage=1;
                    AppLogger.Logger.error(TAG, "arrayJObsWeeks>" + Arrays.toString(stringArrayWeekType));

                    jobListingData(1, stringArrayJobType, stringArrayWeekType);
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, resultData);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the interaction listener, or attaching fails with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        // The same context also supplies the header listener used in onViewCreated.
        mTitleListener = (HeaderListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }



    /**
     * Asks the server to delete a job on behalf of its team leader and, on success, removes the
     * row at the given position without reloading; on failure the list stays as it is and the
     * message is shown only if the fragment is still added.
     */
    private void deleteJob(String jobId, String teamLeader, int position) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("job_id", jobId);
        map.put("team_leader", teamLeader);
        mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
        mJobListingServices.deleteJob(new ResponseCallBackHandler() {
            @Override
            public void returnResponse(ResponseHandler handler) {
                mCustomProgressBar.showHideProgressBar(false, null);
                if (handler.isExecuted()) {
                    // The position is the one captured when delete was tapped.
                    mJobArrayList.remove(position);
                    mJobListingAdapter.notifyRefreshDataChanged();
                } else if (isAdded()) {
                    appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
                }
            }
        }, map);
    }
}
