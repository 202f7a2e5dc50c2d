/*
 * Hosts the home screen: a single activity whose content area is swapped between job, calendar,
 * event, member, profile and login fragments through a right-side navigation drawer. On creation
 * it binds the views, wires the toolbar and drawer, and then calls init. For a logged-in user,
 * init runs only after the eligibility request returns. init picks the first fragment and fills
 * the parallel drawer text and icon arrays, and setupRecycleView builds the menu adapter from
 * those arrays. onMenuItemSelected maps a tapped position back to a fragment using the same
 * session, role and eligibility tests, so the two must list entries in the same order. Logging out
 * rebuilds the menu with the logged-out entries.
 */
package dk.brimerel.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import dk.brimerel.R;
import dk.brimerel.ui.ApplicationInit;
import dk.brimerel.ui.abstracts.BaseActivity;
import dk.brimerel.ui.customToolBar.ToolbarLayout;
import dk.brimerel.ui.home.adapters.NavigationMenuAdapter;
import dk.brimerel.ui.home.fragments.CreateJobFragment;
import dk.brimerel.ui.home.fragments.JobListingFragment;
import dk.brimerel.ui.home.fragments.LoginFragment;
import dk.brimerel.ui.home.fragments.MembersFragment;
import dk.brimerel.ui.home.fragments.MyEventFragment;
import dk.brimerel.ui.home.fragments.ProfileFragment;
import dk.brimerel.ui.home.fragments.VacantGuardsCalenderFragment;
import dk.brimerel.ui.interfaces.HeaderListener;
import dk.brimerel.ui.services.JobListingServices;
import dk.brimerel.ui.services.impl.JobListingServicesImpl;
import dk.brimerel.ui.sessions.UserSession;
import dk.brimerel.ui.sessions.impl.UserSessionImpl;
import dk.brimerel.ui.utilities.AppDialogs;
import dk.brimerel.ui.utilities.Constants;
import dk.brimerel.ui.utilities.CustomProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

import shiva.joshi.common.listeners.OnFragmentInteractionListener;

public class HomeActivity extends BaseActivity implements OnFragmentInteractionListener, NavigationMenuAdapter.MenuItemCallBack,HeaderListener
{
    /**
     * Filled from the resource array at bind time, but init replaces it with an array built for
     * the current session, and logout replaces it again.
     */
    @BindArray(R.array.drawer_menu_text)
    protected String[] mDrawerItemText;

    /**
     * Parallel to mDrawerItemText: both arrays always have the same length and order, and an index
     * into them is the position that onMenuItemSelected receives.
     */
    protected int[] mDrawerItemIcons;

    @BindView(R.id.id_common_recycler_view)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.home_drawer_layout)
    protected DrawerLayout mDrawerLayout;

    @BindView(R.id.toolbar)
    protected RelativeLayout mToolbar;

    private ToolbarLayout mToolbarLayout;

    private NavigationMenuAdapter mNavigationMenuAdapter;

    public static String mOpenedFragment;

    /**
     * These values equal the positions in the seven-entry menu; the shorter menus reuse positions
     * 0 to 3 directly.
     */
    static final int VIEW_JOBS_FRAGMENT = 0x00;
    static final int MINE_JOBS_FRAGMENT = 0x01;
    static final int CREATE_JOB_FRAGMENT = 0x02;
    static final int VACANT_GUARDS_FRAGMENT = 0x03;
    static final int MY_EVENT_FRAGMENT = 0x04;
    static final int MEMBER_FRAGMENT =0x05;
    static final int LOG_IN_FRAGMENT = 0x06;
    static final int INTEREST_FRAGMENT = 999;
    static final int PROFILE_FRAGMENT = 6342424;

    protected UserSession mUserSession;

    protected AppDialogs mAppDialogs;

    /**
     * Time of the last back press handled by the exit check, in milliseconds since the epoch; 0
     * until the first press.
     */
    private long mBackPressed;
    private static final int TIME_INTERVAL = 2000; // # milliseconds, desired time passed between two back presses.
    AppCompatImageView mImgToggle, mImgArrowBack;
    JobListingServices mJobListingServices;
    CustomProgressBar mCustomProgressBar;
    /**
     * Only the exact string "no" routes init to ProfileFragment; the default "Yes" and any other
     * value, including null, take the normal path.
     */
    String additionalKey = "Yes";
    /**
     * Stays false until an executed eligibility response reports status true; init and
     * onMenuItemSelected both read it to choose the menu layout.
     */
    private boolean isEligibility = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        // Binding must follow setContentView, because the bound views and the string array are
        // resolved from the inflated layout.
        ButterKnife.bind(this);

        mJobListingServices = new JobListingServicesImpl();
        mCustomProgressBar = new CustomProgressBar(this);

        // Needs the bound toolbar and drawer. mUserSession is assigned only afterwards, which
        // works because the toolbar's click handlers read it only when tapped.
        toolbar();

        getBundleData();

        mUserSession = new UserSessionImpl();

        mAppDialogs = new AppDialogs(this);

        setupNavigationDrawer();

     // Logged-in users wait for the eligibility response before init runs, so both the first
     // fragment and the menu depend on it; a failed call leaves the user not eligible.
     if(mUserSession.isLogin())
     {
         getEligibilityData();
     }
     else{
         init();
     }

    }

    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        // getSerializable yields null when the extras lack this key, so additionalKey can become
        // null here.
        additionalKey = (String) bundle.getSerializable("IS_ADDITIONAL_KEY");

    }


    private void init()
    {
        ApplicationInit.getMyApplicationInstance().getContext();
        new AppDialogs(this);
        // The comparison is case-sensitive and is written as "no".equals so that a null
        // additionalKey takes the normal path.
        if("no".equals(additionalKey))
        {
            changeFragment(ProfileFragment.newInstance(false));
        }
        else {
            if(mUserSession.isLogin())
            {
                // A user whose type appears in getTlRoleIds starts on the full job listing; any
                // other logged-in user starts on the vacant guards calendar.
                if (mUserSession.getLoggedUserData().getTlRoleIds().contains(mUserSession.getUserType()))
                {
                    changeFragment(JobListingFragment.newInstance(false));
                }

                else {

                    changeFragment(VacantGuardsCalenderFragment.newInstance(false));
                }
            } else {

                // Logged-out users start on the public job listing.
                changeFragment(JobListingFragment.newInstance(false));
            }
        }

        // Four menu layouts exist for logged-in users, chosen by the role test and the eligibility
        // flag, plus one for logged-out users. Each layout must match a switch in
        // onMenuItemSelected.
        if (mUserSession.isLogin())
        {

            if (mUserSession.getLoggedUserData().getTlRoleIds().contains(mUserSession.getUserType())) {
                if(isEligibility) {

                    // Seven entries in the order of the position constants, from
                    // VIEW_JOBS_FRAGMENT at 0 to LOG_IN_FRAGMENT at 6; both trailing event entries
                    // share one icon.
                    mDrawerItemIcons = new int[]{R.drawable.ic_view_all_jobs, R.drawable.ic_mine_jobs, R.drawable.ic_create_job,R.drawable.events,R.drawable.events,R.drawable.members_icon,R.drawable.ic_login};
                    mDrawerItemText = new String[]{getString(R.string.view_jobs), getString(R.string.mine_jobs), getString(R.string.create_new_job),getString(R.string.ledige_vagter),getString(R.string.mine_vagter),getString(R.string.members),getString(R.string.log_in)};


                    // The last slot shows log out or log in according to the session, and
                    // onMenuItemSelected applies the same test at that position.
                    if (mUserSession.isLogin()) {

                        mDrawerItemIcons[6] = R.drawable.ic_log_out;
                        mDrawerItemText[6] = getResources().getString(R.string.log_out);
                    } else {

                        mDrawerItemIcons[6] = R.drawable.ic_login;
                        mDrawerItemText[6] = getResources().getString(R.string.log_in);
                    }
                } else{

                    // Without eligibility the role's menu keeps only the three job entries, and
                    // the session entry moves to position 3.
                    mDrawerItemIcons = new int[]{R.drawable.ic_view_all_jobs, R.drawable.ic_mine_jobs, R.drawable.ic_create_job,R.drawable.ic_login};

                    mDrawerItemText = new String[]{getString(R.string.view_jobs), getString(R.string.mine_jobs), getString(R.string.create_new_job),getString(R.string.log_in)};

                    if (mUserSession.isLogin()) {

                        mDrawerItemIcons[3] = R.drawable.ic_log_out;
                        mDrawerItemText[3] = getResources().getString(R.string.log_out);
                    } else {

                        mDrawerItemIcons[3] = R.drawable.ic_login;
                        mDrawerItemText[3] = getResources().getString(R.string.log_in);
                    }
                }

            } else {

                if (isEligibility){
                    // Eligible users outside the role get the two guard entries, with the session
                    // entry at position 2.
                    mDrawerItemIcons = new int[]{R.drawable.events,R.drawable.events,R.drawable.ic_login};

                    mDrawerItemText = new String[]{getString(R.string.ledige_vagter),getString(R.string.mine_vagter),getString(R.string.log_in)};

                    if (mUserSession.isLogin()) {

                        mDrawerItemIcons[2] = R.drawable.ic_log_out;
                        mDrawerItemText[2] = getResources().getString(R.string.log_out);
                    } else {

                        mDrawerItemIcons[2] = R.drawable.ic_login;
                        mDrawerItemText[2] = getResources().getString(R.string.log_in);
                    }
                } else {
                    // A single session entry, so position 0 is the only one onMenuItemSelected
                    // handles for this case.
                    mDrawerItemIcons = new int[]{R.drawable.ic_login};

                    mDrawerItemText = new String[]{getString(R.string.log_in)};

                    if (mUserSession.isLogin()) {

                        mDrawerItemIcons[0] = R.drawable.ic_log_out;
                        mDrawerItemText[0] = getResources().getString(R.string.log_out);
                    } else {

                        mDrawerItemIcons[0] = R.drawable.ic_login;
                        mDrawerItemText[0] = getResources().getString(R.string.log_in);
                    }
                }

            }


        } else {

            // The logged-out menu has two entries: position 0 opens the job listing and position 1
            // opens the login fragment.
            mDrawerItemIcons = new int[]{R.drawable.ic_view_all_jobs, R.drawable.ic_login};

            mDrawerItemText = new String[]{getString(R.string.view_jobs),getString(R.string.log_in)};

            mDrawerItemIcons[1] = R.drawable.ic_login;
            mDrawerItemText[1] = getResources().getString(R.string.log_in);
        }

        // Must run after the arrays above are assigned, since the adapter is built from whatever
        // arrays the fields hold at this moment.
        setupRecycleView();
    }

    private void toolbar() {
        mToolbarLayout = new ToolbarLayout(this);
        mImgToggle = mToolbar.findViewById(R.id.imgToggle);
        mImgArrowBack = mToolbar.findViewById(R.id.imgArrowBack);
        mToolbarLayout.setDeleteVisible(false);
        mToolbarLayout.setEditVisible(false);

        // The drawer is attached at the END edge, and every closeDrawer call in this class uses
        // the same edge.
        mImgToggle.setOnClickListener(view -> mDrawerLayout.openDrawer(GravityCompat.END));
        // The toolbar back arrow is a session control here: it offers log out when logged in,
        // otherwise it shows the login fragment.
        mImgArrowBack.setOnClickListener(view -> {


            if (mUserSession.isLogin()) {
                logOutConfirmation();
            } else {
                changeFragment(LoginFragment.newInstance());
            }
        });
    }

    private void setupNavigationDrawer()
    {
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };

        // The drawer toggle only relays open and close events; its indicator is turned off because
        // the drawer is opened by the custom toggle image instead.
        mDrawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerToggle.syncState();
    }

    private void setupRecycleView()
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        if(mUserSession.isLogin()){
            if (mUserSession.getLoggedUserData().getTlRoleIds().contains(mUserSession.getUserType())) {
                // Every branch builds the adapter from the current text and icon arrays, with this
                // activity receiving the menu callbacks.
                mNavigationMenuAdapter = new NavigationMenuAdapter(this, mDrawerItemText, mDrawerItemIcons);
            }
            else{
                mNavigationMenuAdapter = new NavigationMenuAdapter(this, mDrawerItemText, mDrawerItemIcons);
            }
        }else{
            mNavigationMenuAdapter = new NavigationMenuAdapter(this, mDrawerItemText, mDrawerItemIcons);
        }


        mRecyclerView.setAdapter(mNavigationMenuAdapter);
    }

    @Override
    public void onChange(String title, Boolean back, Boolean toggle) {

        // Called by fragments through HeaderListener so that each fragment sets the shared
        // toolbar's title and its back and toggle buttons.
        mToolbarLayout.setBackVisible(back);
        mToolbarLayout.setToggleVisible(toggle);
        mToolbarLayout.setText(title);

    }

    @Override
    public void onFragmentInteraction(Fragment fragment) {
        changeFragment(fragment);
        // Refreshes the menu after the fragment swap so the adapter redraws from its current data.
        mNavigationMenuAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMenuItemSelected(int position, View view) {
        // The nesting mirrors init: session, then eligibility, then the role test. A position
        // means a different entry in each layout, so changing one side needs the same change on
        // the other.
        if (mUserSession.isLogin()) {
            if (isEligibility) {
                if (mUserSession.getLoggedUserData().getTlRoleIds().contains(mUserSession.getUserType())) {
                    switch (position) {

                        case VIEW_JOBS_FRAGMENT:

                            changeFragment(JobListingFragment.newInstance(false));
                            break;
                        case MINE_JOBS_FRAGMENT:
                            if (mUserSession.isLogin()) {
                                changeFragment(JobListingFragment.newInstance(true));
                            } else {
                                pleaseLoginConfirmation();
                            }
                            break;
                        case CREATE_JOB_FRAGMENT:
                            if (mUserSession.isLogin()) {
                                changeFragment(CreateJobFragment.newInstance());
                            } else {
                                pleaseLoginConfirmation();
                            }
                            break;
                        case VACANT_GUARDS_FRAGMENT:
                            if (mUserSession.isLogin()) {
                                changeFragment(VacantGuardsCalenderFragment.newInstance(true));
                            } else {
                                pleaseLoginConfirmation();
                            }
                            break;
                        case MY_EVENT_FRAGMENT:
                            if (mUserSession.isLogin()) {
                                changeFragment(MyEventFragment.newInstance(true));
                            } else {
                                pleaseLoginConfirmation();
                            }
                            break;
                        case MEMBER_FRAGMENT:
                            if (mUserSession.isLogin()) {
                                changeFragment(MembersFragment.newInstance(true));
                            } else {
                                pleaseLoginConfirmation();
                            }
                            break;
                        case LOG_IN_FRAGMENT:
                            if (mUserSession.isLogin()) {
                                logOutConfirmation();
                            } else {
                                changeFragment(LoginFragment.newInstance());
                            }
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            if (mUserSession.isLogin()) {
                                changeFragment(VacantGuardsCalenderFragment.newInstance(true));
                            } else {
                                pleaseLoginConfirmation();
                            }

                            break;
                        case 1:
                            if (mUserSession.isLogin()) {
                                changeFragment(MyEventFragment.newInstance(true));
                            } else {
                                pleaseLoginConfirmation();
                            }
                            break;
                        case 2:

                            if (mUserSession.isLogin()) {
                                logOutConfirmation();
                            } else {
                                changeFragment(LoginFragment.newInstance());
                            }
                            break;

                    }
                }
            } else
                {

                if (mUserSession.getLoggedUserData().getTlRoleIds().contains(mUserSession.getUserType())) {

                    switch (position) {
                        case VIEW_JOBS_FRAGMENT:

                            changeFragment(JobListingFragment.newInstance(false));
                            break;
                        case MINE_JOBS_FRAGMENT:
                            if (mUserSession.isLogin()) {
                                changeFragment(JobListingFragment.newInstance(true));
                            } else {
                                pleaseLoginConfirmation();
                            }
                            break;
                        case CREATE_JOB_FRAGMENT:
                            if (mUserSession.isLogin()) {
                                changeFragment(CreateJobFragment.newInstance());
                            } else {
                                pleaseLoginConfirmation();
                            }
                            break;
                        // Position 3 is the session entry of the four-entry menu built in init.
                        case 3:
                            if (mUserSession.isLogin()) {
                                logOutConfirmation();
                            } else {
                                changeFragment(LoginFragment.newInstance());
                            }
                            break;
                    }

                } else {

                    // In the one-entry menu, position 0 is the session entry, not the job listing
                    // that the constant's name suggests.
                    switch (position) {
                        case VIEW_JOBS_FRAGMENT:
                            if (mUserSession.isLogin()) {
                                logOutConfirmation();
                            } else {
                                changeFragment(LoginFragment.newInstance());
                            }
                            break;
                    }

                }
            }
        } else {
            // In the logged-out menu, position 1, which equals MINE_JOBS_FRAGMENT, is the log in
            // entry.
            switch (position) {

                case VIEW_JOBS_FRAGMENT:

                    changeFragment(JobListingFragment.newInstance(false));
                    break;

                case MINE_JOBS_FRAGMENT:
                    if (mUserSession.isLogin()) {
                        logOutConfirmation();
                    } else {
                        changeFragment(LoginFragment.newInstance());
                    }
                    break;
            }
        }


        // Runs after every selection, including positions no case handles, so a tap always closes
        // the drawer.
        mDrawerLayout.closeDrawer(GravityCompat.END);
    }

    private void logOutConfirmation() {
        mAppDialogs.showInfoDialogBothButtons(getString(R.string.log_out),
                getString(R.string.logout_confirmation_text),
                new AppDialogs.DialogInfo() {
                    @Override
                    public void onPositiveButton(DialogInterface dialog, int which) {
                        // On confirmation the arrays are reset to the two-entry logged-out menu
                        // before the session ends, so the rebuilt adapter matches the logged-out
                        // switch in onMenuItemSelected.
                        mDrawerItemIcons = new int[]{R.drawable.ic_view_all_jobs, R.drawable.ic_login};

                        mDrawerItemText = new String[]{getString(R.string.view_jobs), getString(R.string.log_in)};

                        mDrawerItemIcons[1] = R.drawable.ic_login;
                        mDrawerItemText[1] = getResources().getString(R.string.log_in);

                        mUserSession.logout();
                        mDrawerLayout.closeDrawer(GravityCompat.END);
                        // This refreshes the old adapter; setupRecycleView below then installs a
                        // new one, now taking the logged-out branch because the session has ended.
                        mNavigationMenuAdapter.notifyDataSetChanged();

                        changeFragment(JobListingFragment.newInstance(false));

                        setupRecycleView();
                    }

                    @Override
                    public void onNegativeButton(DialogInterface dialog, int which) {

                    }
                }, getResources().getString(R.string.delete));
    }

    private void pleaseLoginConfirmation() {
        mAppDialogs.showInfoDialogBothButtons(getString(R.string.log_in),
                getString(R.string.please_login_in),
                new AppDialogs.DialogInfo() {
                    @Override
                    public void onPositiveButton(DialogInterface dialog, int which) {

                        // Confirming shows the login fragment; declining leaves the current screen
                        // unchanged.
                        changeFragment(LoginFragment.newInstance());
                    }

                    @Override
                    public void onNegativeButton(DialogInterface dialog, int which) {

                    }
                }, getString(R.string.delete));
    }


    @Override
    public void onBackPressed() {
        // While the back arrow is visible, the system back key behaves exactly like tapping that
        // arrow.
        if (mImgArrowBack.getVisibility() == View.VISIBLE) {
            if (mUserSession.isLogin()) {
                logOutConfirmation();
            } else {
                changeFragment(LoginFragment.newInstance());
            }
        } else {
            // Two presses within TIME_INTERVAL show the exit dialog. For example, a first press at
            // 10000 ms finds 0 + 2000 not greater than 10000, so it only records 10000. A second
            // press at 11500 ms finds 12000 greater than 11500 and shows the dialog.
            if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
                Constants.showExitConfirmation(this);
            }
            // The time is recorded on every press, so each press opens a new two-second window.
            mBackPressed = System.currentTimeMillis();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are passed on to every fragment the manager holds, so a fragment that started an
        // activity gets its result through this activity.
        for (Fragment fragment: getSupportFragmentManager().getFragments()) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            } else {
                CreateJobFragment createJobFragment = new CreateJobFragment();
                createJobFragment.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    private void getEligibilityData() {
        mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
        // Hides the progress bar and runs init on both outcomes; only an executed response can
        // make the user eligible.
        mJobListingServices.UserEligibility(mUserSession.getLoggedUserData().getUserId(),
                responseValue -> {
                    if (responseValue.isExecuted()) {
                        mCustomProgressBar.showHideProgressBar(false, null);
                        // The response value is read through its string form, so the parse depends
                        // only on that text being a JSON object.
                        String json = responseValue.getValue().toString();
                        JSONObject reader = null;
                        try {
                            reader = new JSONObject(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            // toString makes both a boolean true and the string "true" match. A
                            // missing status key throws JSONException inside get; the catch then
                            // leaves isEligibility at its previous value, which is false on first
                            // load.
                            if (reader != null && reader.get("status").toString().equals("true")) {
                                isEligibility = true;
                            } else {
                                isEligibility = false;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // init runs after the flag is set, so the first fragment and the drawer
                        // menu reflect this response.
                        init();
                    } else {
                        mCustomProgressBar.showHideProgressBar(false, null);
                        init();
                    }

                });
    }

    /**
     * Empty override: changes in pointer capture are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }


}
