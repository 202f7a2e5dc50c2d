/*
 * Shows a paged, pull-to-refresh list of events for the logged-in user, with join/leave,
 * add-to-calendar and a location filter. onViewCreated reads the arguments, creates the services,
 * binds the list to mEventData and starts the event and location requests. Every later reload goes
 * through getEventListingData, which clears or extends mEventData depending on the page asked for.
 * The location filter comes back through onActivityResult, which stores the picks in jobtypeList
 * and joins their ids with commas for the locations argument. Server callbacks return early once
 * getView() is null, so they touch bound views only while the view exists.
 */
package dk.brimerel.ui.home.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import dk.brimerel.ui.getResponse.EventData;
import dk.brimerel.ui.getResponse.EventLevelTypes;
import dk.brimerel.ui.getResponse.EventResponse;
import dk.brimerel.ui.getResponse.JobListingData;
import dk.brimerel.ui.getResponse.User_Data;
import dk.brimerel.ui.home.LocationTypeActivity;
import dk.brimerel.ui.home.ParticipantsVolunteerActivity;
import dk.brimerel.ui.home.adapters.VacantGuardsListingAdapter;
import dk.brimerel.ui.interfaces.HeaderListener;
import dk.brimerel.ui.pagination.GenericAdapter;
import dk.brimerel.ui.services.JobListingServices;
import dk.brimerel.ui.services.impl.JobListingServicesImpl;
import dk.brimerel.ui.sessions.UserSession;
import dk.brimerel.ui.sessions.impl.UserSessionImpl;
import dk.brimerel.ui.utilities.AppDialogs;
import dk.brimerel.ui.utilities.CustomProgressBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import shiva.joshi.common.helpers.ChangeActivityHelper;
import shiva.joshi.common.listeners.OnFragmentInteractionListener;
import shiva.joshi.common.logger.AppLogger;

/**
 * onAttach requires the host activity to implement OnFragmentInteractionListener and also casts it
 * to HeaderListener, so the host must implement both.
 */
public class VacantGuardsFragment extends Fragment {
    private static final String TAG = "VacantGuardsFragment";
    ArrayList<String> mStrings = new ArrayList<>();
    /**
     * The list given to the adapter. getEventListingData clears and extends it in place and then
     * calls notifyRefreshDataChanged, rather than giving the adapter a new list.
     */
    ArrayList<EventResponse> mEventData = new ArrayList<>();
    ArrayList<EventLevelTypes> mEventLevelTypes = new ArrayList<>();
    VacantGuardsListingAdapter mVacantGuardsListingAdapter;
    @BindView(R.id.id_common_recycler_view_event)
    SwipeMenuRecyclerView mIdCommonRecyclerView;
    private OnFragmentInteractionListener mListener;
    private HeaderListener mTitleListener;
    private ToolbarLayout mToolbarLayout;
    private JobListingData jobListingData;
    JobListingServices mJobListingServices;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwiperefresh;
    User_Data user_data;
    @BindView(R.id.layJobType)
    RelativeLayout mLayJobType;
    @BindView(R.id.txtJobType)
    TextView mTxtJobType;
    @BindView(R.id.txtNoJobsAvailable)
    TextView mTxtNoJobsAvailable;
    /**
     * Next page to request. Each reload path resets it to 1, and each successful listing answer
     * sets it one past the page just loaded, so a page-1 success leaves 2.
     */
    private int mCurrentPage = 1;

    /**
     * Request code for the location filter screen; onActivityResult acts only on results carrying
     * this code.
     */
    private int JOB_TYPE = 111;
    private int JOB_WEEKS = 222;
    CustomProgressBar mCustomProgressBar;
    AppDialogs appDialogs;

    @BindView(R.id.layLoadingJob)
    RelativeLayout layLoadingJob;

    /**
     * Every location the server returned, filled by getLocationList and sent to the filter screen
     * as the choices.
     */
    ArrayList<JobListingData.Jobtype_> locTypeList = new ArrayList<>();
    /**
     * Locations currently picked in the filter. It is replaced by the filter screen's result,
     * cleared by the layLoadingJob tap and read by pull-to-refresh.
     */
    ArrayList<JobListingData.Jobtype_> jobtypeList = new ArrayList<>();

    Unbinder unbinder;
    /**
     * Ids of the picked locations as an array, rebuilt in onActivityResult from jobtypeList.
     */
    String[] stringArrayJobType = new String[]{};
    String[] stringArrayWeekType = new String[]{};

    StringBuilder jobWeeks;

    /**
     * Set from the "isMineJobs" argument by checkIntent.
     */
    boolean isMineJobs;

    UserSession mUserSession;

    /**
     * Creates a new fragment instance with the given "isMineJobs" argument.
     */
    public static VacantGuardsFragment newInstance(boolean isMineJobs) {
        // The flag travels in the arguments Bundle, which the system keeps when it recreates the
        // fragment, and checkIntent reads it back.
        VacantGuardsFragment fragment = new VacantGuardsFragment();
        Bundle args = new Bundle();
        args.putBoolean("isMineJobs", isMineJobs);
        fragment.setArguments(args);
        return fragment;
    }


    public VacantGuardsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.activity_vacant_guards, container, false);
        // Fills the @BindView fields and hooks the layJobType click. The Unbinder is kept so
        // onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mTitleListener was set in onAttach, which runs before the view is created.
        if (mTitleListener != null) {
            mTitleListener.onChange(getString(R.string.job_listing), false, true);
        }
        // Order matters. init must create the services, progress bar, dialogs and session before
        // setUpRecycleView starts the first event load and getLocationList uses them.
        checkIntent();
        init();
        setUpRecycleView();
        getLocationList();
    }

    private void checkIntent() {
        Bundle b = getArguments();
        if (b != null) {
            isMineJobs = b.getBoolean("isMineJobs");
        }
    }


    private void init() {
        mJobListingServices = new JobListingServicesImpl();
        mCustomProgressBar = new CustomProgressBar(getActivity());
        appDialogs = new AppDialogs(getActivity());
        mUserSession = new UserSessionImpl();

        // Tapping layLoadingJob drops the picked locations: it resets to page 1, clears
        // jobtypeList, restores the default label and reloads passing jobWeeks as the locations.
        layLoadingJob.setOnClickListener(view -> {
            mCurrentPage = 1;
            jobtypeList.clear();
            mTxtJobType.setText(getResources().getString(R.string.location));
            getEventListingData(mCurrentPage, stringArrayJobType, jobWeeks);
        });
    }

    private void setUpRecycleView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        mIdCommonRecyclerView.setLayoutManager(mLinearLayoutManager);
        mIdCommonRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Tells the RecyclerView that item changes do not alter its own size, so it can skip a
        // full relayout on each update.
        mIdCommonRecyclerView.setHasFixedSize(true);
        mVacantGuardsListingAdapter = new VacantGuardsListingAdapter(getActivity(), mEventData);
        mIdCommonRecyclerView.setAdapter(mVacantGuardsListingAdapter);
        // The first page is requested only after the adapter is attached, so the answer has a list
        // and adapter to fill.
        getEventListingData(mCurrentPage, stringArrayJobType, jobWeeks);

        mVacantGuardsListingAdapter.setOnItemClickListener(new GenericAdapter.OnItemClickListener<EventResponse>() {

            @Override
            public void onItemClick(View view, int position, EventResponse eventResponse) {
                // The adapter hands on the row's EventResponse; the event itself is inside it.
                EventData event = eventResponse.getEvent();
                // The adapter reports which child view was tapped, so one listener serves the row,
                // the join button and the calendar button.
                switch (view.getId()) {
                    case R.id.lay_click:
                        Bundle b = new Bundle();
                        b.putString("evId", event.getId());
                        // The participants screen opens only when the logged user's getTlRoleIds()
                        // contains the session's getUserType(); otherwise the tap does nothing.
                        if (getActivity() != null && mUserSession.getLoggedUserData().getTlRoleIds().contains(mUserSession.getUserType())) {
                            ChangeActivityHelper.changeActivity(getActivity(), ParticipantsVolunteerActivity.class, false, b);
                        }
                        break;
                    // The join button toggles membership. An event_volunteer_id above 0 is read as
                    // already joined and leads to a leave confirmation; otherwise a join request
                    // is sent.
                    case R.id.btnJoinEvent:
                        // The spinner shows at once, and every branch below hides it, either
                        // before a dialog opens or in the server callback.
                        mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
                        if (mUserSession.getLoggedUserData() != null) {
                            Map<String, Object> fields = new HashMap<>();
                            if (mUserSession.getLoggedUserData() == null) {
                                return;
                            }
                            fields.put("user_id", mUserSession.getLoggedUserData().getUserId());
                            fields.put("event_id", event.getId());
                            // Integer.parseInt throws NumberFormatException when the id is null or
                            // not a whole number.
                            if (Integer.parseInt(event.getEvent_volunteer_id()) > 0) {
                                mCustomProgressBar.showHideProgressBar(false, null);
                                new AppDialogs(getActivity()).showInfoDialogBothButtons(getString(R.string.yes), getResources().getString(R.string.leave_confirmation), new AppDialogs.DialogInfo() {
                                    @Override
                                    public void onPositiveButton(DialogInterface dialog, int which) {
                                        mJobListingServices.leaveEventApi(
                                                handler -> {
                                                    // Returns before touching bound views, which are
                                                    // cleared once the view is destroyed.
                                                    if (getView() == null) return;
                                                    mSwiperefresh.setRefreshing(false);
                                                    if (handler.isExecuted()) {
                                                        mCustomProgressBar.showHideProgressBar(false, null);
                                                        appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
                                                        mCurrentPage = 1;
                                                        getEventListingData(mCurrentPage, stringArrayJobType, jobWeeks);
                                                    } else {
                                                        // Status 420 with the additional key "high_level"
                                                        // asks for a second confirmation. Yes resends the
                                                        // same fields through callLeaveAPI_HighLevel, and
                                                        // any other failure just shows the server message.
                                                        if (handler.getCodeStatus() == 420 && handler.getAdditionalKey().equals("high_level")) {
                                                            mCustomProgressBar.showHideProgressBar(false, null);
                                                            new AppDialogs(getActivity()).showInfoDialogBothButtons(getString(R.string.yes), handler.getMessage(), new AppDialogs.DialogInfo() {
                                                                @Override
                                                                public void onPositiveButton(DialogInterface dialog, int which) {
                                                                    callLeaveAPI_HighLevel(fields);
                                                                }

                                                                @Override
                                                                public void onNegativeButton(DialogInterface dialog, int which) {

                                                                }
                                                            }, getResources().getString(R.string.no));
                                                        } else {
                                                            mCustomProgressBar.showHideProgressBar(false, null);
                                                            // A failed request switches paging off; the next
                                                            // successful listing turns it back on if that page
                                                            // has rows.
                                                            mVacantGuardsListingAdapter.setMoreDataAvailable(false);
                                                            appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
                                                        }

                                                    }
                                                }, fields
                                        );

                                    }

                                    @Override
                                    public void onNegativeButton(DialogInterface dialog, int which) {

                                    }
                                }, getResources().getString(R.string.no));
                            } else {
                                mJobListingServices.joinEventApi(
                                        handler -> {
                                            // The spinner is hidden before the view check, so it
                                            // also closes when the answer comes after the screen
                                            // was left.
                                            mCustomProgressBar.showHideProgressBar(false, null);
                                            if (getView() == null) return;
                                            mSwiperefresh.setRefreshing(false);
                                            if (handler.isExecuted()) {
                                                appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
                                                // A successful join reloads from page 1 so the row
                                                // shows its new state.
                                                mCurrentPage = 1;
                                                getEventListingData(mCurrentPage, stringArrayJobType, jobWeeks);
                                            } else {
                                                mVacantGuardsListingAdapter.setMoreDataAvailable(false);
                                                appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
                                            }
                                        }, fields
                                );
                            }
                        }
                        break;
                    case R.id.btnAddToCal:
                        // date is split as year-month-day, times as hour:minute
                        String[] stringSplitDate = event.getDate().split("-");
                        String[] stringSplitStartTime = event.getFrom_time().split(":");
                        // Calendar.set changes only the fields given. The seconds and milliseconds
                        // stay those of the moment getInstance ran.
                        Calendar beginTime = Calendar.getInstance();
                        // Calendar months are zero-based
                        beginTime.set(Integer.parseInt(stringSplitDate[0]), Integer.parseInt(stringSplitDate[1]) - 1, Integer.parseInt(stringSplitDate[2]),
                                Integer.parseInt(stringSplitStartTime[0]), Integer.parseInt(stringSplitStartTime[1]));

                        // The end time uses the start's date, or the next day when it is not
                        // after the start, such as a shift past midnight.
                        String[] stringSplitEndTime = event.getEnd_time().split(":");
                        Calendar endTime = Calendar.getInstance();
                        endTime.set(Integer.parseInt(stringSplitDate[0]), Integer.parseInt(stringSplitDate[1]) - 1, Integer.parseInt(stringSplitDate[2]),
                                Integer.parseInt(stringSplitEndTime[0]), Integer.parseInt(stringSplitEndTime[1]));
                        // Example: a shift from 22:00 to 06:00 first gets an end before its start,
                        // so one day is added and it ends at 06:00 the next morning. An equal
                        // start and end also moves to the next day.
                        if (!endTime.after(beginTime)) endTime.add(Calendar.DAY_OF_MONTH, 1);
                        // ACTION_INSERT on the events URI opens a calendar app's new-event screen
                        // prefilled with these extras; the user still confirms it there, and the
                        // event is marked busy.
                        Intent intent = new Intent(Intent.ACTION_INSERT)
                                .setData(CalendarContract.Events.CONTENT_URI)
                                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.getTimeInMillis())
                                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis())
                                .putExtra(CalendarContract.Events.TITLE, event.getTitle())
                                .putExtra(CalendarContract.Events.DESCRIPTION, event.getDescription())
                                .putExtra(CalendarContract.Events.EVENT_LOCATION, event.getLocation())
                                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);
                        startActivity(intent);
                        break;
                    default:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("jobParticular", mEventData.get(position));
                        break;
                }
            }


        });

        // Pull-to-refresh reloads page 1, passing the picked location ids joined by commas, or
        // jobWeeks when none are picked. For example, picks with ids 4 and 9 give "4,9".
        mSwiperefresh.setOnRefreshListener(() -> {
            mCurrentPage = 1;
            if (jobtypeList.size() != 0) {
                StringBuilder jobIds = new StringBuilder();
                ArrayList<String> locationIds = new ArrayList<>();
                for (int i = 0; i < jobtypeList.size(); i++) {
                    locationIds.add(jobtypeList.get(i).getId());
                    // A comma goes before every id except the first, so the joined string has no
                    // leading or trailing separator.
                    if (jobIds.length() > 0) {
                        jobIds.append(',');
                    }
                    jobIds.append(jobtypeList.get(i).getId());
                }
                getEventListingData(mCurrentPage, stringArrayJobType, jobIds);
            } else {
                getEventListingData(mCurrentPage, stringArrayJobType, jobWeeks);
            }
        });
    }

    /**
     * Resends the leave request after the user confirms the high-level prompt. It adds
     * leave_high_level=yes to the same map used for the first attempt, then reloads page 1 on
     * success or shows the server message on failure.
     */
    private void callLeaveAPI_HighLevel(Map<String, Object> fields) {
        fields.put("leave_high_level", "yes");
        mJobListingServices.leaveEventApi(
                handler -> {
                    mCustomProgressBar.showHideProgressBar(false, null);
                    if (getView() == null) return;
                    mSwiperefresh.setRefreshing(false);
                    if (handler.isExecuted()) {
                        appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
                        mCurrentPage = 1;
                        getEventListingData(mCurrentPage, stringArrayJobType, jobWeeks);
                    } else {
                        mVacantGuardsListingAdapter.setMoreDataAvailable(false);
                        appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
                    }
                }, fields
        );
    }

    /**
     * Requests events only while a user is logged in; otherwise nothing happens. A page-1 answer
     * replaces the list, a later page is appended, and a failure shows the server's message.
     */
    private void getEventListingData(int mCurrentPage, String[] stringArrayJobType, StringBuilder locations) {
        Map<String, Object> fields = new HashMap<>();
        if (mUserSession.getLoggedUserData() != null) {
            fields.put("user_id", mUserSession.getLoggedUserData().getUserId());
            // This reads the field, not the parameter. The reload paths set it to 1 before
            // calling, so they show the blocking spinner, and the callback hides it on every
            // answer.
            if (this.mCurrentPage == 1) {
                mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
            }
            mJobListingServices.eventListing(handler -> {
                mCustomProgressBar.showHideProgressBar(false, null);
                // An answer that comes after the screen was left is dropped: the fragment has no
                // view or resources any more, and a new view loads its own list.
                if (getView() == null) return;
                mSwiperefresh.setRefreshing(false);
                if (handler.isExecuted()) {
                    if (mCurrentPage == 1) {
                        mEventData.clear();
                    }
                    // Stores one past the page just loaded. The parameter is used here, so a
                    // page-1 answer always leaves the field at 2.
                    this.mCurrentPage = mCurrentPage + 1;
                    ArrayList<EventResponse> events = (ArrayList<EventResponse>) handler.getValue();
                    // An empty page switches further paging off, and a page with rows keeps it on.
                    mVacantGuardsListingAdapter.setMoreDataAvailable(events.size() > 0);
                    mEventData.addAll(events);
                    // The empty-list text depends on the whole list, not on this page. An empty
                    // page 3 after 40 rows keeps the text hidden and shows the fixed empty-list
                    // text only when no rows remain at all.
                    if (mEventData.size() == 0) {
                        mTxtNoJobsAvailable.setVisibility(View.VISIBLE);
                        mTxtNoJobsAvailable.setText("Listen er tom!");
                    } else {
                        mTxtNoJobsAvailable.setVisibility(View.GONE);
                    }
                    mVacantGuardsListingAdapter.notifyRefreshDataChanged();
                } else {
                    mVacantGuardsListingAdapter.setMoreDataAvailable(false);
                    appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
                }
            }, mUserSession.getLoggedUserData().getMemberNumber(), "get date if use it", locations);
        }
    }

    @OnClick({R.id.layJobType, })
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Opens the filter screen with all locations and the current picks. The JOB_TYPE
            // request code lets onActivityResult recognise the answer.
            case R.id.layJobType:
                Bundle bundle = new Bundle();
                bundle.putSerializable("jobListingData", locTypeList);
                bundle.putSerializable("jobType", jobtypeList);
                bundle.putSerializable("classType", "job_list");
                ChangeActivityHelper.changeActivityForResultByFragment(this, LocationTypeActivity.class, JOB_TYPE, bundle);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or non-OK result changes nothing, and only results that carry extras are
        // read.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (requestCode == JOB_TYPE) {
                    AppLogger.Logger.error(TAG, "//" + bundle.getSerializable("jobType").toString());
                    // Replaces the picks with the returned list. Its size drives the label: three
                    // picks show "3-" followed by the selected string, and none restores the
                    // default location label.
                    jobtypeList = (ArrayList<JobListingData.Jobtype_>) bundle.getSerializable("jobType");
                    AppLogger.Logger.error(TAG, "////" + jobtypeList.toString());
                    if (jobtypeList.size() >= 1) {
                        mTxtJobType.setText(jobtypeList.size() + "-" + getResources().getString(R.string.selected));
                    } else if (jobtypeList.size() == 0) {
                        mTxtJobType.setText(getResources().getString(R.string.location));
                    }
                    StringBuilder jobIds = new StringBuilder();
                    ArrayList<String> locationIds = new ArrayList<>();
                    for (int i = 0; i < jobtypeList.size(); i++) {
                        locationIds.add(jobtypeList.get(i).getId());
                        if (jobIds.length() > 0) {
                            jobIds.append(',');
                        }
                        jobIds.append(jobtypeList.get(i).getId());
                    }
                    // The array keeps the same order as jobtypeList, since both come from one pass
                    // over it.
                    stringArrayJobType = locationIds.toArray(new String[locationIds.size()]);
                    mCurrentPage = 1;
                    AppLogger.Logger.error(TAG, "arrayJObs>" + Arrays.toString(stringArrayJobType));
                    // With no picks the reload passes jobWeeks, otherwise the comma-joined ids;
                    // both start again from page 1.
                    if (locationIds.size() == 0) {
                        getEventListingData(1, stringArrayJobType, jobWeeks);
                    } else {
                        getEventListingData(1, stringArrayJobType, jobIds);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only OnFragmentInteractionListener is tested. A host that passes this test but lacks
        // HeaderListener makes the second cast throw ClassCastException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
            mTitleListener = (HeaderListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the detached fragment no longer holds the activity.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the next onCreateView binds them again.
        unbinder.unbind();
    }

    /**
     * Fetches the location choices each time the view is created. A failure only shows the server
     * message and leaves locTypeList as it was.
     */
    private void getLocationList() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mUserSession.getUserID());
        mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
        mJobListingServices.locationListing(handler -> {
            mCustomProgressBar.showHideProgressBar(false, null);
            if (getView() == null) return;
            if (handler.isExecuted()) {
                // Replaces the whole list, so the filter screen always gets the latest server set.
                locTypeList = (ArrayList<JobListingData.Jobtype_>) handler.getValue();
            } else {
                appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
            }
        }, mUserSession.getLoggedUserData().getUserId());
    }


}
