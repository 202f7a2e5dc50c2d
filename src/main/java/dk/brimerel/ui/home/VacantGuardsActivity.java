/*
 * Shows the events for the dates passed in by the launching screen, filtered by the locations
 * picked in LocationTypeActivity. From each row the user can join, leave or use a waiting list,
 * open the participants screen, or add the event to the device calendar. onCreate reads the
 * "dates" extra, loads page one through getEventListingData and fetches the location list that the
 * filter picker needs. Each successful join, leave or waiting-list change resets mCurrentPage to 1
 * and reloads, which clears and refills the shared mEventResponses list that the adapter displays.
 * The locations field carries the current filter from one reload to the next.
 */
package dk.brimerel.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import com.tubb.smrv.SwipeMenuRecyclerView;

import dk.brimerel.R;
import dk.brimerel.ui.customToolBar.ToolbarLayout;
import dk.brimerel.ui.getResponse.EventResponse;
import dk.brimerel.ui.getResponse.JobListingData;
import dk.brimerel.ui.home.adapters.VacantGuardsListingAdapter;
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
import shiva.joshi.common.logger.AppLogger;

/**
 * This is the Class for Vacant GuardsActivity.
 */
public class VacantGuardsActivity extends AppCompatActivity {
  private static final String TAG = VacantGuardsActivity.class.getSimpleName();
  private ToolbarLayout mToolbarLayout;
  @BindView(R.id.toolbar)
  RelativeLayout toolbar;
  @BindView(R.id.id_common_recycler_view_event)
  SwipeMenuRecyclerView mIdCommonRecyclerView;
  @BindView(R.id.layJobType)
  RelativeLayout mLayJobType;
  @BindView(R.id.txtJobType)
  TextView mTxtJobType;
  @BindView(R.id.txtNoJobsAvailable)
  TextView mTxtNoJobsAvailable;
  @BindView(R.id.layLoadingJob)
  RelativeLayout layLoadingJob;
  @BindView(R.id.swiperefresh)
  SwipeRefreshLayout mSwiperefresh;
  Unbinder unbinder;
  private JobListingData jobListingData;
  VacantGuardsListingAdapter mVacantGuardsListingAdapter;
  ArrayList<String> mStrings = new ArrayList<>();
  ArrayList<EventResponse> mEventResponses = new ArrayList<>();
  private int mCurrentPage = 1;
  /**
   * Request code for the location picker; onActivityResult matches it to know which result it is
   * reading.
   */
  private final int JOB_TYPE = 111;
  private int JOB_WEEKS = 222;
  /**
   * Dates from the launching intent, sent unchanged with every listing request.
   */
  String datesCome = "";
  UserSession mUserSession;
  CustomProgressBar mCustomProgressBar;
  AppDialogs appDialogs;
  JobListingServices mJobListingServices;
  /**
   * Comma-joined ids of the selected locations, or null when none are selected; every reload
   * passes it as the location filter.
   */
  StringBuilder locations;
  /**
   * Every location the user can choose from, as returned by getLocationList; it is handed to the
   * picker.
   */
  ArrayList<JobListingData.Jobtype_> locTypeList = new ArrayList<>();
  /**
   * The locations currently selected in the picker; it is replaced on each picker result and
   * cleared by the reset tap.
   */
  ArrayList<JobListingData.Jobtype_> jobtypeList = new ArrayList<>();
  /**
   * Ids of the selected locations as an array, set from the picker result and passed along on each
   * listing call.
   */
  String[] stringArrayJobType=new String[0];
  String[] stringArrayWeekType = new String[0];
  boolean isMineJobs;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vacant_guards);
    ButterKnife.bind(this);
    // Requires the launching intent to carry extras with a "dates" string; it must be read before
    // setUpRecycleView starts the first load.
    datesCome = getIntent().getExtras().getString("dates");
    init();
    setUpRecycleView();
    getLocationList();
    setToolbar();
  }

  private void init() {
    mJobListingServices = new JobListingServicesImpl();
    mCustomProgressBar = new CustomProgressBar(this);
    appDialogs = new AppDialogs(this);
    toolbar.setBackground(getResources().getDrawable(R.drawable.head_btm_bg));
    mUserSession = new UserSessionImpl();
    // Tapping the loading area clears the location filter, puts the label back to the default text
    // and reloads from page 1, so a filtered list returns to the full list for the dates.
    layLoadingJob.setOnClickListener(view -> {
      mCurrentPage = 1;
      jobtypeList.clear();
      locations = null;
      mTxtJobType.setText(getResources().getString(R.string.location));
      getEventListingData(mCurrentPage, stringArrayJobType, locations);
    });
  }

  /**
   * It SetToolbar
   */
  public void setToolbar() {
    mToolbarLayout = new ToolbarLayout(this);
    mToolbarLayout.setBackVisible(true);
    mToolbarLayout.setText(getResources().getString(R.string.detail));
    mToolbarLayout.setSettingsEnabled(false);
    mToolbarLayout.setToggleVisible(false);
  }

  /**
   * this is calling for setup recycleview here.
   */
  private void setUpRecycleView() {
    mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
    // The anonymous layout manager reports that vertical scrolling is always allowed.
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this) {
      @Override
      public boolean canScrollVertically() {
        return true;
      }
    };
    mIdCommonRecyclerView.setLayoutManager(mLayoutManager);
    mIdCommonRecyclerView.setItemAnimator(new DefaultItemAnimator());
    mIdCommonRecyclerView.setHasFixedSize(true);
    // The adapter is built on mEventResponses itself, so getEventListingData updates the rows by
    // changing that list and then notifying the adapter.
    mVacantGuardsListingAdapter = new VacantGuardsListingAdapter(this, mEventResponses);
    mIdCommonRecyclerView.setAdapter(mVacantGuardsListingAdapter);
    // Starts the first load with page 1, the empty id array and no locations.
    getEventListingData(mCurrentPage, stringArrayJobType, locations);
    mVacantGuardsListingAdapter.setOnItemClickListener(new GenericAdapter.OnItemClickListener<EventResponse>() {
      @Override
      public void onItemClick(View v, int position, EventResponse pagerItem) {
        switch (v.getId()) {
          case R.id.btnJoinEvent:
            // The progress bar is shown before the branches below; each branch hides it on its
            // callback, and the leave branch hides it before its confirmation dialog.
            mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
            if (mUserSession.getLoggedUserData() != null) {
              Map<String, Object> fields = new HashMap<>();
              if (mUserSession.getLoggedUserData() == null) {
                return;
              }
              // The request carries the logged user's id and the event id; the waiting-list
              // branches add an action to this same map.
              fields.put("user_id", mUserSession.getLoggedUserData().getUserId());
              fields.put("event_id", pagerItem.getEvent().getId());

              // The branches are tried in order: joining when the event's join status allows it,
              // then leaving, then adding to or removing from the waiting list depending on
              // whether the user is already on it.
              if (pagerItem.getLevelEvent().getJoin().getStatus()) {
                /** call api here*/
                mJobListingServices.joinEventApi(handler -> {
                  mCustomProgressBar.showHideProgressBar(false, null);
                  mSwiperefresh.setRefreshing(false);
                  if (handler.isExecuted()) {
                    appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
                    mCurrentPage = 1;
                    getEventListingData(mCurrentPage, stringArrayJobType, locations);
                  } else {
                    // On a failed call, paging is switched off and the server's message is shown.
                    mVacantGuardsListingAdapter.setMoreDataAvailable(false);
                    appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
                  }
                }, fields);
              } else if (pagerItem.getLevelEvent().getLeaveEvent()) {
                mCustomProgressBar.showHideProgressBar(false, null);
                new AppDialogs(VacantGuardsActivity.this).showInfoDialogBothButtons(getString(R.string.yes),
                        getResources().getString(R.string.leave_confirmation), new AppDialogs.DialogInfo() {
                          @Override
                          public void onPositiveButton(DialogInterface dialog, int which) {
                            mJobListingServices.leaveEventApi(handler -> {
                              mSwiperefresh.setRefreshing(false);
                              if (handler.isExecuted()) {
                                mCustomProgressBar.showHideProgressBar(false, null);
                                appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
                                mCurrentPage = 1;
                                getEventListingData(mCurrentPage, stringArrayJobType, locations);
                              } else {
                                // When the call fails with status 420 and the additional key
                                // "high_level", the server's message becomes a second yes/no
                                // question, and a yes repeats the leave through
                                // callLeaveAPI_HighLevel.
                                if (handler.getCodeStatus() == 420 && handler.getAdditionalKey().equals("high_level")) {
                                  mCustomProgressBar.showHideProgressBar(false, null);
                                  new AppDialogs(VacantGuardsActivity.this).showInfoDialogBothButtons(getString(R.string.yes),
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
                                  // Any other failure switches paging off and shows the message.
                                  mCustomProgressBar.showHideProgressBar(false, null);
                                  mVacantGuardsListingAdapter.setMoreDataAvailable(false);
                                  appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
                                }

                              }

                            }, fields);

                          }

                          @Override
                          public void onNegativeButton(DialogInterface dialog, int which) {

                          }
                        }, getResources().getString(R.string.no));
              } else if (pagerItem.getLevelEvent().getShowWaitinglist() && !pagerItem.getLevelEvent().getInWaitinglist()) {
                // The same endpoint serves both waiting-list branches; only the "action" value,
                // "add" or "remove", tells them apart.
                fields.put("action", "add");
                mJobListingServices.actionWaitingListApi(handler -> {
                  mCustomProgressBar.showHideProgressBar(false, null);
                  mSwiperefresh.setRefreshing(false);
                  if (handler.isExecuted()) {
                    appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
                    mCurrentPage = 1;
                    getEventListingData(mCurrentPage, stringArrayJobType, locations);
                  } else {
                    mVacantGuardsListingAdapter.setMoreDataAvailable(false);
                    appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
                  }
                }, fields);

              } else if (pagerItem.getLevelEvent().getShowWaitinglist() && pagerItem.getLevelEvent().getInWaitinglist()) {
                fields.put("action", "remove");
                mJobListingServices.actionWaitingListApi(handler -> {
                  mCustomProgressBar.showHideProgressBar(false, null);
                  mSwiperefresh.setRefreshing(false);
                  if (handler.isExecuted()) {
                    appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
                    mCurrentPage = 1;
                    getEventListingData(mCurrentPage, stringArrayJobType, locations);
                  } else {
                    mVacantGuardsListingAdapter.setMoreDataAvailable(false);
                    appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
                  }
                }, fields);

              }
            }
            break;
          case R.id.lay_click:
            Bundle bundle = new Bundle();
            // Passes the event id as "evId" to the participants screen.
            bundle.putString("evId", pagerItem.getEvent().getId());
            if (getApplicationContext() != null) {
              // Opens the participants screen only when the logged user's TL role ids contain the
              // session's user type; otherwise the tap does nothing.
              if (mUserSession.getLoggedUserData().getTlRoleIds().contains(mUserSession.getUserType())) {
                ChangeActivityHelper.changeActivity(VacantGuardsActivity.this, ParticipantsVolunteerActivity.class, false, bundle);
              }
            }
            break;
          case R.id.btnAddToCal:

            // Expects the date as year-month-day joined by '-', and the times as hour:minute
            // joined by ':'.
            String[] dt = pagerItem.getEvent().getDate().split("-");
            String[] sTime = pagerItem.getEvent().getFrom_time().split(":");
            Calendar beginTime = Calendar.getInstance();
            // The month is reduced by one because Calendar months count from zero.
            beginTime.set(Integer.parseInt(dt[0]), Integer.parseInt(dt[1]) - 1,
                    Integer.parseInt(dt[2]), Integer.parseInt(sTime[0]), Integer.parseInt(sTime[1]));

            String[] sTime1 = pagerItem.getEvent().getEnd_time().split(":");

            // The end time is built on the start's date, or on the next day when it is not after
            // the start (a shift past midnight).
            Calendar endTime = Calendar.getInstance();
            endTime.set(Integer.parseInt(dt[0]), Integer.parseInt(dt[1]) - 1,
                    Integer.parseInt(dt[2]), Integer.parseInt(sTime1[0]), Integer.parseInt(sTime1[1]));
            // For example, a start of 22:00 and an end of 06:00 first give 06:00 on the same day,
            // before the start, so the end moves to 06:00 the next day. An end equal to the start
            // also moves a full day ahead.
            if (!endTime.after(beginTime)) endTime.add(Calendar.DAY_OF_MONTH, 1);

            // Opens the device calendar's insert screen with the title, description, location and
            // times filled in and the event marked busy; the user confirms it there.
            Intent intent = new Intent(Intent.ACTION_INSERT)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.getTimeInMillis())
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis())
                    .putExtra(CalendarContract.Events.TITLE, pagerItem.getEvent().getTitle())
                    .putExtra(CalendarContract.Events.DESCRIPTION, pagerItem.getEvent().getDescription())
                    .putExtra(CalendarContract.Events.EVENT_LOCATION, pagerItem.getEvent().getLocation())
                    .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);
            startActivity(intent);
            break;
          default:
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("jobParticular", mEventResponses.get(position));
            if (getApplicationContext() != null) {

            }
            break;

        }
      }
    });

    // Pull-to-refresh always starts again from page 1.
    mSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        mCurrentPage = 1;
        // With locations selected, the refresh rebuilds the comma-joined id list. For example, ids
        // "3" and "7" give "3,7", which is passed instead of the kept locations.
        if (jobtypeList.size() != 0) {
        StringBuilder sb = new StringBuilder();
        ArrayList<String> stringArrayJobType = new ArrayList<>();
          for (int i = 0; i < jobtypeList.size(); i++) {
            stringArrayJobType.add(jobtypeList.get(i).getId());
            if (sb.length() > 0) {
              sb.append(',');
            }
            sb.append(jobtypeList.get(i).getId());
          }
          // Passes the freshly joined ids, which match what onActivityResult stored in locations
          // for the same selection.
          getEventListingData(mCurrentPage, VacantGuardsActivity.this.stringArrayJobType, sb);
        } else {
          getEventListingData(mCurrentPage, VacantGuardsActivity.this.stringArrayJobType, locations);

        }
      }

    });
  }

  /**
   * Repeats a leave after the user accepts the server's high-level question. It sends the same
   * fields map with "leave_high_level" set to "yes", then reloads page 1 on success or switches
   * off paging on failure.
   */
  private void callLeaveAPI_HighLevel(Map<String, Object> fields) {
    fields.put("leave_high_level", "yes");
    mJobListingServices.leaveEventApi(handler -> {
      mCustomProgressBar.showHideProgressBar(false, null);
      mSwiperefresh.setRefreshing(false);
      if (handler.isExecuted()) {
        appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
        mCurrentPage = 1;
        getEventListingData(1, stringArrayJobType, locations);
      } else {
        mVacantGuardsListingAdapter.setMoreDataAvailable(false);
        appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
      }
    }, fields);
  }

  /**
   * Loads the event listing for the selected dates and locations.
   *
   * @param currentPage
   */
  private void getEventListingData(final int currentPage, String[] jobType, StringBuilder locations) {
    // The request sends the logged user's member number, the dates from the intent and the
    // location filter; nothing is loaded when no user is logged in.
    Map<String, Object> fields = new HashMap<>();

    if (mUserSession.getLoggedUserData() != null) {
    fields.put("user_id", mUserSession.getLoggedUserData().getUserId());
    // The blocking progress bar appears only for a first-page load, so later pages load without
    // it.
    if (mCurrentPage == 1) {
      mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
    }
      mJobListingServices.eventListing(handler -> {
        mSwiperefresh.setRefreshing(false);
        if (handler.isExecuted()) {
          // A page-1 result replaces the list and later pages append to it. mCurrentPage then
          // advances, so the next load asks for the following page.
          if (mCurrentPage == 1) {
            mEventResponses.clear();
          }
          mCurrentPage++;
          // The handler's value is read as a list of EventResponse.
          ArrayList<EventResponse> eventListingArrays = (ArrayList) handler.getValue();
          // An empty page marks the end of the data, so the adapter stops asking for more.
          mVacantGuardsListingAdapter.setMoreDataAvailable(eventListingArrays.size() > 0);
          mEventResponses.addAll(eventListingArrays);
          // The empty message is based on the whole list, so it shows only when page 1 came back
          // empty.
          if (mEventResponses.size() == 0) {
            mTxtNoJobsAvailable.setVisibility(View.VISIBLE);
            mTxtNoJobsAvailable.setText("Listen er tom!");
          } else {
            mTxtNoJobsAvailable.setVisibility(View.GONE);
          }
          mVacantGuardsListingAdapter.notifyRefreshDataChanged();
          // On success the progress bar is hidden after a 1000 ms delay, while the failure path
          // hides it at once.
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              mCustomProgressBar.showHideProgressBar(false, getString(R.string.loading_));
            }
          }, 1000);


        } else {
          mCustomProgressBar.showHideProgressBar(false, null);
          mVacantGuardsListingAdapter.setMoreDataAvailable(false);
          appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
        }

      }, mUserSession.getLoggedUserData().getMemberNumber(), datesCome, locations);
    }
  }

  /**
   * Opens the location picker with every location and the current selection, and expects a result
   * under JOB_TYPE.
   */
  @OnClick({R.id.layJobType})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.layJobType:
        Bundle bundle_jobs = new Bundle();
        // The picker receives the list loaded by getLocationList, so it is empty if opened before
        // that call has finished.
        bundle_jobs.putSerializable("jobListingData", locTypeList);
        bundle_jobs.putSerializable("jobType", jobtypeList);
        bundle_jobs.putSerializable("classType", "job_list");
        ChangeActivityHelper.changeActivityForResult(VacantGuardsActivity.this, LocationTypeActivity.class, JOB_TYPE, bundle_jobs);
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results are read only when the picker returns OK with extras; cancelled or empty results
    // leave the filter as it was.
    if (resultCode == RESULT_OK) {
      Bundle bundle = data.getExtras();
      if (bundle != null) {
        switch (requestCode) {
        
          case JOB_TYPE:
            AppLogger.Logger.error(TAG, "//" + bundle.getSerializable("jobType").toString());
            // The returned selection replaces jobtypeList and must be a list of Jobtype_ under the
            // key "jobType".
            jobtypeList = (ArrayList<JobListingData.Jobtype_>) bundle.getSerializable("jobType");
            AppLogger.Logger.error(TAG, "////" + jobtypeList.toString());
            if (jobtypeList.size() >= 1) {
              // For example, three selected locations show "3-" followed by the selected text, and
              // none brings back the default location label.
              mTxtJobType.setText(jobtypeList.size() + "-" + getResources().getString(R.string.selected));
            } else if (jobtypeList.size() == 0) {
              mTxtJobType.setText(getResources().getString(R.string.location));
            }
            StringBuilder sb = new StringBuilder();
            ArrayList<String> stringArrayJobType = new ArrayList<>();

            // Builds the id array and the comma-joined string in one pass. For example, ids "3"
            // and "7" give the array [3, 7] and the string "3,7".
            for (int i = 0; i < jobtypeList.size(); i++) {
              stringArrayJobType.add(jobtypeList.get(i).getId());
              if (sb.length() > 0) {
                sb.append(',');
              }
              sb.append(jobtypeList.get(i).getId());
            }
            // Stores the ids in the field, so later reloads pass the same selection.
            this.stringArrayJobType = stringArrayJobType.toArray(new String[stringArrayJobType.size()]);
            mCurrentPage = 1;
            AppLogger.Logger.error(TAG, "arrayJObs>" + Arrays.toString(this.stringArrayJobType));
            // An empty selection loads with no locations, and a non-empty one with the comma-joined
            // ids, which the locations field keeps for the reloads after join, leave and the
            // waiting list.
            locations = stringArrayJobType.size() == 0 ? null : sb;
            if (stringArrayJobType.size() == 0) {
              getEventListingData(1, this.stringArrayJobType, locations);
            } else {
              getEventListingData(1, this.stringArrayJobType, sb);
            }
            break;
          
          default:
            break;
        }
      }
    }
    // The superclass is called last, for every request code and result.
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * It Save Location list Data in PojoClass
   */
  private void getLocationList() {
    Map<String, Object> fields = new HashMap<>();
    fields.put("user_id", mUserSession.getUserID());
    mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
    // The request is keyed by the logged user's id.
    mJobListingServices.locationListing(handler -> {
      if (handler.isExecuted()) {
        locTypeList = (ArrayList<JobListingData.Jobtype_>) handler.getValue();
      } else {
        appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
      }
    }, mUserSession.getLoggedUserData().getUserId());
  }

}
