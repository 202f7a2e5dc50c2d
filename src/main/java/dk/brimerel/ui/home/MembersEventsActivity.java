/*
 * Shows the events for one volunteer id, passed in the "evId" extra, and lets the user narrow the
 * list by location. onCreate binds the views, and init starts the first event request.
 * setUpRecycleView attaches an adapter that shares the mEventData list, and getLocationList
 * fetches the selectable locations into locTypeList. Tapping layJobType opens LocationTypeActivity
 * with the known locations and the current selection. onActivityResult then joins the returned ids
 * into a comma-separated string, empties mEventData and requests the events again. The response
 * callbacks update mEventData in place and notify the adapter, so the list and the adapter must
 * stay the same instance.
 */
package dk.brimerel.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tubb.smrv.SwipeMenuRecyclerView;

import dk.brimerel.R;
import dk.brimerel.ui.customToolBar.ToolbarLayout;
import dk.brimerel.ui.getResponse.JobListingData;
import dk.brimerel.ui.getResponse.MemberEventsData;
import dk.brimerel.ui.home.adapters.MembersEventListingAdapter;
import dk.brimerel.ui.services.JobListingServices;
import dk.brimerel.ui.services.impl.JobListingServicesImpl;
import dk.brimerel.ui.sessions.UserSession;
import dk.brimerel.ui.sessions.impl.UserSessionImpl;
import dk.brimerel.ui.utilities.AppDialogs;
import dk.brimerel.ui.utilities.CustomProgressBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import shiva.joshi.common.helpers.ChangeActivityHelper;
import shiva.joshi.common.logger.AppLogger;

public class MembersEventsActivity extends AppCompatActivity {

  private static final String TAG = "MembersEventsActivity";
  Unbinder unbinder;
  @BindView(R.id.toolbar)
  RelativeLayout toolbar;
  @BindView(R.id.txtJobType)
  TextView mTxtJobType;
  @BindView(R.id.id_common_recycler_view_myevent)
  SwipeMenuRecyclerView mIdCommonRecyclerView;
  @BindView(R.id.txtNoJobsAvailable)
  TextView mTxtNoJobsAvailable;
  @BindView(R.id.layLoadingJob)
  RelativeLayout layLoadingJob;

  /**
   * The adapter is built on this very list, so clearing or appending here and then calling
   * notifyDataSetChanged is how the screen is refreshed.
   */
  ArrayList<MemberEventsData> mEventData = new ArrayList<>();
  MembersEventListingAdapter mMembersEventListingAdapter;
  JobListingServices mJobListingServices;

  CustomProgressBar mCustomProgressBar;
  AppDialogs appDialogs;

  private ToolbarLayout mToolbarLayout;
  private int mCurrentPage = 1;
  /**
   * Request code that lets onActivityResult recognise the answer coming back from
   * LocationTypeActivity.
   */
  private int JOB_TYPE = 111;
  boolean isMineJobs;
  UserSession mUserSession;
  String[] stringArrayJobType = {};
   /**
    * Every location the user can pick from, filled by getLocationList and handed to the picker.
    */
   ArrayList<JobListingData.Jobtype_> locTypeList = new ArrayList<>();
   /**
    * The locations currently chosen; sent to the picker so it can show them and replaced by
    * whatever the picker returns.
    */
   ArrayList<JobListingData.Jobtype_> jobtypeList = new ArrayList<>();
  /**
   * Filled from the "evId" extra and sent with every event request.
   */
  String volunteerId = "";
  StringBuilder sb;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FacebookSdk.sdkInitialize(getApplicationContext());
    setContentView(R.layout.activity_members_events);
    ButterKnife.bind(this);
    // Needs the starting intent to carry extras; getExtras returns null when none were added, and
    // this line would then throw.
    volunteerId = getIntent().getExtras().getString("evId");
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
    MyEventListingData(mCurrentPage, sb);

    // Resets the selection and puts the label back to the plain location text. It empties the list
    // and redraws before requesting again, because the request appends its result.
    layLoadingJob.setOnClickListener(v -> {
      mCurrentPage = 1;
      jobtypeList.clear();
      mTxtJobType.setText(getResources().getString(R.string.location));
      mEventData.clear();
      mMembersEventListingAdapter.notifyDataSetChanged();
      MyEventListingData(mCurrentPage, sb);
    });
  }

  public void setToolbar() {
    mToolbarLayout = new ToolbarLayout(this);
    mToolbarLayout.setBackVisible(true);
    mToolbarLayout.setText(this.getResources().getString(R.string.detail));
    mToolbarLayout.setSettingsEnabled(false);
    mToolbarLayout.setToggleVisible(false);
  }

  private void setUpRecycleView() {
    // This manager permits vertical scrolling unconditionally.
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this) {
      @Override
      public boolean canScrollVertically() {
        return true;
      }
    };
    mIdCommonRecyclerView.setLayoutManager(mLayoutManager);
    mIdCommonRecyclerView.setItemAnimator(new DefaultItemAnimator());
    // Tells the RecyclerView that changes to the item list do not change its own size.
    mIdCommonRecyclerView.setHasFixedSize(true);
    mMembersEventListingAdapter = new MembersEventListingAdapter(this, mEventData);
    mIdCommonRecyclerView.setAdapter(mMembersEventListingAdapter);
  }

  /**
   * Appends the response to mEventData instead of replacing it, so callers clear the list first
   * when they want fresh results. locations holds comma-separated location ids.
   */
  private void MyEventListingData(int mCurrentPage, StringBuilder locations) {
    // The progress bar stays up until the callback runs; both branches hide it.
    mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
    mJobListingServices.viewMembersEvents(volunteerId, locations, handler -> {
      if (handler.isExecuted()) {
        mCustomProgressBar.showHideProgressBar(false, null);
        String jsonObjectString = handler.getValue().toString();
        Gson mGson = new Gson();
        // A TypeToken is needed because List<MemberEventsData> loses its element type at runtime,
        // and Gson needs it to build the elements.
        Type typeOfObject = new TypeToken<List<MemberEventsData>>() {
        }.getType();
        List<MemberEventsData> mMyEventData = mGson.fromJson(jsonObjectString, typeOfObject);
        mEventData.addAll(mMyEventData);
        // Checked after the append, so the empty text appears only when the whole list holds
        // nothing.
        if (mEventData.size() == 0) {
          mTxtNoJobsAvailable.setVisibility(View.VISIBLE);
          mTxtNoJobsAvailable.setText("Listen er tom!");
        } else
          mTxtNoJobsAvailable.setVisibility(View.GONE);
        mMembersEventListingAdapter.notifyDataSetChanged();
      } else {
        appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
        mCustomProgressBar.showHideProgressBar(false, null);
      }
    });
  }


  @OnClick({ R.id.layJobType})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.layJobType: {
        Bundle mBundle = new Bundle();
        // The picker receives all locations, the current selection and the fixed marker "job_list"
        // under these keys.
        mBundle.putSerializable("jobListingData", locTypeList);
        mBundle.putSerializable("jobType", jobtypeList);
        mBundle.putSerializable("classType","job_list");
        // Started with JOB_TYPE so that the result comes back to onActivityResult.
        ChangeActivityHelper.changeActivityForResult(this, LocationTypeActivity.class, JOB_TYPE, mBundle);
      }
      break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
    // Only an OK result with extras and the JOB_TYPE request code is handled; super is called in
    // every case.
    if ((resultCode == RESULT_OK)) {
      final Bundle myBundle = data.getExtras();
      if (myBundle != null) {
        if (requestCode == JOB_TYPE) {
          AppLogger.Logger.error(TAG, "//" + myBundle.getSerializable("jobType").toString());
          // The returned selection replaces the field, so the next picker launch starts from it.
          jobtypeList = (ArrayList<JobListingData.Jobtype_>) myBundle.getSerializable("jobType");
          AppLogger.Logger.error(TAG, "////" + jobtypeList.toString());
          // For example, two chosen locations give "2-" followed by the selected string; none
          // gives the location text again.
          if (jobtypeList.size() >= 1) {
            mTxtJobType.setText(jobtypeList.size() + "-" + getResources().getString(R.string.selected));
          } else if (jobtypeList.size() == 0) {
            mTxtJobType.setText(getResources().getString(R.string.location));
          }
          StringBuilder sb = new StringBuilder();
          ArrayList<String> list = new ArrayList<String>();
          for (int i = 0; i < jobtypeList.size(); i++) {
            list.add(jobtypeList.get(i).getId());
            // A comma is added only once sb already holds an id, so ids "4" and "9" give "4,9",
            // with no leading or trailing comma.
            if (sb.length() > 0)
              sb.append(','); // put comma between group words
            sb.append((jobtypeList.get(i).getId()));
          }
          // This array is used only for the log line below.
          stringArrayJobType = list.toArray(new String[list.size()]);
          mCurrentPage = 1;
          AppLogger.Logger.error(TAG, "arrayJObs>" + Arrays.toString(stringArrayJobType));
          // Emptied before the request because MyEventListingData appends; otherwise the old
          // events would stay above the filtered ones.
          mEventData.clear();
          mMembersEventListingAdapter.notifyDataSetChanged();
          MyEventListingData(1, sb);
        }
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }
  private void getLocationList() {
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("user_id",mUserSession.getUserID());
    mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
    // Asks for the locations of the logged-in user's id. A success replaces locTypeList, and a
    // failure leaves it as it was and shows the server message.
    mJobListingServices.locationListing(handler -> {

      mCustomProgressBar.showHideProgressBar(false, null);
      if (handler.isExecuted()) {
        locTypeList = (ArrayList<JobListingData.Jobtype_>) handler.getValue();

      } else {
        appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok),
                handler.getMessage());

      }
    },mUserSession.getLoggedUserData().getUserId());
  }
}
