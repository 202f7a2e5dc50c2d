/*
 * Shows and edits the logged-in user's profile: name, email, description, and the chosen job types
 * and work weeks. When the view is created, the fragment builds the service, progress bar, dialogs
 * and session, sets which sections are visible, and loads the profile. The load callback matches
 * the stored ids against the catalogs to fill the labels and the comma-joined id strings. The two
 * picker rows open activities for a result; a result replaces the local selection, which is sent
 * only when Update is pressed and is then reloaded. Delete asks for confirmation, then deletes the
 * profile, logs out and restarts at the home activity in a fresh task.
 */
package dk.brimerel.ui.home.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import dk.brimerel.R;
import dk.brimerel.ui.getResponse.JobListingData;
import dk.brimerel.ui.getResponse.ProfileData;
import dk.brimerel.ui.getResponse.User_Data;
import dk.brimerel.ui.home.HomeActivity;
import dk.brimerel.ui.home.JobTypeActivity;
import dk.brimerel.ui.home.JobWeeksActivity;
import dk.brimerel.ui.interfaces.HeaderListener;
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
import java.util.Objects;

import shiva.joshi.common.helpers.ChangeActivityHelper;
import shiva.joshi.common.listeners.OnFragmentInteractionListener;
import shiva.joshi.common.logger.AppLogger;

public class ProfileFragment extends Fragment implements View.OnClickListener {
    private OnFragmentInteractionListener mListener;
    private static final String TAG = ProfileFragment.class.getSimpleName();
    private HeaderListener mTitleListener;
    private CustomProgressBar mCustomProgressBar;
    /**
     * Holds the view bindings made in onCreateView; its unbind clears the bound view fields and
     * the click listeners.
     */
    Unbinder unbinder;
    JobListingServices mJobListingServices;
    /**
     * Last loaded profile response, null until a load succeeds; both pickers receive it under the
     * key jobListingData.
     */
    User_Data user_data;
    /**
     * Ids of the job types and work weeks stored on the server, as last loaded; each load replaces
     * these lists whole.
     */
    List<String> selectedJobs = new ArrayList<>();
    List<String> selectedWeeks = new ArrayList<>();

    /**
     * Catalog entries whose ids appear in selectedJobs, or the job-type picker's latest result;
     * the picker receives this list as its preselection.
     */
    List<JobListingData.Jobtype_> JobsTypeSelected = new ArrayList<>();
    /**
     * Full job-type catalog from the last load, searched by id to resolve selectedJobs.
     */
    List<JobListingData.Jobtype_> JobsType = new ArrayList<>();
    List<JobListingData.Jobtype_> selectionJobsType = new ArrayList<>();


    /**
     * The work-week catalog and the entries matching the stored or picked week ids, used the same
     * way as the job-type lists.
     */
    List<JobListingData.Workweek_> Weeks = new ArrayList<>();
    List<JobListingData.Workweek_> WeeksSelected = new ArrayList<>();
    List<JobListingData.Workweek_> selectionWeeksSelected = new ArrayList<>();

    UserSession mUserSession;
    @BindView(R.id.txtUserName)
    TextView txtUserName;
    @BindView(R.id.txtEmail)
    TextView txtEmail;
    @BindView(R.id.edtDescription)
    EditText edtDescription;
    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    @BindView(R.id.llWeek)
    LinearLayout llWeek;
    @BindView(R.id.llArea)
    LinearLayout llArea;
    @BindView(R.id.layJobType)
    RelativeLayout mLayJobType;
    @BindView(R.id.layJobWeeks)
    RelativeLayout mLayJobWeeks;
    @BindView(R.id.txtJobType)
    TextView txtJobType;
    @BindView(R.id.txtJobWeek)
    TextView txtJobWeek;
    private int mCurrentPage = 1;
    AppDialogs mAppDialogs;
    /**
     * Request codes that let onActivityResult tell the job-type picker's result (111) from the
     * week picker's (222).
     */
    private int JOB_TYPE = 111;
    private int JOB_WEEKS = 222;
    public ProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the flag under the key isProfile in the fragment arguments, which the system keeps
     * when it recreates the fragment.
     */
    public static ProfileFragment newInstance(boolean isProfile) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putBoolean("isProfile", isProfile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to container to the fragment manager.
        View view = inflater.inflate(R.layout.activity_profile, container, false);
        // Fills the @BindView fields and wires the click listeners; init and getProfile read these
        // fields, so binding must come first.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mTitleListener != null)
            mTitleListener.onChange(getString(R.string.profile), false, true);
        // init must run before getProfile, which uses the session, progress bar and service that
        // init creates.
        init();
        listeners();
        getProfile();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener, or attaching fails with
        // a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        // The host must also implement HeaderListener; otherwise this cast throws
        // ClassCastException.
        mTitleListener = (HeaderListener) context;
    }

    private void listeners() {
        // Replaces the debouncing listener that the binding put on btnUpdate with the fragment
        // itself.
        btnUpdate.setOnClickListener(this);

    }

    private void init() {
        mJobListingServices = new JobListingServicesImpl();
        mCustomProgressBar = new CustomProgressBar(getActivity());
        mAppDialogs = new AppDialogs(getActivity());
        mUserSession = new UserSessionImpl();

        Log.e("getUserType", mUserSession.getUserType().toString());
        // Team leader roles do not see the area and week sections
        if (mUserSession.getLoggedUserData().getTlRoleIds().contains(mUserSession.getUserType())) {
            llArea.setVisibility(View.GONE);
            llWeek.setVisibility(View.GONE);
        } else {
            llArea.setVisibility(View.VISIBLE);
            llWeek.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Receives the clicks that the binding routes from the two picker rows and the delete button,
     * and the direct clicks on btnUpdate.
     */
    @OnClick({R.id.layJobType, R.id.layJobWeeks, R.id.btnUpdate, R.id.btnDeleteProfile})
    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            // Opens the job-type picker for a result, passing the loaded profile, the source
            // marker profile and the current selected entries; the choice comes back in
            // onActivityResult under JOB_TYPE.
            case R.id.layJobType:
                bundle = new Bundle();
                bundle.putSerializable("jobListingData", user_data);
                bundle.putSerializable("classType", "profile");
                bundle.putSerializable("jobType", (Serializable) JobsTypeSelected);
                ChangeActivityHelper.changeActivityForResultByFragment(this, JobTypeActivity.class, JOB_TYPE, bundle);
                break;
            // Same as the job-type row, for work weeks, with the result returned under JOB_WEEKS.
            case R.id.layJobWeeks:
                bundle = new Bundle();
                bundle.putSerializable("jobListingData", user_data);
                bundle.putSerializable("jobWeeks", (Serializable) WeeksSelected);
                bundle.putSerializable("classType", "profile");
                ChangeActivityHelper.changeActivityForResultByFragment(this, JobWeeksActivity.class, JOB_WEEKS, bundle);
                break;
            case R.id.btnUpdate:
                updateProfile();
                break;
            case R.id.btnDeleteProfile:
                showConfirmationDialog();
                break;
        }

    }

    /**
     * Fetches the profile for the session's user id and fills the name, email, description and
     * both selection labels; it also resets the id strings that updateProfile sends.
     */
    private void getProfile() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mUserSession.getUserID());
        mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
        mJobListingServices.getProfile(handler -> {
            // The progress bar is hidden before the isAdded check, so it is dismissed even after
            // the fragment has been removed.
            mCustomProgressBar.showHideProgressBar(false, null);
            // A fragment that was left has no resources to read and shows nothing.
            if (!isAdded()) return;
            if (handler.isExecuted()) {
                user_data = (User_Data) handler.getValue();
                ProfileData profileData = user_data.getUser_data();
                selectedJobs = user_data.getSelected_jobtypes();
                selectedWeeks = user_data.getSelected_workweeks();
                JobsType = user_data.getJobtypes();
                Weeks = user_data.getWorkweeks();
                // When the server sends no list, the previous selection, id string and label stay
                // as they were.
                if (selectedJobs != null) {

                    JobsTypeSelected.clear();
                    // The stored ids are what an update sends until a picker result replaces them.
                    selectionJobType = TextUtils.join(",", selectedJobs);
                    // Matches each stored id against the catalog with a nested scan: an id with no
                    // entry is dropped and a repeated id adds its entry twice. For example, ids 4
                    // and 9 with a catalog of 4, 7 and 9 give the entries 4 and 9.
                    for (int s = 0; s < selectedJobs.size(); s++)
                        for (int d = 0; d < JobsType.size(); d++)
                            if (selectedJobs.get(s).equals(JobsType.get(d).getId())) {
                                JobsTypeSelected.add(JobsType.get(d));
                            }



                    // The label counts stored ids, not matched entries: one id shows that type's
                    // title, or leaves the label unchanged if nothing matches; three ids show 3-
                    // followed by the selected string; none shows the placeholder.
                    if (selectedJobs.size() != 0) {
                        if (selectedJobs.size() == 1) {
                            for (int s = 0; s < selectedJobs.size(); s++)
                                for (int d = 0; d < JobsType.size(); d++)
                                    if (selectedJobs.get(s).equals(JobsType.get(d).getId())) {
                                        txtJobType.setText(JobsType.get(d).getTitle());
                                    }
                        } else {
                            txtJobType.setText(selectedJobs.size() + "-" + getResources().getString(R.string.selected));

                        }
                    } else {
                        txtJobType.setText(getResources().getString(R.string.job_type));

                    }

                }

                // Work weeks follow the same matching and labelling rules as job types.
                if (selectedWeeks != null) {

                    WeeksSelected.clear();
                    selectionJobWeek = TextUtils.join(",", selectedWeeks);
                    for (int s = 0; s < selectedWeeks.size(); s++)
                        for (int d = 0; d < Weeks.size(); d++)
                            if (selectedWeeks.get(s).equals(Weeks.get(d).getId())) {
                                WeeksSelected.add(Weeks.get(d));


                            }



                    if (selectedWeeks.size() != 0) {
                        if (selectedWeeks.size() == 1) {
                            for (int s = 0; s < selectedWeeks.size(); s++)
                                for (int d = 0; d < Weeks.size(); d++)
                                    if (selectedWeeks.get(s).equals(Weeks.get(d).getId())) {
                                        txtJobWeek.setText(Weeks.get(d).getTitle());
                                    }
                        } else {
                            txtJobWeek.setText(selectedWeeks.size() + "-" + getResources().getString(R.string.selected));
                        }
                    } else {
                        txtJobWeek.setText(getResources().getString(R.string.job_week));
                    }

                }
                txtUserName.setText(profileData.getName());
                txtEmail.setText(profileData.getEmail());
                edtDescription.setText(profileData.getDescription());
            } else {
                // On failure the server message is shown and the fields keep their previous
                // contents.
                mAppDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
            }
        }, map);
    }

    /**
     * Ids from the last job-type picker result, kept only to build selectionJobType.
     */
    String[] stringArrayJobType = new String[0];

    /**
     * Sends the description, the comma-joined ids of the selection (as loaded, or from the latest
     * picker results) and the user type. On success the profile is reloaded, so the labels show
     * what the server stored rather than the local picks.
     */
    private void updateProfile() {
        Map<String, Object> map = new HashMap<>();

        map.put("description", edtDescription.getText().toString());
        // These strings come from the last load or picker result, whichever came later; before any
        // load they are sent empty.
        map.put("jobtype", selectionJobType);
        map.put("jobweeks", selectionJobWeek);
        map.put("platform", "app");
        map.put("user_id", mUserSession.getUserID());

        // The session's user type is sent together with the profile fields.
        map.put("memba_MemberPrimaryTitleId", mUserSession.getUserType());
        mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
        mJobListingServices.updateProfile(handler -> {
            mCustomProgressBar.showHideProgressBar(false, null);
            if (!isAdded()) return;

            if (handler.isExecuted()) {
                getProfile();
            } else {
                mAppDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
            }
        }, map);
    }

    String[] stringArrayWeekType = new String[0];
    /**
     * Comma-joined ids sent by updateProfile; written by getProfile and onActivityResult, and
     * empty until either runs.
     */
    String selectionJobType="";
    String selectionJobWeek="";

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A cancelled picker leaves the selection, labels and id strings untouched; only an OK
        // result carrying extras is applied.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (requestCode == JOB_TYPE) {
                    AppLogger.Logger.error(TAG, "//" + bundle.getSerializable("jobType").toString());
                    // The picker's list replaces the field outright, so it becomes the
                    // preselection passed the next time the picker opens.
                    JobsTypeSelected = (ArrayList<JobListingData.Jobtype_>) bundle.getSerializable("jobType");
                    AppLogger.Logger.error(TAG, "////" + selectionJobsType.toString());
                    // Unlike after a load, this label counts the returned entries; for example,
                    // two entries show 2- followed by the selected string.
                    if (JobsTypeSelected.size() == 1) {
                        txtJobType.setText(JobsTypeSelected.get(0).getTitle());
                    } else if (JobsTypeSelected.size() > 1) {
                        txtJobType.setText(JobsTypeSelected.size() + "-" + getResources().getString(R.string.selected));
                    } else if (JobsTypeSelected.size() == 0) {
                        txtJobType.setText(getResources().getString(R.string.job_type));
                    }

                    // Rebuilds the id string from the entries, so ids 4 and 7 give 4,7; it is sent
                    // only when Update is pressed.
                    List<String> listJobs = new ArrayList<String>();
                    for (int i = 0; i < JobsTypeSelected.size(); i++) {
                        listJobs.add(JobsTypeSelected.get(i).getId());
                    }
                    stringArrayJobType = listJobs.toArray(new String[listJobs.size()]);
                    selectionJobType = TextUtils.join(",", stringArrayJobType);

                    mCurrentPage = 1;
                    AppLogger.Logger.error(TAG, "arrayJObs>" + Arrays.toString(stringArrayJobType));

                } else if (requestCode == JOB_WEEKS) {


                    // The week result is applied the same way: it replaces the list, sets the
                    // label and rebuilds selectionJobWeek.
                    WeeksSelected = (ArrayList<JobListingData.Workweek_>) bundle.getSerializable("jobWeeks");
                    if (WeeksSelected.size() == 1) {
                        txtJobWeek.setText(WeeksSelected.get(0).getTitle());
                    } else if (WeeksSelected.size() > 1) {
                        txtJobWeek.setText(WeeksSelected.size() + "-" + getResources().getString(R.string.selected));
                    } else if (WeeksSelected.size() == 0) {
                        txtJobWeek.setText(getResources().getString(R.string.job_week));
                    }

                    List<String> listWeeks = new ArrayList<String>();
                    for (int i = 0; i < WeeksSelected.size(); i++) {
                        listWeeks.add(WeeksSelected.get(i).getId());
                    }
                    stringArrayWeekType = listWeeks.toArray(new String[listWeeks.size()]);
                    mCurrentPage = 1;
                    selectionJobWeek = TextUtils.join(",", stringArrayWeekType);
                    AppLogger.Logger.error(TAG, "arrayJObsWeeks>" + Arrays.toString(stringArrayWeekType));


                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a modal confirmation that back presses and outside taps cannot dismiss; only the
     * positive button deletes, and the negative one just closes the dialog.
     */
    public void showConfirmationDialog() {
        // Throws if the fragment is not attached to a context.
        Context context = Objects.requireNonNull(getContext());
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage("Er du sikker p\u00e5 du vil slette din profil?");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ja", (DialogInterface dialog, int which) -> {
            callApiDeleteProfile();
        });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Nej", (DialogInterface dialog, int which) -> dialog.dismiss());
        alertDialog.show();
    }

    /**
     * Asks the server to delete the profile of the session's user.
     */
    private void callApiDeleteProfile() {
        Map<String, Object> map = new HashMap<>();

        map.put("user_id", mUserSession.getUserID());
        mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
        mJobListingServices.deleteProfile(handler -> {
            mCustomProgressBar.showHideProgressBar(false, null);
            if (!isAdded()) return;

            if (handler.isExecuted()) {
                Toast.makeText(getContext(), "" + handler.getMessage(), Toast.LENGTH_SHORT).show();
                // The session is cleared before the restart, so the new home screen starts without
                // the logged-in user.
                mUserSession.logout();
                Intent intent = new Intent(requireContext(), HomeActivity.class);
                // NEW_TASK with CLEAR_TASK discards the whole existing task, so back cannot return
                // to the deleted profile.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Objects.requireNonNull(getActivity()).startActivity(intent);
            } else {
                mAppDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
            }
        }, map);
    }

}
