/*
 * Collects a new job from a form and sends it to the job service. The user can fill in title,
 * demands, hours, hold and description, pick dates and a status, choose an image, and choose job
 * types and work weeks in two picker activities that return lists. Once the view exists, init
 * loads the job listing, which is stored and handed to those pickers, and a camera and storage
 * permission request follows. onActivityResult saves the picked image file and, for request codes
 * 110 and 220, turns the returned lists into ID arrays and comma-joined display text. createJob
 * checks the required fields and then calls createJobApi, which posts the values and, on success,
 * offers a move to HomeActivity.
 */
package dk.brimerel.ui.home.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import dk.brimerel.R;
import dk.brimerel.ui.enums.JobStatus;
import dk.brimerel.ui.getResponse.JobListingData;
import dk.brimerel.ui.home.HomeActivity;
import dk.brimerel.ui.home.JobTypeActivity;
import dk.brimerel.ui.home.JobWeeksActivity;
import dk.brimerel.ui.interfaces.HeaderListener;
import dk.brimerel.ui.rest.responsemodel.ResponseCallBackHandler;
import dk.brimerel.ui.rest.responsemodel.ResponseHandler;
import dk.brimerel.ui.services.impl.JobListingServicesImpl;
import dk.brimerel.ui.sessions.UserSession;
import dk.brimerel.ui.sessions.impl.UserSessionImpl;
import dk.brimerel.ui.utilities.AppDialogs;
import dk.brimerel.ui.utilities.CustomProgressBar;
import dk.brimerel.ui.utilities.RealPathUtil;
import dk.brimerel.ui.utilities.Utils;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shiva.joshi.common.helpers.ChangeActivityHelper;
import shiva.joshi.common.java.DateTimeUtility;
import shiva.joshi.common.listeners.OnFragmentInteractionListener;
import shiva.joshi.common.logger.AppLogger;

/*
 * A simple {@link Fragment} subclass.
 */
public class CreateJobFragment extends Fragment {
    /**
     * Log tag for the AppLogger calls below.
     */
    private static final String TAG = "CreateJobFragment";
    @BindView(R.id.edtJobTitle)
    EditText mEdtJobTitle;
    @BindView(R.id.edtKrav)


    EditText mEdtKrav;
    @BindView(R.id.edttimer)
    EditText mEdttimer;
    @BindView(R.id.edtDescription)
    EditText mEdtDescription;
    @BindView(R.id.txtStartDate)
    TextView mTxtStartDate;
    @BindView(R.id.txtEndDate)
    TextView mTxtEndDate;
    @BindView(R.id.radioBtnActive)
    RadioButton mRadioBtnActive;
    @BindView(R.id.radioBtnDeactive)
    RadioButton mRadioBtnDeactive;
    @BindView(R.id.radioBtnDraft)
    RadioButton mRadioBtnDraft;
    @BindView(R.id.radioJobStatus)
    RadioGroup mRadioJobStatus;
    @BindView(R.id.btnCreate)
    Button mBtnCreate;
    @BindView(R.id.txtJobWeek)
    TextView mTxtJobWeek;
    @BindView(R.id.txtJobType)
    TextView mTxtJobType;
    @BindView(R.id.edtJobHold)
    EditText edtJobHold;
    @BindView(R.id.imgUser)
    ImageView imgUser;
    @BindView(R.id.cv_pic_image)
    CardView cv_pic_image;


    Unbinder unbinder;
    /**
     * The request codes tell onActivityResult whether the job type list (110) or the work week
     * list (220) is being returned.
     */
    private int JOB_TYPE = 110;
    private int JOB_WEEKS = 220;
    /**
     * Sent to JobWeeksActivity each time it is opened, then replaced by the list it returns.
     */
    ArrayList<JobListingData.Workweek_> jobWeekList = new ArrayList<>();
    /**
     * Jobs from the latest successful listing load; it is cleared before each refill.
     */
    ArrayList<JobListingData.Job> mJobArrayList = new ArrayList<>();
    UserSession mUserSession;
    ArrayList<JobListingData.Jobtype_> jobtypeList = new ArrayList<>();
    private HeaderListener mTitleListener;
    private OnFragmentInteractionListener mListener;
    private CustomProgressBar mCustomProgressBar;
    private AppDialogs mAppDialogs;
    private JobListingData jobListingData;
    private int mCurrentPage = 1;
    /**
     * The ID and title collections are built from the same list in the same order, so index i in
     * each refers to one entry; the week IDs go to the service as a list, while the job type IDs
     * are joined into one string.
     */
    String[] mStringArrayWeekTypeTitle = {};
    ArrayList<String> mStringArrayWeekTypeId = new ArrayList<>();
    String[] mStringArrayJobTypeTitle = {};
    String[] mStringArrayJobTypeId = {};
    /**
     * This value is used when the status radio group is never changed.
     */
    String jobStatus = JobStatus.Active.toString();
    /**
     * Stays null until an image result arrives; createJobApi passes it on as it is.
     */
    File imgFile;

    private JobListingServicesImpl mJobListingServices;

    public CreateJobFragment() {
        // Required empty public constructor
    }

    public static CreateJobFragment newInstance() {
        return new CreateJobFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_create_job, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mTitleListener is set in onAttach, which runs before the view is created.
        if (mTitleListener != null) {
            mTitleListener.onChange(getString(R.string.create_new_job), false, true);
        }

        // init needs the bound views, so it runs here, after onCreateView has bound them.
        init();
        setCameraPermissions();
    }

    /**
     * Asks Dexter for the camera permission and both storage permissions every time the view is
     * created.
     */
    public void setCameraPermissions() {
        Dexter.withContext(getActivity())
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {

            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {

            }
        }).check();


    }


    /**
     * Creates the helpers before jobListingData runs, because that call uses the session, the
     * progress bar and the service.
     */
    private void init() {
        mAppDialogs = new AppDialogs(getActivity());
        mCustomProgressBar = new CustomProgressBar(getActivity());
        mUserSession = new UserSessionImpl();
        mJobListingServices = new JobListingServicesImpl();
        // The listing result fills jobListingData, which the week and type pickers receive later.
        jobListingData(1, new String[]{}, new String[]{});
        mRadioJobStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Reads the checked id from the group; an id not listed below leaves jobStatus
                // unchanged.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.radioBtnActive:
                        jobStatus = JobStatus.Active.toString();
                        break;
                    case R.id.radioBtnDeactive:
                        jobStatus = JobStatus.Deactive.toString();
                        break;
                    case R.id.radioBtnDraft:
                        jobStatus = JobStatus.Draft.toString();
                        break;
                }
            }
        });

        // Starts the image picker with cropping, compression and a result size capped at 1080 by
        // 1080.
        cv_pic_image.setOnClickListener(view -> {
            ImagePicker.Companion.with(getActivity())
                    .crop()
                    .compress(1024)
                    .maxResultSize(1080, 1080)
                    .start();
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener or attach fails; it is also cast
        // to HeaderListener.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
            mTitleListener = (HeaderListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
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
        unbinder.unbind();
    }


    /**
     * One handler serves all five clickable views and branches on the view id.
     */
    @OnClick({R.id.btnCreate, R.id.txtJobWeek, R.id.txtJobType, R.id.txtStartDate, R.id.txtEndDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCreate:
                createJob();
                break;
            case R.id.txtStartDate:
                // setDate receives the view whose text createJobApi later parses into startdate.
                Utils.setDate(mTxtStartDate, getActivity());
                break;
            case R.id.txtEndDate:
                Utils.setDate(mTxtEndDate, getActivity());
                break;
            case R.id.txtJobWeek:
                Bundle bundle1 = new Bundle();
                // jobListingData is still null if the listing request has not returned yet or has
                // failed.
                bundle1.putSerializable("jobListingData", jobListingData);
                bundle1.putSerializable("jobWeeks", jobWeekList);
                bundle1.putSerializable("classType", "");
                ChangeActivityHelper.changeActivityForResultByFragment(this, JobWeeksActivity.class, JOB_WEEKS, bundle1);
                break;
            case R.id.txtJobType:
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("jobListingData", jobListingData);
                bundle2.putSerializable("jobType", jobtypeList);
                bundle2.putSerializable("classType", "");
                // Only the job type picker is asked for single selection; the week picker gets no
                // such flag.
                bundle2.putBoolean("isSingleSelection", true);
                if (getActivity() != null) {
                    ChangeActivityHelper.changeActivityForResultByFragment(this, JobTypeActivity.class, JOB_TYPE, bundle2);
                }
                break;

        }
    }

    private void createJob() {
        // The checks run in the order title, job type, week, demands, and the first failure stops
        // the request. For example, a title with no job type chosen shows the job type dialog and
        // sends nothing. Hours, description, hold and dates are not checked.
        if (mEdtJobTitle.getText().toString().equalsIgnoreCase("")) {
            mEdtJobTitle.setError(getResources().getString(R.string.validate_empty_job_title));
            mEdtJobTitle.requestFocus();
        } else if (mTxtJobType.getText().toString().equalsIgnoreCase("")) {
            mAppDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), getResources().getString(R.string.validate_empty_job_type));
        } else if (mTxtJobWeek.getText().toString().equalsIgnoreCase("")) {
            mAppDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), getResources().getString(R.string.validate_empty_job_week));
        } else if (mEdtKrav.getText().toString().equalsIgnoreCase("")) {
            mAppDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), getResources().getString(R.string.validate_empty_krav));
        } else {
            // Logs the week ID list at error level before sending.
            AppLogger.Logger.error(TAG, "week /" + mStringArrayWeekTypeId);
            createJobApi();
        }
    }

    private void jobListingData(int pageNo, String[] workWeeks, String[] selectedJobType) {


        // team_leader is the logged-in user's ID, or an empty string when no user data is stored.
        Map<String, Object> map = new HashMap<>();
        if (mUserSession.getLoggedUserData() != null) {
            map.put("team_leader", mUserSession.getLoggedUserData().getUserId());
        } else {
            map.put("team_leader", "");
        }
        // The progress bar is shown before the request, and the callback hides it first, whether
        // the request succeeded or failed.
        mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
        mJobListingServices.jobListing(new ResponseCallBackHandler() {
            @Override
            public void returnResponse(ResponseHandler responseHandler) {
                mCustomProgressBar.showHideProgressBar(false, null);
                if (responseHandler.isExecuted()) {
                    // Clearing before addAll keeps repeated loads from adding the same jobs twice.
                    mJobArrayList.clear();
                    jobListingData = (JobListingData) responseHandler.getValue();
                    List<JobListingData.Job> jobListings = jobListingData.getJobs();
                    mJobArrayList.addAll(jobListings);

                } else {
                    // On failure the listing is not replaced, and the service's message is shown.
                    mAppDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), responseHandler.getMessage());
                }
            }
        }, 1, workWeeks, selectedJobType, map);
    }

    private void createJobApi() {
        Map<String, Object> map = new HashMap<>();
        map.put("title", mEdtJobTitle.getText().toString());
        map.put("status", jobStatus);
        // Arrays.toString of ["3","7"] gives "[3, 7]", and stripping the brackets leaves "3, 7";
        // an empty array gives "".
        map.put("jobtype", Arrays.toString(mStringArrayJobTypeId).replace("]", "").replace("[", ""));
        map.put("hours", mEdttimer.getText().toString());
        map.put("description", mEdtDescription.getText().toString());
        // If the start date fails to parse, neither date key is added; if only the end date fails,
        // just enddate is missing.
        try {
            map.put("startdate", DateTimeUtility.dateFormatApi(mTxtStartDate.getText().toString()));
            map.put("enddate", DateTimeUtility.dateFormatApi(mTxtEndDate.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This path reads getLoggedUserData() three times and needs it to be non-null.
        map.put("team_leader", mUserSession.getLoggedUserData().getUserId());
        map.put("organisation_id", mUserSession.getLoggedUserData().getOrgId());
        map.put("team_name", mUserSession.getLoggedUserData().getTeamName());
        map.put("demands", mEdtKrav.getText().toString());


        String jobTitle = mEdtJobTitle.getText().toString();
        // Uses the same comma-joined form as the jobtype value in the map.
        String jobType = Arrays.toString(mStringArrayJobTypeId).replace("]", "").replace("[", "");
        String jobHours = mEdttimer.getText().toString();
        String jobDesc = mEdtDescription.getText().toString();
        // The picked dates, in the server's form as put in the map above; a date not picked goes empty.
        String jobStartDate = map.containsKey("startdate") ? (String) map.get("startdate") : "";
        String jobEndDate = map.containsKey("enddate") ? (String) map.get("enddate") : "";
        String teamLead = mUserSession.getLoggedUserData().getUserId();
        String orgId = mUserSession.getLoggedUserData().getOrgId();
        // The hold value is sent as typed and is never validated.
        String jobHold = edtJobHold.getText().toString();
        String demands = mEdtKrav.getText().toString();


        mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
        // The service receives these separate values, including the week ID list and imgFile,
        // rather than the map.
        mJobListingServices.createJob(responseHandler -> {
            mCustomProgressBar.showHideProgressBar(false, null);
            if (responseHandler.isExecuted()) {
                // On success the server's message is shown with two buttons: the positive one
                // opens HomeActivity, and the negative one leaves the user on this form.
                mAppDialogs.showInfoDialogBothButtons(getString(R.string.yes), responseHandler.getMessage(), new AppDialogs.DialogInfo() {
                    @Override
                    public void onPositiveButton(DialogInterface dialog, int id) {
                        if (getActivity() != null) {
                            ChangeActivityHelper.changeActivity(getActivity(), HomeActivity.class, true);
                        }

                    }

                    @Override
                    public void onNegativeButton(DialogInterface dialog, int id) {

                    }
                }, "");
            } else {
                // On failure the server's message is shown in a single-button dialog, and the form
                // keeps its input.
                mAppDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), responseHandler.getMessage());
            }
        }, mStringArrayWeekTypeId, jobTitle, jobStatus, jobType, jobHours, jobDesc, jobStartDate, jobEndDate, teamLead, orgId, jobHold, demands, imgFile);
    }

    /**
     * Formats today as day/month/four-digit year, separated by slashes.
     */
    public String getCurrentDate() {
        return DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK are handled; a cancelled picker changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();

            try
            {
                if (!uri.equals("") || uri != null)
                {
                    imgUser.setImageURI(uri);
                    // The resolved path becomes imgFile, which createJobApi sends with the job.
                    String picturePath = RealPathUtil.getRealPath(getActivity(), data.getData());
                    imgFile = new File(picturePath);
                }
            } catch (NullPointerException e)
            {

            }
            // Extras are read for every OK result, and the request code decides which list is
            // taken from them.
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (requestCode == JOB_TYPE) {
                    AppLogger.Logger.error(TAG, "//" + bundle.getSerializable("jobType").toString());
                    // Unchecked cast: the extra must be the list that JobTypeActivity stores under
                    // "jobType".
                    updateJobTypeText((ArrayList<JobListingData.Jobtype_>) bundle.getSerializable("jobType"));
                } else if (requestCode == JOB_WEEKS) {
                    updateJobWeekText((ArrayList<JobListingData.Workweek_>) bundle.getSerializable("jobWeeks"));
                }
            }
        }
    }

    /**
     * Replaces the stored type list, which is sent back on the next picker open, and rebuilds the
     * ID and title arrays in order. For example, entries (2, Cook) and (5, Driver) give IDs
     * ["2","5"] and the text "Cook, Driver".
     */
    private void updateJobTypeText(ArrayList<JobListingData.Jobtype_> jobtypeList) {
        this.jobtypeList = jobtypeList;
        ArrayList<String> jobType_IDs = new ArrayList<>();
        ArrayList<String> jobType_Titles = new ArrayList<>();
        for (int i = 0; i < this.jobtypeList.size(); i++) {
            jobType_IDs.add(this.jobtypeList.get(i).getId());
            jobType_Titles.add(this.jobtypeList.get(i).getTitle());
        }
        mStringArrayJobTypeId = jobType_IDs.toArray(new String[jobType_IDs.size()]);
        mStringArrayJobTypeTitle = jobType_Titles.toArray(new String[jobType_Titles.size()]);
        mTxtJobType.setText(Arrays.toString(mStringArrayJobTypeTitle).replace("[", "").replace("]", ""));
    }

    /**
     * Same pattern as for job types; an empty list leaves the text empty, so createJob then stops
     * at the week check.
     */
    private void updateJobWeekText(ArrayList<JobListingData.Workweek_> mWorkWeeks) {
        this.jobWeekList = mWorkWeeks;
        ArrayList<String> workWeek_IDs = new ArrayList<>();
        ArrayList<String> workWeek_Titles = new ArrayList<>();
        for (int i = 0; i < this.jobWeekList.size(); i++) {
            workWeek_IDs.add(this.jobWeekList.get(i).getId());
            workWeek_Titles.add(this.jobWeekList.get(i).getTitle());
        }
        // The ID list is cleared and refilled in place instead of being replaced by a new list.
        mStringArrayWeekTypeId.clear();
        mStringArrayWeekTypeId.addAll(workWeek_IDs);
        mStringArrayWeekTypeTitle = workWeek_Titles.toArray(new String[workWeek_Titles.size()]);
        mTxtJobWeek.setText(Arrays.toString(mStringArrayWeekTypeTitle).replace("[", "").replace("]", ""));

    }


}
