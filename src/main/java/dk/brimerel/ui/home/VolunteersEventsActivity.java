/*
 * Shows a paged list of the events of the volunteer whose id comes in the "evId" extra, with a
 * location filter, leaving an event and adding one to the device calendar. onCreate binds the
 * views, reads that id, then init builds the services and loads page 1, the list and refresh
 * handlers are set up, and the location list for the picker is fetched. MyEventListingData is the
 * one loader: every reload sets mCurrentPage to 1 first, and a successful page 1 replaces
 * mEventData, which the adapter shows. The location picker answers through onActivityResult, which
 * rebuilds the comma-separated id list in sb and reloads from page 1.
 */
package dk.brimerel.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.FacebookSdk;
import com.tubb.smrv.SwipeMenuRecyclerView;

import dk.brimerel.R;
import dk.brimerel.ui.customToolBar.ToolbarLayout;
import dk.brimerel.ui.getResponse.EventData;
import dk.brimerel.ui.getResponse.JobListingData;
import dk.brimerel.ui.home.adapters.VolunteersEventListingAdapter;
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
import shiva.joshi.common.logger.AppLogger;

public class VolunteersEventsActivity extends AppCompatActivity  {
    private static final String TAG = "VolunteersEventsActivity";
    /**
     * Every listing request is skipped while this session has no logged-in user data.
     */
    UserSession mUserSession;

    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwiperefresh;
    VolunteersEventListingAdapter mVolunteersEventListingAdapter;
    @BindView(R.id.txtNoJobsAvailable)
    TextView mTxtNoJobsAvailable;
    @BindView(R.id.id_common_recycler_view_myevent)
    SwipeMenuRecyclerView mIdCommonRecyclerView;
    @BindView(R.id.txtJobType)
    TextView mTxtJobType;

    JobListingServices mJobListingServices;
    ArrayList<EventData> mEventData = new ArrayList<>();
    /**
     * Page number for the next listing request; reset to 1 before each fresh load and raised by
     * one after each successful response.
     */
    private int mCurrentPage = 1;
    CustomProgressBar mCustomProgressBar;
    AppDialogs appDialogs;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    Unbinder unbinder;
    /**
     * Comma-separated ids of the picked locations, e.g. ids 3 and 7 give "3,7", sent as the
     * "locations" field; null means no filter is sent.
     */
    StringBuilder sb;
    boolean isMineJobs;
    /**
     * Request code for the location picker, matched in onActivityResult.
     */
    private int JOB_TYPE = 111;

    /**
     * Filled with the picked ids in onActivityResult and only written to the log.
     */
    String[] stringArrayJobType = new String[0];

    /**
     * All locations from getLocationList, handed to the picker; it stays empty until that request
     * succeeds.
     */
    ArrayList<JobListingData.Jobtype_> locTypeList = new ArrayList<>();

    /**
     * The locations currently picked; replaced by the picker's result and cleared by a tap on
     * layLoadingJob.
     */
    ArrayList<JobListingData.Jobtype_> jobtypeList = new ArrayList<>();
    @BindView(R.id.layLoadingJob)
    RelativeLayout layLoadingJob;

    private ToolbarLayout mToolbarLayout;
    /**
     * Sent as "user_id" in the listing and leave requests, in place of the session's own user id.
     */
    String volunteerId="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_volunteers_events);
        ButterKnife.bind(this);
        // The starting Intent must carry extras holding the "evId" string, or reading them here
        // fails.
        volunteerId= getIntent().getExtras().getString("evId");
        // init comes after binding and reading volunteerId because its first listing request sends
        // that id and its listener uses a bound view.
        init();
        setToolbar();
        setUpRecycleView();
        getLocationList();
    }

    private void init() {
        mUserSession = new UserSessionImpl();
        mJobListingServices = new JobListingServicesImpl();
        mCustomProgressBar = new CustomProgressBar(this);
        appDialogs = new AppDialogs(this);
        toolbar.setBackground(getResources().getDrawable(R.drawable.head_btm_bg));
        // The field sb keeps the picked locations for the reloads; it is null until a pick, so this
        // first load sends no locations filter.
        MyEventListingData(mCurrentPage, sb);
        // Drops the location filter: picks and sb are cleared, the label is reset and page 1 is
        // loaded unfiltered.
        layLoadingJob.setOnClickListener(v -> {
            mCurrentPage = 1;
            jobtypeList.clear();
            sb = null;
            mTxtJobType.setText(getResources().getString(R.string.location));
            MyEventListingData(mCurrentPage, sb);
        });
    }
    public void setToolbar(){
        mToolbarLayout=new ToolbarLayout(this);
        mToolbarLayout.setBackVisible(true);
        mToolbarLayout.setText(getResources().getString(R.string.detail));
        mToolbarLayout.setSettingsEnabled(false);
        mToolbarLayout.setToggleVisible(false);

    }


    /**
     * Binds mEventData to the list through the adapter and wires the item buttons and
     * pull-to-refresh.
     */
    private void setUpRecycleView() {

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        mIdCommonRecyclerView.setLayoutManager(mLinearLayoutManager);
        mIdCommonRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mIdCommonRecyclerView.setHasFixedSize(true);
        // The adapter gets mEventData itself, so MyEventListingData changes that list in place and
        // then notifies the adapter.
        mVolunteersEventListingAdapter = new VolunteersEventListingAdapter(this, mEventData);
        mIdCommonRecyclerView.setAdapter(mVolunteersEventListingAdapter);
        mVolunteersEventListingAdapter.setOnItemClickListener(new GenericAdapter.OnItemClickListener<EventData>() {

            @Override
            public void onItemClick(View view, int position, EventData data) {

                // The id of the tapped child view inside the row picks the action.
                switch (view.getId()) {

                    // This button asks to confirm leaving the event; on yes, leaveEventApi is sent
                    // "user_id" (volunteerId) and "event_id".
                    case R.id.btnJoinEvent:
                        mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
                        if (mUserSession.getLoggedUserData() != null) {
                            Map<String, Object> fields = new HashMap<>();
                            if (mUserSession.getLoggedUserData() == null) {
                                return;
                            }
                            fields.put("user_id", volunteerId);
                            fields.put("event_id", data.getId());
                            // The progress bar is hidden again before the confirmation dialog, so
                            // nothing spins while the user decides.
                            mCustomProgressBar.showHideProgressBar(false, null);
                            new AppDialogs(VolunteersEventsActivity.this).showInfoDialogBothButtons(getString(R.string.yes), getResources().getString(R.string.leave_confirmation), new AppDialogs.DialogInfo() {
                                @Override
                                public void onPositiveButton(DialogInterface dialog, int id) {
                                    mJobListingServices.leaveEventApi(handler -> {
                                        mSwiperefresh.setRefreshing(false);
                                        if (handler.isExecuted()) {
                                            mCustomProgressBar.showHideProgressBar(false, null);
                                            appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
                                            // After a successful leave the list is reloaded from
                                            // page 1, keeping the current location filter in sb.
                                            mCurrentPage = 1;
                                            MyEventListingData(mCurrentPage, sb);
                                        } else {
                                            // Leaving a high-level event needs a second confirmation
                                            if (handler.getCodeStatus() == 420 && handler.getAdditionalKey().equals("high_level")) {
                                                mCustomProgressBar.showHideProgressBar(false, null);
                                                new AppDialogs(VolunteersEventsActivity.this).showInfoDialogBothButtons(getString(R.string.yes), handler.getMessage(), new AppDialogs.DialogInfo() {
                                                    @Override
                                                    public void onPositiveButton(DialogInterface dialog, int id) {
                                                        callLeaveAPI_HighLevel(fields);
                                                    }

                                                    @Override
                                                    public void onNegativeButton(DialogInterface dialog, int id) {
                                                    }
                                                }, getResources().getString(R.string.no));
                                            } else {
                                                // Any other failure stops further paging and shows
                                                // the server's message.
                                                mCustomProgressBar.showHideProgressBar(false, null);
                                                mVolunteersEventListingAdapter.setMoreDataAvailable(false);
                                                appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
                                            }
                                        }
                                    }, fields);
                                }

                                @Override
                                public void onNegativeButton(DialogInterface dialog, int id) {
                                    //Do Nothing
                                }
                            }, getResources().getString(R.string.no));
                        }
                        break;

                    case R.id.btnAddToCal:
                        // The date is split on '-' into year, month and day and the times on ':'
                        // into hour and minute; Calendar months start at 0, hence the minus one.
                        String[] stringDates = data.getDate().split("-");
                        String[] stringStartTime = data.getFrom_time().split(":");
                        Calendar mCalStartTime = Calendar.getInstance();
                        mCalStartTime.set(Integer.parseInt(stringDates[0]), Integer.parseInt(stringDates[1]) - 1,
                                Integer.parseInt(stringDates[2]), Integer.parseInt(stringStartTime[0]), Integer.parseInt(stringStartTime[1]));
                        String[] endTime = data.getEnd_time().split(":");
                        // The end reuses the event's date, or the next day when it is not after
                        // the start (an end time past midnight).
                        Calendar mCalEndTime = Calendar.getInstance();
                        mCalEndTime.set(Integer.parseInt(stringDates[0]), Integer.parseInt(stringDates[1]) - 1,
                                Integer.parseInt(stringDates[2]), Integer.parseInt(endTime[0]), Integer.parseInt(endTime[1]));
                        // Example: from 22:00 to 01:30 gives an end before the start, so one day
                        // is added and the event lasts 3.5 hours; equal times give a 24-hour
                        // event.
                        if (!mCalEndTime.after(mCalStartTime)) mCalEndTime.add(Calendar.DAY_OF_MONTH, 1);


                        // ACTION_INSERT on the events URI opens the calendar app's new-event
                        // screen prefilled with these values; the user saves it there.
                        Intent calIntent = new Intent(Intent.ACTION_INSERT)
                                .setData(CalendarContract.Events.CONTENT_URI)
                                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, mCalStartTime.getTimeInMillis())
                                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, mCalEndTime.getTimeInMillis())
                                .putExtra(CalendarContract.Events.TITLE, data.getTitle())
                                .putExtra(CalendarContract.Events.DESCRIPTION, data.getDescription())
                                .putExtra(CalendarContract.Events.EVENT_LOCATION, data.getLocation())
                                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);

                        startActivity(calIntent);
                        break;

                    case R.id.lay_click:

                        Bundle bundleTemp = new Bundle();


                        bundleTemp.putString("evId", data.getId());

                        break;

                    default:
                        Bundle bundleinner = new Bundle();
                        bundleinner.putSerializable("jobParticular", mEventData.get(position));
                        break;
                }


            }

        });

        // Pull-to-refresh restarts at page 1; with picks present it rebuilds the same
        // comma-separated id list into a new builder, otherwise it passes sb.
        mSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                if (jobtypeList.size() != 0) {
                    StringBuilder sb1 = new StringBuilder();
                    ArrayList<String> arraytype = new ArrayList<>();
                    for (int i = 0; i < jobtypeList.size(); i++) {
                        arraytype.add(jobtypeList.get(i).getId());
                        if (sb1.length() > 0) sb1.append(',');
                        sb1.append(jobtypeList.get(i).getId());
                    }
                    MyEventListingData(mCurrentPage, sb1);
                } else {
                    MyEventListingData(mCurrentPage, sb);
                }

            }
        });
    }
    /**
     * Second leave attempt after the user confirms a high-level event: the same fields map from
     * the first request gets "leave_high_level" set to "yes" and is sent again.
     */
    private void callLeaveAPI_HighLevel(Map<String, Object> fields) {
        fields.put("leave_high_level", "yes");
        mJobListingServices.leaveEventApi(handler -> {
            mCustomProgressBar.showHideProgressBar(false, null);
            mSwiperefresh.setRefreshing(false);
            // On success the list reloads from page 1; on failure paging stops and the message is
            // shown.
            if (handler.isExecuted()) {

                appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
                mCurrentPage = 1;
                MyEventListingData(mCurrentPage, sb);
            } else {
                mVolunteersEventListingAdapter.setMoreDataAvailable(false);
                appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
            }
        }, fields);

    }
    /**
     * Loads one page of events for volunteerId, with the "locations" filter when sb is non-null.
     * Callers pass mCurrentPage, and the callback reads the field, not the parameter, to decide
     * whether to clear the list.
     */
    private void MyEventListingData(int currentPage, StringBuilder sb) {
        Map<String, Object> fields = new HashMap<>();
        if (mUserSession.getLoggedUserData() != null) {
            fields.put("user_id", volunteerId);
            if (sb != null) {
                fields.put("locations", sb);
            }
            // Only the first page shows the blocking progress bar.
            if (mCurrentPage == 1)
                mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
            mJobListingServices.myEventListing(handler -> {
                mCustomProgressBar.showHideProgressBar(false, null);
                mSwiperefresh.setRefreshing(false);
                if (handler.isExecuted()) {

                    // Page 1 replaces the list and later pages append; the page counter goes up
                    // only on success, so a failed page is asked for again next time.
                    if (mCurrentPage == 1) mEventData.clear();
                    mCurrentPage++;

                    List<EventData> eventResponses = (List<EventData>) handler.getValue();
                    // Paging stays on while a page returns items; an empty page turns it off. If
                    // page 1 is empty, mEventData stays empty and the empty-list text is shown.
                    mVolunteersEventListingAdapter.setMoreDataAvailable(eventResponses.size() > 0);
                    mEventData.addAll(eventResponses);
                    if (mEventData.size() == 0) {
                        mTxtNoJobsAvailable.setVisibility(View.VISIBLE);
                        mTxtNoJobsAvailable.setText("Listen er tom!");
                    } else {
                        mTxtNoJobsAvailable.setVisibility(View.GONE);
                    }
                    mVolunteersEventListingAdapter.notifyRefreshDataChanged();
                } else {
                    mVolunteersEventListingAdapter.setMoreDataAvailable(false);
                    appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
                }
            }, currentPage, fields);

        }

    }
    /**
     * Opens LocationTypeActivity with all locations, the current picks and "classType" set to
     * "job_list"; its answer comes back to onActivityResult under JOB_TYPE.
     */
    @OnClick({R.id.layJobType})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.layJobType) {
            Bundle bundle=new Bundle();
            bundle.putSerializable("jobListingData",locTypeList);
            bundle.putSerializable("jobType",jobtypeList);
            bundle.putSerializable("classType","job_list");
            ChangeActivityHelper.changeActivityForResult(this, LocationTypeActivity.class, JOB_TYPE, bundle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results that carry extras are handled; every result is still passed to super.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {

                if (requestCode == JOB_TYPE) {

                    AppLogger.Logger.error(TAG, "//" + bundle.getSerializable("jobType").toString());
                    // The returned list replaces the picks outright, so picks removed in the
                    // picker are dropped here too.
                    jobtypeList = (ArrayList<JobListingData.Jobtype_>) bundle.getSerializable("jobType");
                    AppLogger.Logger.error(TAG, "////" + jobtypeList.toString());
                    if (jobtypeList.size() >= 1) {
                        // With two picks the label reads "2-" followed by the "selected" string;
                        // with none it goes back to the location label.
                        mTxtJobType.setText(jobtypeList.size() + "-" + getResources().getString(R.string.selected));
                    } else if (jobtypeList.size() == 0) {
                        mTxtJobType.setText(getResources().getString(R.string.location));
                    }
                    // sb is rebuilt fresh, so an empty pick gives an empty builder, not null, and
                    // an empty "locations" field is still sent.
                    sb = new StringBuilder();
                    final ArrayList<String> arraytype = new ArrayList<>();
                    for (int i = 0; i < jobtypeList.size(); i++) {
                        arraytype.add(jobtypeList.get(i).getId());
                        if (sb.length() > 0) sb.append(',');
                        sb.append(jobtypeList.get(i).getId());
                    }

                    stringArrayJobType = arraytype.toArray(new String[arraytype.size()]);
                    // A new filter always restarts at page 1.
                    mCurrentPage = 1;
                    AppLogger.Logger.error(TAG, "arrayJObs>" + Arrays.toString(stringArrayJobType));
                    MyEventListingData(mCurrentPage,sb);
                }

            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Fetches every location for the picker into locTypeList. It needs logged-in user data, whose
     * user id is sent to the request.
     */
    private void getLocationList() {

        Map<String, Object> fields = new HashMap<>();
        fields.put("user_id", mUserSession.getUserID());

        mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
        mJobListingServices.locationListing(handler -> {
            mCustomProgressBar.showHideProgressBar(false, null);

            if (handler.isExecuted()) {
                // On failure locTypeList keeps its old value, so the picker shows the earlier list
                // or an empty one.
                locTypeList = (ArrayList<JobListingData.Jobtype_>) handler.getValue();
            } else {
                appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
            }
        }, mUserSession.getLoggedUserData().getUserId());
    }
}
