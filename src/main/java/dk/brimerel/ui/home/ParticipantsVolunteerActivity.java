/*
 * Lists the participants of one event, whose id arrives in the "evId" extra, in a swipe-menu
 * RecyclerView. onCreate binds the views, and init sets up the session, service, progress bar and
 * dialogs. init then starts the participant request and attaches the adapter over mUserDetails.
 * When the response arrives, the callback appends the participants to mUserDetails and notifies
 * that adapter. A request is made only while a user is logged in.
 */
package dk.brimerel.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.FacebookSdk;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.smrv.SwipeMenuRecyclerView;

import dk.brimerel.R;
import dk.brimerel.ui.ApplicationInit;
import dk.brimerel.ui.customToolBar.ToolbarLayout;
import dk.brimerel.ui.getResponse.ParticipantsResponse;
import dk.brimerel.ui.getResponse.UserDetails;
import dk.brimerel.ui.home.adapters.ParticipantsListingAdapter;
import dk.brimerel.ui.services.impl.JobListingServicesImpl;
import dk.brimerel.ui.sessions.UserSession;
import dk.brimerel.ui.sessions.impl.UserSessionImpl;
import dk.brimerel.ui.utilities.AppDialogs;
import dk.brimerel.ui.utilities.CustomProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParticipantsVolunteerActivity extends AppCompatActivity {

  @BindView(R.id.toolbar)
  RelativeLayout toolbar;
  @BindView(R.id.txtNoJobsAvailable)
  TextView mTxtNoJobsAvailable;
  @BindView(R.id.id_common_recycler_view_participants)
  SwipeMenuRecyclerView mIdCommonRecyclerView;

  ParticipantsListingAdapter mParticipantsListingAdapter;
  /**
   * Shared with the adapter, so appending here and then calling notifyDataSetChanged updates the
   * screen.
   */
  ArrayList<UserDetails> mUserDetails = new ArrayList<>();

  UserSession mUserSession;
  private ImageLoader mImageLoader;
  private JobListingServicesImpl mJobListingServices;

  CustomProgressBar mCustomProgressBar;
  AppDialogs appDialogs;
  private ToolbarLayout mToolbarLayout;
  /**
   * Taken from the "evId" extra and passed as the id to volunteersListing.
   */
  String eventVolunteerId = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FacebookSdk.sdkInitialize(getApplicationContext());
    setContentView(R.layout.activity_participants_voluntear);
    ButterKnife.bind(this);
    // Needs the starting intent to carry extras; getExtras returns null when none were added, and
    // this line would then throw.
    eventVolunteerId = getIntent().getExtras().getString("evId");
    init();
    setToolbar();
  }

  private void init() {
    mImageLoader = ApplicationInit.getMyApplicationInstance().getImageLoader();
    mUserSession = new UserSessionImpl();
    mJobListingServices = new JobListingServicesImpl();
    mCustomProgressBar = new CustomProgressBar(this);
    appDialogs = new AppDialogs(this);
    toolbar.setBackground(getResources().getDrawable(R.drawable.head_btm_bg));
    VolunteersListingData();
    setUpRecycleView();
  }

  public void setToolbar() {
    mToolbarLayout = new ToolbarLayout(this);
    mToolbarLayout.setBackVisible(true);
    mToolbarLayout.setText(this.getResources().getString(R.string.detail));
    mToolbarLayout.setSettingsEnabled(false);
    mToolbarLayout.setToggleVisible(false);
  }

  private void VolunteersListingData() {
    Map<String, String> listJobsQueryParams = new HashMap<>();
    // With no logged-in user nothing is requested, so the list stays empty and the empty text is
    // not shown either.
    if (mUserSession.getLoggedUserData() != null) {
      listJobsQueryParams.put("user_id", mUserSession.getLoggedUserData().getUserId());
      mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
      mJobListingServices.volunteersListing(handler -> {

        // The progress bar is hidden before the result is examined, so it goes away on success and
        // on failure alike.
        mCustomProgressBar.showHideProgressBar(false, null);
        if (handler.isExecuted()) {
          // On success the value is expected to be a ParticipantsResponse, and its participant
          // list is added to the shared list.
          ParticipantsResponse mParticipantsResponse = (ParticipantsResponse) handler.getValue();
          List<UserDetails> mUserDetailsParticipants = mParticipantsResponse.getUserDetailsParticipants();
          mUserDetails.addAll(mUserDetailsParticipants);
          // Checked after the append, so the empty text appears only when the whole list is empty.
          if (mUserDetails.size() == 0) {
            mTxtNoJobsAvailable.setVisibility(View.VISIBLE);
            mTxtNoJobsAvailable.setText("Listen er tom!");
          } else
            mTxtNoJobsAvailable.setVisibility(View.GONE);
          mParticipantsListingAdapter.notifyDataSetChanged();
        } else {
          // On failure the server message is shown and the list is left as it was.
          appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok),
              handler.getMessage());

        }
      }, eventVolunteerId);
    }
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
    mIdCommonRecyclerView.setHasFixedSize(true);
    // The adapter holds mUserDetails itself, not a copy made here, so later appends reach it
    // through notifyDataSetChanged.
    mParticipantsListingAdapter = new ParticipantsListingAdapter(this, mUserDetails);
    mIdCommonRecyclerView.setAdapter(mParticipantsListingAdapter);
  }
}
