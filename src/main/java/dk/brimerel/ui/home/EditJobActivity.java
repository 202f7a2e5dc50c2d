/*
 * Lets the signed-in user edit an existing job. The job passed in the launching intent fills the
 * form, pickers started for a result change the job type, work weeks and image, and a validated
 * submit sends the edit to the job service. onCreate sets the order: views are bound, then the
 * toolbar is set, then the intent's job is loaded, then the services are built and the job listing
 * is fetched. The selections are kept in shared fields (jobStatus, the type and week id holders,
 * imgFile and mJobId). The picker results and the radio group update these fields, and editJobApi
 * reads them.
 */
package dk.brimerel.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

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
import com.squareup.picasso.Picasso;

import dk.brimerel.R;
import dk.brimerel.ui.customToolBar.ToolbarLayout;
import dk.brimerel.ui.enums.JobStatus;
import dk.brimerel.ui.getResponse.JobListingData;
import dk.brimerel.ui.interfaces.HeaderListener;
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

/**
 * This Activity is for edit job
 */
public class EditJobActivity extends AppCompatActivity {

    private static final String TAG = "EditJobActivity";

    /**
     * These fields are filled by ButterKnife.bind in onCreate, and they are null if read before
     * that call.
     */
    @BindView(R.id.edttimer)
    EditText mEdttimer;
    @BindView(R.id.edtJobHold)
    EditText edtJobHold;
    @BindView(R.id.btnCreate)
    Button mBtnCreate;
    @BindView(R.id.edtJobTitle)
    EditText mEdtJobTitle;
    @BindView(R.id.txtJobType)
    TextView mTxtJobType;
    @BindView(R.id.txtStartDate)
    TextView mTxtStartDate;
    @BindView(R.id.txtEndDate)
    TextView mTxtEndDate;
    @BindView(R.id.txtJobWeek)
    TextView mTxtJobWeek;
    @BindView(R.id.edtDescription)
    EditText mEdtDescription;
    @BindView(R.id.radioBtnActive)
    RadioButton mRadioBtnActive;
    @BindView(R.id.radioBtnDeactive)
    RadioButton mRadioBtnDeactive;
    @BindView(R.id.radioBtnDraft)
    RadioButton mRadioBtnDraft;
    @BindView(R.id.radioJobStatus)
    RadioGroup mRadioJobStatus;
    @BindView(R.id.edtKrav)
    EditText mEdtKrav;
    @BindView(R.id.imgUser)
    ImageView imgUser;
    @BindView(R.id.cv_pic_image)
    CardView cv_pic_image;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    /**
     * Request codes for the job type and work week pickers. onActivityResult tells their results
     * apart by these values, so the two must stay distinct.
     */
    private final int JOB_TYPE = 110;
    private final int JOB_WEEKS = 220;
    private OnFragmentInteractionListener mListener;
    private JobListingData jobListingData;
    /**
     * Current week selection. Each week result replaces it whole, and it is sent back to the week
     * picker on the next launch.
     */
    ArrayList<JobListingData.Workweek_> jobWeekList = new ArrayList<>();
    ArrayList<JobListingData.Job> mJobArrayList = new ArrayList<>();
    ArrayList<JobListingData.Jobtype_> jobtypeList = new ArrayList<>();
    /**
     * Fixed at the first page. The listing is fetched once, from init, with this page and no
     * filter keys.
     */
    private final int mCurrentPage = 1;
    private HeaderListener mTitleListener;
    private JobListingServicesImpl mJobListingServices;
    private AppDialogs mAppDialogs;
    private CustomProgressBar mCustomProgressBar;
    UserSession mUserSession;
    private ToolbarLayout mToolbarLayout;
    String[] mStringArrayWeekTypeTitle = {};
    /**
     * Week ids are held in a list that editJob takes as it is. Type ids stay an array, and
     * editJobApi joins them into one comma-separated string.
     */
    ArrayList<String> mStringArrayWeekTypeId = new ArrayList<>();
    String[] mStringArrayJobTypeTitle = {};
    String[] mStringArrayJobTypeId = {};
    /**
     * Starts as Active and then follows the radio group. updateItems sets it directly from the
     * loaded job.
     */
    String jobStatus = JobStatus.Active.toString();
    /**
     * Stays empty until updateItems copies the loaded job's id, and it is sent as job_id.
     */
    String mJobId = "";
    Unbinder unbinder;
    /**
     * False until updateItems runs with a non-null job. While it is false, createJob submits
     * nothing.
     */
    boolean isJobEdit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_job);
        ButterKnife.bind(this);
        setToolbar();
        // checkIntent runs before init, so the radio button it checks fires no status listener
        // yet. That is why updateItems sets jobStatus itself.
        checkIntent();
        // init must follow setContentView and bind. It touches bound views and creates the session
        // and service that the listing fetch uses at once.
        init();
        setCameraPermissions();
    }

    /**
     * This method is used to check intent
     */
    private void checkIntent() {
        // Extras are absent when the screen is opened without a job. The form then keeps its
        // defaults and isJobEdit stays false.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // The job arrives as a Serializable under the key jobParticular. A missing key gives
            // null, which updateItems ignores.
            JobListingData.Job mJob = (JobListingData.Job) mBundle.getSerializable("jobParticular");
            updateItems(mJob);
        }
    }

    /**
     * This method is used for set Camera Permissions
     */
    public void setCameraPermissions() {
        // Asks for camera and storage access up front. Both callbacks are empty, so neither a
        // grant nor a denial changes anything on this screen.
        Dexter.withContext(this)
                .withPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {}

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {}
                }).check();
    }

    /**
     * This Method is used for to update Items in Fields after getting user data
     *
     * @param mJob
     */
    private void updateItems(JobListingData.Job mJob) {
        // A null job leaves every field, jobStatus and isJobEdit at their defaults.
        if (mJob == null){
            return;
        }
        mJobId = mJob.getId();
        isJobEdit = true;
        mEdtJobTitle.setText(mJob.getTitle());
        // The matching radio button is checked and jobStatus is set by hand, because the group's
        // listener is attached later, in init.
        switch (mJob.getJobStatusEnum()) {
            case Active:
                mRadioBtnActive.setChecked(true);
                jobStatus = JobStatus.Active.toString();
                break;
            case Draft:
                mRadioBtnDraft.setChecked(true);
                jobStatus = JobStatus.Draft.toString();
                break;
            case Deactive:
                mRadioBtnDeactive.setChecked(true);
                jobStatus = JobStatus.Deactive.toString();
                break;
        }
        // The job's single type is wrapped in a one-item list so the same method that handles
        // picker results can fill both the ids and the label.
        ArrayList<JobListingData.Jobtype_> mJobtype_s = new ArrayList<JobListingData.Jobtype_>();
        mJobtype_s.add(mJob.getJobtype());
        updateJobTypeText(mJobtype_s);
        // Uses the edit variant, which reads week ids through getJobWeeks and appends them to the
        // id list, still empty at this point.
        updateJobWeekTextEdit(mJob.getWorkweeks());
        mEdttimer.setText(mJob.getHours());
        mEdtDescription.setText(mJob.getDescription());
        mEdtKrav.setText(mJob.getDemands());
        edtJobHold.setText(mJob.getTeamName());
        // The image string is dereferenced here, so it must be non-null. An empty string keeps
        // whatever imgUser already shows, and a failed load shows R.drawable.image.
        if (!mJob.getImage().isEmpty()) {
            Picasso.get().load(mJob.getImage()).error(R.drawable.image).into(imgUser);
        }
        // Both dates share one try block. If the start date fails to parse, the end date text is
        // left unset too.
        try {
            mTxtStartDate.setText(DateTimeUtility.dateFormatApp(mJob.getStartdate()));
            mTxtEndDate.setText(DateTimeUtility.dateFormatApp(mJob.getEnddate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is used to set toolbar
     */
    public void setToolbar() {
        mToolbarLayout = new ToolbarLayout(this);
        mToolbarLayout.setBackVisible(true);
        mToolbarLayout.setText(getResources().getString(R.string.edit_job));
        mToolbarLayout.setSettingsEnabled(false);
        mToolbarLayout.setToggleVisible(false);
        mToolbarLayout.setDeleteVisible(false);
        mToolbarLayout.setEditVisible(false);
    }

    private void init() {
        toolbar.setBackground(getResources().getDrawable(R.drawable.head_btm_bg));
        mAppDialogs = new AppDialogs(this);
        mCustomProgressBar = new CustomProgressBar(this);
        mUserSession = new UserSessionImpl();
        mJobListingServices = new JobListingServicesImpl();
        // Fetches page one with empty filter arrays. The result stored in jobListingData is what
        // the pickers receive later, and it stays null until this call succeeds.
        jobListingData(mCurrentPage, new String[]{}, new String[]{});
        // Reads the group's checked id rather than the callback argument; both name the same
        // button. Any other id, such as none checked, leaves jobStatus unchanged.
        mRadioJobStatus.setOnCheckedChangeListener((group, checkedId) -> {
            switch (mRadioJobStatus.getCheckedRadioButtonId()) {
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
        });
        // The picker returns its image through onActivityResult, where the Uri is shown and turned
        // into imgFile. The library applies the crop, compression and size limits first.
        cv_pic_image.setOnClickListener(v -> {
            ImagePicker.Companion.with(this)
                    .crop()
                    .compress(1024)
                    .maxResultSize(1080, 1080)
                    .start();
        });
    }


    /**
     * This method is used for setting the click events of all views
     *
     * @param view return on view type view
     */
    @OnClick({R.id.btnCreate, R.id.txtEndDate, R.id.txtJobType, R.id.txtJobWeek, R.id.txtStartDate})
    public void onViewClicked(View view) {
        Bundle mBundle;
        // The date fields are filled directly through Utils.setDate. The type and week fields open
        // pickers, whose results come back under JOB_TYPE or JOB_WEEKS.
        switch (view.getId()) {
            case R.id.btnCreate:
                createJob();
                break;
            case R.id.txtEndDate:
                Utils.setDate(mTxtEndDate, this);
                break;
            case R.id.txtJobType:
                // The job type picker gets the current selection and a flag allowing one choice
                // only. classType is sent empty.
                mBundle = new Bundle();
                mBundle.putSerializable("jobListingData", jobListingData);
                mBundle.putSerializable("jobType", jobtypeList);
                mBundle.putBoolean("isSingleSelection", true);
                mBundle.putSerializable("classType", "");
                ChangeActivityHelper.changeActivityForResult(EditJobActivity.this, JobTypeActivity.class, JOB_TYPE, mBundle);
                break;
            case R.id.txtJobWeek:
                // Unlike the type picker, the week picker gets no single-selection flag.
                mBundle = new Bundle();
                mBundle.putSerializable("jobListingData", jobListingData);
                mBundle.putSerializable("jobWeeks", jobWeekList);
                mBundle.putSerializable("classType", "");

                ChangeActivityHelper.changeActivityForResult(EditJobActivity.this, JobWeeksActivity.class, JOB_WEEKS, mBundle);

                break;
            case R.id.txtStartDate:
                Utils.setDate(mTxtStartDate, this);
                break;
        }
    }

    /**
     * This method is used for to create Job
     */
    private void createJob() {
        // Checks run in this order, and the first empty field stops the submit. The title gets an
        // inline error and focus; the others get a dialog. Hours, description and dates are not
        // checked. The type and week checks read the joined labels, so an empty selection, whose
        // Arrays.toString is "[]", strips to "" and fails here.
        if (mEdtJobTitle.getText().toString().equalsIgnoreCase("")) {
            mEdtJobTitle.setError(getResources().getString(R.string.validate_empty_job_title));
            mEdtJobTitle.requestFocus();
        } else if (mTxtJobType.getText().toString().equalsIgnoreCase("")) {
            mAppDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), getResources().getString(R.string.validate_empty_job_type));
        } else if (mTxtJobWeek.getText().toString().equalsIgnoreCase("")) {
            mAppDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), getResources().getString(R.string.validate_empty_job_week));
        }
        else if (mEdtKrav.getText().toString().equalsIgnoreCase("")) {
            mAppDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), getResources().getString(R.string.validate_empty_krav));
        } else {
            AppLogger.Logger.error(TAG, "week /" + mStringArrayWeekTypeId);
            // With no loaded job (isJobEdit false), a valid form still sends nothing.
            if (isJobEdit) {
                editJobApi();
            }
        }
    }


    private void jobListingData(int mCurrentPage, String[] mKey, String[] mValue) {
        Map map = new HashMap<>();
        // A session without user data sends an empty team_leader instead of failing.
        if (mUserSession.getLoggedUserData() != null) {
            map.put("team_leader", mUserSession.getLoggedUserData().getUserId());
        } else {
            map.put("team_leader", "");
        }
        mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
        mJobListingServices.jobListing(handler -> {
            // The progress bar is hidden first, on both the success and the failure path.
            mCustomProgressBar.showHideProgressBar(false, null);
            if (handler.isExecuted()) {
                // The old list is cleared before adding, so a repeat fetch does not duplicate
                // jobs.
                mJobArrayList.clear();
                jobListingData = (JobListingData) handler.getValue();
                List<JobListingData.Job> jobs = jobListingData.getJobs();
                mJobArrayList.addAll(jobs);
            } else {
                mAppDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
            }
        }, mCurrentPage, mKey, mValue, map);
    }


    /**
     * This method is used for Edit Job api
     */
    private void editJobApi() {
        // The map gathers the form fields under their API names. Only its startdate and enddate
        // entries are read back below for the service call.
        Map map = new HashMap();
        map.put("title", mEdtJobTitle.getText().toString());
        map.put("status", jobStatus);
        // Type ids are joined without brackets: ids 3 and 7 give "[3, 7]" from Arrays.toString,
        // then "3, 7".
        map.put("jobtype", Arrays.toString(mStringArrayJobTypeId).replace("]", "").replace("[", ""));
        map.put("hours", mEdttimer.getText().toString());
        map.put("description", mEdtDescription.getText().toString());
        try {
            // Both conversions share one try block, so a start date that fails to parse also keeps
            // enddate out of the map.
            map.put("startdate", DateTimeUtility.dateFormatApi(mTxtStartDate.getText().toString()));
            map.put("enddate", DateTimeUtility.dateFormatApi(mTxtEndDate.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // getLoggedUserData is dereferenced here without a check, so submitting needs a session
        // with user data.
        map.put("team_leader", mUserSession.getLoggedUserData().getUserId());
        map.put("organisation_id", mUserSession.getLoggedUserData().getOrgId());
        map.put("team_name", mUserSession.getLoggedUserData().getTeamName());
        map.put("demands", mEdtKrav.getText().toString());
        map.put("job_id", mJobId);

        String Title = mEdtJobTitle.getText().toString();
        String Status = jobStatus;
        // The same bracket-free join as the map's jobtype entry. This is the value passed to
        // editJob.
        String Jobtype = Arrays.toString(mStringArrayJobTypeId).replace("]", "").replace("[", "");
        String Hours = mEdttimer.getText().toString();
        String Description = mEdtDescription.getText().toString();
        // The picked dates, in the server's form as put in the map above; a date not picked goes empty.
        String Startdate = map.containsKey("startdate") ? (String) map.get("startdate") : "";
        String enddate = map.containsKey("enddate") ? (String) map.get("enddate") : "";
        String teamLeader = mUserSession.getLoggedUserData().getUserId();
        String organisationId = mUserSession.getLoggedUserData().getOrgId();
        // The team name comes from the edtJobHold text, which updateItems filled from the job's
        // team name.
        String teamname = edtJobHold.getText().toString();
        String demands = mEdtKrav.getText().toString();

        mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
        // The week id list and imgFile are passed as they are. imgFile is null when no image has
        // been picked on this screen.
        mJobListingServices.editJob(handler -> {
            mCustomProgressBar.showHideProgressBar(false, null);
            if (handler.isExecuted()) {
                // On success, the positive button opens HomeActivity. The negative button does
                // nothing, so the user stays on this screen.
                mAppDialogs.showInfoDialogBothButtons(getString(R.string.yes), handler.getMessage(), new AppDialogs.DialogInfo() {
                    @Override
                    public void onPositiveButton(DialogInterface dialog, int which) {
                        ChangeActivityHelper.changeActivity(EditJobActivity.this, HomeActivity.class, true);
                    }

                    @Override
                    public void onNegativeButton(DialogInterface dialog, int which) {

                    }
                }, "");
            } else {
                mAppDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
            }
        }, mStringArrayWeekTypeId, Title, Status, Jobtype, Hours, Description, Startdate, enddate, teamLeader,
                organisationId, teamname, demands, mJobId, imgFile);
    }

    public String getCurrentDate() {
        // Gives today's date as a two-digit day, a two-digit month and a four-digit year,
        // separated by slashes.
        return DateFormat.format("dd/MM/yyyy", new Date().getTime()).toString();
    }

    /**
     * Set from the picked image's file path in onActivityResult, and null otherwise.
     */
    File imgFile = null;

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Results other than RESULT_OK are ignored, apart from the super call at the end.
        if (resultCode == RESULT_OK) {
            Bundle mBundle = data.getExtras();
            if (mBundle != null) {
                // Extras are routed by request code, and any other code skips both branches.
                if (requestCode == JOB_TYPE) {
                    AppLogger.Logger.error(TAG, "//" + mBundle.getSerializable("jobType").toString());
                    updateJobTypeText((ArrayList<JobListingData.Jobtype_>) mBundle.getSerializable("jobType"));
                } else if (requestCode == JOB_WEEKS) {
                    updateJobWeekText((ArrayList<JobListingData.Workweek_>) mBundle.getSerializable("jobWeeks"));
                }
            }
            if (resultCode == RESULT_OK) {
                // Every OK result reaches this step, including the type and week results. A null
                // Uri throws NullPointerException at equals, the empty catch absorbs it, and the
                // image and imgFile stay as they were.
                Uri uri = data.getData();
                try {
                    if (!uri.equals("") || uri != null) {
                        imgUser.setImageURI(uri);
                        // RealPathUtil resolves the file behind the Uri. imgFile then holds that
                        // file, and editJobApi passes it to the service.
                        imgFile = new File(RealPathUtil.getRealPath(EditJobActivity.this, data.getData()));
                    }
                } catch (NullPointerException n) {
                }
            }
        }
        // Called last, so the base activity still receives every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This method is used for update the job type name of selected item
     *
     * @param jobtypeList pass type is Serializable
     */
    private void updateJobTypeText(ArrayList<JobListingData.Jobtype_> jobtypeList) {

        // Keeps the passed list itself, so that list is what the next type picker launch receives.
        this.jobtypeList = jobtypeList;

        ArrayList<String> arrayListJobTypeId = new ArrayList<>();
        ArrayList<String> arrayListJobTypeTitle = new ArrayList<>();

        // Builds parallel id and title lists in the list's order. The ids feed the submit and the
        // titles feed the label; for example, titles A and B show as "A, B".
        for (int i = 0; i < this.jobtypeList.size(); i++) {
            arrayListJobTypeId.add(this.jobtypeList.get(i).getId());
            arrayListJobTypeTitle.add(this.jobtypeList.get(i).getTitle());
        }
        mStringArrayJobTypeId = arrayListJobTypeId.toArray(new String[arrayListJobTypeId.size()]);
        mStringArrayJobTypeTitle = arrayListJobTypeTitle.toArray(new String[arrayListJobTypeTitle.size()]);
        String finalJoined = Arrays.toString(mStringArrayJobTypeTitle).replace("[", "").replace("]", "");
        mTxtJobType.setText(finalJoined);
    }

    /**
     * This method is used for update job week name of selected item
     *
     * @param jobWeekList pass type is Serializable
     */
    private void updateJobWeekText(ArrayList<JobListingData.Workweek_> jobWeekList) {
        this.jobWeekList = jobWeekList;
        ArrayList<String> arrayListJobTypeId = new ArrayList<>();
        ArrayList<String> arrayListJobTypeTitle = new ArrayList<>();

        for (int i = 0; i < this.jobWeekList.size(); i++) {
            arrayListJobTypeId.add(this.jobWeekList.get(i).getId());
            arrayListJobTypeTitle.add(this.jobWeekList.get(i).getTitle());
        }

        // Clears before adding, so each week result replaces the previous ids instead of adding to
        // them.
        mStringArrayWeekTypeId.clear();
        mStringArrayWeekTypeId.addAll(arrayListJobTypeId);
        mStringArrayWeekTypeTitle = arrayListJobTypeTitle.toArray(new String[arrayListJobTypeTitle.size()]);
        String finalJoined = Arrays.toString(mStringArrayWeekTypeTitle).replace("[", "").replace("]", "");
        mTxtJobWeek.setText(finalJoined);
    }

    /**
     * Called only from updateItems when a job loads. Ids come from getJobWeeks instead of getId,
     * and they are appended without clearing, on the basis that the list is still empty.
     */
    private void updateJobWeekTextEdit(ArrayList<JobListingData.Workweek_> jobWeekList) {
        this.jobWeekList = jobWeekList;
        ArrayList<String> arrayListJobTypeId = new ArrayList<>();
        ArrayList<String> arrayListJobTypeTitle = new ArrayList<>();

        for (int i = 0; i < this.jobWeekList.size(); i++) {
            arrayListJobTypeId.add(this.jobWeekList.get(i).getJobWeeks());
            arrayListJobTypeTitle.add(this.jobWeekList.get(i).getTitle());
        }

        mStringArrayWeekTypeId.addAll(arrayListJobTypeId);
        mStringArrayWeekTypeTitle = arrayListJobTypeTitle.toArray(new String[arrayListJobTypeTitle.size()]);
        String finalJoined = Arrays.toString(mStringArrayWeekTypeTitle).replace("[", "").replace("]", "");
        mTxtJobWeek.setText(finalJoined);
    }

}
