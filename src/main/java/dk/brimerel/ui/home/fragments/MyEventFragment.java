/*
 * Shows the logged user's events in a swipe-to-refresh list and lets them open an event, leave it,
 * add it to the device calendar or filter the list by location. Events come from the job listing
 * service one page at a time. onViewCreated runs the setup in a fixed order: read the isMineJobs
 * argument, create the services and request page 1, wire the list with its click and refresh
 * handlers, then fetch the location choices. The picked locations are kept in jobtypeList and, as
 * comma-joined ids, in locationBuilder, and later reloads send them as the "locations" field. Each
 * service reply checks that the fragment still has a view before it touches the screen.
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
import dk.brimerel.ui.getResponse.EventData;
import dk.brimerel.ui.getResponse.JobListingData;
import dk.brimerel.ui.home.JobDetailActivity;
import dk.brimerel.ui.home.LocationTypeActivity;
import dk.brimerel.ui.home.ParticipantsVolunteerActivity;
import dk.brimerel.ui.home.adapters.MyEventListingAdapter;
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
import java.util.List;
import java.util.Map;

import shiva.joshi.common.helpers.ChangeActivityHelper;
import shiva.joshi.common.listeners.OnFragmentInteractionListener;
import shiva.joshi.common.logger.AppLogger;

public class MyEventFragment extends Fragment {
    private static final String TAG = MyEventFragment.class.getSimpleName();
    /**
     * The adapter gets this same list in setUpRecycleView, so it is only cleared and appended in
     * place and never replaced, which keeps the adapter's view of it current.
     */
    ArrayList<EventData> mEventData = new ArrayList<>();
    @BindView(R.id.txtJobType)
    TextView mTxtJobType;
    @BindView(R.id.id_common_recycler_view_myevent)
    SwipeMenuRecyclerView mIdCommonRecyclerView;
    @BindView(R.id.txtNoJobsAvailable)
    TextView mTxtNoJobsAvailable;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwiperefresh;
    @BindView(R.id.layLoadingJob)
    RelativeLayout layLoadingJob;
    MyEventListingAdapter mMyEventListingAdapter;
    JobListingServices mJobListingServices;
    CustomProgressBar mCustomProgressBar;
    AppDialogs appDialogs;
    UserSession mUserSession;
    Unbinder unbinder;
    boolean isMineJobs;
    /**
     * Null means no location filter. Otherwise it holds the comma-joined ids of the last picker
     * result, such as "4,9". The picker result sets it and the layLoadingJob click sets it back to
     * null.
     */
    StringBuilder locationBuilder;
    private OnFragmentInteractionListener mListener;
    /**
     * The page to ask for next. Each fresh load resets it to 1, and a successful reply moves it
     * one past the page that was answered.
     */
    private int mCurrentPage = 1;
    private HeaderListener mTitleListener;
    /**
     * Request code for the LocationTypeActivity result. onActivityResult only handles a result
     * that carries this code.
     */
    private int JOB_TYPE = 111;
    String[] stringArrayJobType = new String[]{};
    /**
     * Every location the user can choose from, filled by getLocationList and handed to the picker.
     * It stays empty until that reply succeeds.
     */
    ArrayList<JobListingData.Jobtype_> locTypeList = new ArrayList<>();
    /**
     * The locations currently picked. They come from the picker result, go back to the picker
     * under "jobType", and refresh uses them to rebuild the filter.
     */
    ArrayList<JobListingData.Jobtype_> jobtypeList = new ArrayList<>();


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static MyEventFragment newInstance(boolean isMineJobs) {
        // The flag goes into the arguments Bundle rather than a field, so it is still there when
        // the system recreates the fragment. checkIntent reads it back.
        MyEventFragment mMyEventFragment = new MyEventFragment();
        Bundle args = new Bundle();
        args.putBoolean("isMineJobs", isMineJobs);
        mMyEventFragment.setArguments(args);
        return mMyEventFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_my_events, container, false);
        // The @BindView fields stay null until this bind runs. The returned Unbinder clears them
        // again in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onAttach has already set this from the host, because attaching always happens before the
        // view is created.
        if (mTitleListener != null) {
            mTitleListener.onChange(getString(R.string.job_listing), false, true);
        }
        // init creates the services, session and progress bar that every later step uses, so it
        // must run first. It also starts the page-1 request before setUpRecycleView creates
        // mMyEventListingAdapter, so that request's reply has to arrive after this method returns,
        // because the reply updates the adapter.
        checkIntent();
        init();
        setUpRecycleView();
        getLocationList();
    }

    private void checkIntent() {
        Bundle args = getArguments();
        if (args != null) {
            // A fragment made without newInstance has no arguments, so isMineJobs keeps its
            // default of false.
            isMineJobs = args.getBoolean("isMineJobs");
        }
    }

    private void init() {
        mJobListingServices = new JobListingServicesImpl();
        mCustomProgressBar = new CustomProgressBar(getActivity());
        appDialogs = new AppDialogs(getActivity());
        mUserSession = new UserSessionImpl();
        mCurrentPage = 1;
        // locationBuilder stays null until locations are picked. While it is null,
        // myEventListingData sends no "locations" field, so the first load is unfiltered.
        myEventListingData(1, locationBuilder);

        // Tapping the loading layout drops the location filter: it empties the selection, puts the
        // plain location label back and reloads page 1 with no "locations" field.
        layLoadingJob.setOnClickListener(v -> {
            mCurrentPage = 1;
            jobtypeList.clear();
            locationBuilder = null;
            mTxtJobType.setText(getResources().getString(R.string.location));
            myEventListingData(mCurrentPage, locationBuilder);
        });


    }

    private void setUpRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        mIdCommonRecyclerView.setLayoutManager(layoutManager);
        mIdCommonRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Item changes do not change the RecyclerView's own size, so adapter updates do not
        // trigger a relayout of the surrounding views.
        mIdCommonRecyclerView.setHasFixedSize(true);
        mMyEventListingAdapter = new MyEventListingAdapter(getActivity(), mEventData);
        mIdCommonRecyclerView.setAdapter(mMyEventListingAdapter);


        mMyEventListingAdapter.setOnItemClickListener(new GenericAdapter.OnItemClickListener<EventData>() {
            @Override
            public void onItemClick(View v, int pos, EventData event) {

                // The action depends on which view inside the row was clicked: the row area, the
                // join/leave button, the calendar button, or anything else, which opens the job
                // detail.
                switch (v.getId()) {
                    case R.id.lay_click:
                        Bundle mBundle = new Bundle();
                        mBundle.putString("evId", event.getId());
                        if (getActivity() != null) {

                            // The participants screen opens only when the session's user type is
                            // among the logged user's role ids. Otherwise tapping the row does
                            // nothing.
                            if (mUserSession.getLoggedUserData().getTlRoleIds().contains(mUserSession.getUserType())) {
                                ChangeActivityHelper.changeActivity(getActivity(), ParticipantsVolunteerActivity.class, false, mBundle);
                            }


                        }
                        break;
                    case R.id.btnJoinEvent:
                        mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
                        if (mUserSession.getLoggedUserData() != null) {
                            Map<String, Object> fields = new HashMap<>();
                            if (mUserSession.getLoggedUserData() == null) {
                                return;
                            }

                            fields.put("user_id", mUserSession.getLoggedUserData().getUserId());
                            fields.put("event_id", event.getId());
                            // The progress bar shown a few lines up is hidden here, before the
                            // confirmation dialog, because nothing is running while the dialog
                            // waits for the user.
                            mCustomProgressBar.showHideProgressBar(false, null);
                            new AppDialogs(getActivity()).showInfoDialogBothButtons(getString(R.string.yes), getResources().getString(
                                    R.string.leave_confirmation), new AppDialogs.DialogInfo() {
                                @Override
                                public void onPositiveButton(DialogInterface dialog, int which) {

                                    // On a yes, the request sends the user_id and event_id map
                                    // built above. The same map is reused if the service asks for
                                    // a second confirmation.
                                    mJobListingServices.leaveEventApi(handler -> {
                                        if (getView() == null) return;
                                        mSwiperefresh.setRefreshing(false);
                                        if (handler.isExecuted()) {
                                            mCustomProgressBar.showHideProgressBar(false, null);
                                            appDialogs.showSimpleInfoDialog(getResources().getString(R.string
                                                    .ok), handler.getMessage());
                                            mCurrentPage = 1;
                                            myEventListingData(mCurrentPage, locationBuilder);

                                        } else {
                                            // Status 420 with the additional key "high_level" is
                                            // answered with a second yes/no prompt that shows the
                                            // server's message. A yes sends the leave again
                                            // through callLeaveAPI_HighLevel.
                                            if (handler.getCodeStatus() == 420 && handler.getAdditionalKey().equals
                                                    ("high_level")) {
                                                mCustomProgressBar.showHideProgressBar(false, null);
                                                new AppDialogs(getActivity()).showInfoDialogBothButtons(getString(R.string.yes),
                                                        handler.getMessage(), new AppDialogs.DialogInfo() {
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
                                                // Any other failure stops further paging and shows
                                                // the server's message.
                                                mMyEventListingAdapter.setMoreDataAvailable(false);
                                                appDialogs.showSimpleInfoDialog(getResources().getString(R.string
                                                        .ok), handler.getMessage());
                                            }

                                        }
                                    }, fields);

                                }

                                @Override
                                public void onNegativeButton(DialogInterface dialog, int which) {

                                }
                            }, getResources().getString(R.string.no));

                        }
                        break;
                    case R.id.btnAddToCal:
                        // The date must have year, month and day separated by "-", and each time
                        // must be hour:minute. A value in another form throws from parseInt or the
                        // array index, and nothing here catches it.
                        String[] datePart = event.getDate().split("-");
                        String[] startTime = event.getFrom_time().split(":");
                        Calendar startTimeData = Calendar.getInstance();
                        // Calendar months count from zero, hence the minus one: a month part of
                        // "03" becomes 2. Seconds and milliseconds keep the current clock values
                        // from getInstance, because this set call does not touch them.
                        startTimeData.set(Integer.parseInt(
                                datePart[0]),
                                Integer.parseInt(datePart[1]) - 1,
                                Integer.parseInt(datePart[2]),
                                Integer.parseInt(startTime[0]),
                                Integer.parseInt(startTime[1]));

                        String[] endTime = event.getEnd_time().split(":");
                        Calendar endTimeData = Calendar.getInstance();
                        // The end time uses the start's date, or the next day when it is not
                        // after the start, such as a shift past midnight.
                        endTimeData.set(Integer.parseInt(
                                datePart[0]),
                                Integer.parseInt(datePart[1]) - 1,
                                Integer.parseInt(datePart[2]),
                                Integer.parseInt(endTime[0]),
                                Integer.parseInt(endTime[1]));
                        // Worked case: from "22:00" to "02:00" the end is first set earlier on the
                        // same day, so one day is added and the end falls at 02:00 the next day.
                        // Equal times give a 24-hour event.
                        if (!endTimeData.after(startTimeData)) endTimeData.add(Calendar.DAY_OF_MONTH, 1);
                        // ACTION_INSERT opens the calendar app's new-event screen filled with
                        // these values. The event is saved only if the user confirms it there.
                        Intent intent = new Intent(Intent.ACTION_INSERT)
                                .setData(CalendarContract.Events.CONTENT_URI)
                                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTimeData.getTimeInMillis())
                                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTimeData.getTimeInMillis())
                                .putExtra(CalendarContract.Events.TITLE, event.getTitle())
                                .putExtra(CalendarContract.Events.DESCRIPTION, event.getDescription())
                                .putExtra(CalendarContract.Events.EVENT_LOCATION, event.getLocation())
                                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);
                        MyEventFragment.this.startActivity(intent);
                        break;
                    default:
                        Bundle mBundle1 = new Bundle();
                        // This passes the item at pos from mEventData to the detail screen, not
                        // the event argument.
                        mBundle1.putSerializable("jobParticular", mEventData.get(pos));
                        if (getActivity() != null) {
                            ChangeActivityHelper.changeActivity(getActivity(), JobDetailActivity.class, false, mBundle1);
                        }
                        break;
                }

            }
        });
        // A refresh always restarts at page 1. With a selection it rebuilds the filter from
        // jobtypeList, and the rebuilt string is not saved into locationBuilder.
        mSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                if (jobtypeList.size() != 0) {
                    StringBuilder builder = new StringBuilder();
                    ArrayList<String> locationIds = new ArrayList<>();
                    for (int index = 0; index < jobtypeList.size(); index++) {
                        locationIds.add(jobtypeList.get(index).getId());
                        // A comma goes only before the second and later ids, so ids 4 and 9 become
                        // "4,9" with no trailing comma.
                        if (builder.length() > 0) {
                            builder.append(',');
                        }
                        builder.append(jobtypeList.get(index).getId());
                    }
                    myEventListingData(mCurrentPage, builder);
                } else {
                    myEventListingData(mCurrentPage, locationBuilder);
                }

            }
        });
    }


    /**
     * Runs only after the user says yes to the high-level prompt. It adds leave_high_level "yes"
     * to the same map as the first request and sends it again.
     */
    private void callLeaveAPI_HighLevel(Map<String, Object> fields) {
        fields.put("leave_high_level", "yes");
        mJobListingServices.leaveEventApi(handler -> {
            // The progress bar is hidden before the view check, so it is also dismissed when the
            // reply comes after the screen was left.
            mCustomProgressBar.showHideProgressBar(false, null);
            if (getView() == null) return;
            mSwiperefresh.setRefreshing(false);
            if (handler.isExecuted()) {
                appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
                mCurrentPage = 1;
                // After a successful leave the list reloads from page 1 with the saved location
                // filter.
                myEventListingData(1, locationBuilder);
            } else {
                mMyEventListingAdapter.setMoreDataAvailable(false);
                appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
            }

        }, fields);
    }


    /**
     * Both parameters shadow fields. The mCurrentPage argument is the page sent to the service, and
     * its reply clears the list when it is page 1. this.mCurrentPage decides whether to show the
     * progress bar. When there is no logged user data, no request is made.
     */
    private void myEventListingData(int mCurrentPage, StringBuilder locationBuilder) {
        Map<String, Object> fields = new HashMap<>();
        if (mUserSession.getLoggedUserData() != null) {
            fields.put("user_id", mUserSession.getLoggedUserData().getUserId());


            if (locationBuilder != null) {
                fields.put("locations", locationBuilder);
            }
            if (this.mCurrentPage == 1) {
                mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
            }
            mJobListingServices.myEventListing(handler -> {
                mCustomProgressBar.showHideProgressBar(false, null);
                // An answer that comes after the screen was left is dropped: the fragment has no
                // view or resources any more, and a new view loads its own list.
                if (getView() == null) return;
                mSwiperefresh.setRefreshing(false);
                if (handler.isExecuted()) {
                    // A page-1 reply replaces the list, and later pages append to it.
                    if (mCurrentPage == 1) {
                        mEventData.clear();
                    }
                    // After a success the field points at the page after the one answered.
                    // Failures leave it unchanged.
                    this.mCurrentPage = mCurrentPage + 1;
                    // The value is cast without a check. The service is expected to return a List
                    // of EventData here.
                    List<EventData> events = (List<EventData>) handler.getValue();

                    // Any non-empty page keeps paging on, and an empty page ends it. For example,
                    // an empty page 3 stops further loads while pages 1 and 2 stay on screen.
                    mMyEventListingAdapter.setMoreDataAvailable(events.size() > 0);
                    mEventData.addAll(events);
                    // The empty notice tests the merged list, not this page, so an empty later
                    // page does not show it.
                    if (mEventData.size() == 0) {
                        mTxtNoJobsAvailable.setVisibility(View.VISIBLE);
                        mTxtNoJobsAvailable.setText("Listen er tom!");
                    } else {
                        mTxtNoJobsAvailable.setVisibility(View.GONE);
                    }
                    mMyEventListingAdapter.notifyRefreshDataChanged();

                } else {
                    // A failed load also stops paging until the next fresh load turns it back on.
                    mMyEventListingAdapter.setMoreDataAvailable(false);
                    appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
                }

            }, mCurrentPage, fields);
        }
    }

    /**
     * Opens the location picker with every known location, the current selection and the class
     * type "job_list". Its answer comes back to onActivityResult under JOB_TYPE.
     */
    @OnClick(R.id.layJobType)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layJobType:
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("jobListingData", locTypeList);
                mBundle.putSerializable("jobType", jobtypeList);
                mBundle.putSerializable("classType", "job_list");

                ChangeActivityHelper.changeActivityForResultByFragment(MyEventFragment.this, LocationTypeActivity.class, JOB_TYPE, mBundle);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with extras is handled. A cancelled picker leaves the selection, label
        // and list as they were.
        if (resultCode == Activity.RESULT_OK) {
            Bundle mBundle = data.getExtras();
            if (mBundle != null) {
                if (requestCode == JOB_TYPE) {

                    AppLogger.Logger.error(TAG, "//" + mBundle.getSerializable("jobType").toString());
                    // The returned selection replaces jobtypeList, and refresh and the next picker
                    // launch use it.
                    jobtypeList = (ArrayList<JobListingData.Jobtype_>) mBundle.getSerializable("jobType");
                    AppLogger.Logger.error(TAG, "////" + jobtypeList.toString());

                    // The label shows the number of picks, for example 3 picks give "3-" followed
                    // by the selected text. No picks give the plain location label.
                    if (jobtypeList.size() >= 1) {
                        mTxtJobType.setText(jobtypeList.size() + "-" + getResources().getString(R.string.selected));
                    } else if (jobtypeList.size() == 0) {
                        mTxtJobType.setText(getResources().getString(R.string.location));

                    }
                    StringBuilder builder = new StringBuilder();
                    ArrayList<String> locationIds = new ArrayList<>();
                    for (int index = 0; index < jobtypeList.size(); index++) {
                        locationIds.add(jobtypeList.get(index).getId());
                        if (builder.length() > 0) {
                            builder.append(',');
                        }
                        builder.append(jobtypeList.get(index).getId());
                    }
                    // The array form of the ids is only used in the log line below.
                    stringArrayJobType = locationIds.toArray(new String[locationIds.size()]);
                    mCurrentPage = 1;
                    AppLogger.Logger.error(TAG, "arrayJObs>" + Arrays.toString(stringArrayJobType));

                    // An empty selection still passes a non-null, empty builder. locationBuilder
                    // keeps the selection for the reload after a leave.
                    locationBuilder = builder;
                    myEventListingData(1, builder);

                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener and is also cast to
        // HeaderListener. A host that implements only the first throws ClassCastException here.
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
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the next onCreateView binds them again.
        unbinder.unbind();
    }

    /**
     * Loads the choices for the location picker. A success replaces locTypeList.
     */
    private void getLocationList() {
        Map<String, Object> fields = new HashMap<>();
        fields.put("user_id", mUserSession.getUserID());
        mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
        // Unlike myEventListingData, this reads getLoggedUserData without a null check, so it
        // needs a logged user.
        mJobListingServices.locationListing(handler -> {
            // The progress bar started above is dismissed even if the view is gone. After that,
            // the screen is only touched while the view exists.
            mCustomProgressBar.showHideProgressBar(false, null);
            if (getView() == null) return;
            if (handler.isExecuted()) {
                locTypeList = (ArrayList<JobListingData.Jobtype_>) handler.getValue();
            } else {
                appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
            }
        }, mUserSession.getLoggedUserData().getUserId());
    }
}
