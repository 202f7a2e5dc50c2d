/*
 * Displays one job listing passed in the intent extras and offers actions around it: applying,
 * sharing a link on Facebook, viewing a larger image, and, for the job's team leader, viewing
 * applicants, editing and deleting. onCreate initializes the Facebook SDK, inflates and binds the
 * layout, creates helpers, wires the applicants button and reads the job in checkIntent. It then
 * builds the toolbar and share content, both of which read the job stored in mJob. Ownership is
 * decided by comparing the logged-in user's id with the job's team leader id, ignoring case.
 */
package dk.brimerel.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;
import com.jsibbold.zoomage.ZoomageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import dk.brimerel.R;
import dk.brimerel.ui.ApplicationInit;
import dk.brimerel.ui.customToolBar.ToolbarLayout;
import dk.brimerel.ui.getResponse.JobListingData;
import dk.brimerel.ui.rest.responsemodel.ResponseCallBackHandler;
import dk.brimerel.ui.rest.responsemodel.ResponseHandler;
import dk.brimerel.ui.services.impl.JobListingServicesImpl;
import dk.brimerel.ui.sessions.UserSession;
import dk.brimerel.ui.sessions.impl.UserSessionImpl;
import dk.brimerel.ui.utilities.AppDialogs;
import dk.brimerel.ui.utilities.CustomProgressBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import shiva.joshi.common.helpers.ChangeActivityHelper;

public class JobDetailActivity extends AppCompatActivity {


    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.txtKrav)
    TextView mTxtKrav;
    @BindView(R.id.txtJobKarv)
    TextView txtJobKarv;
    @BindView(R.id.imgJobDetail)
    AppCompatImageView mImgJobDetail;
    @BindView(R.id.txtJobType)
    TextView mTxtJobType;
    @BindView(R.id.txtJobWeek)
    TextView mTxtJobWeek;
    @BindView(R.id.txtJobHours)
    TextView mTxtJobHours;
    @BindView(R.id.txtJobStartDate)
    TextView mTxtJobStartDate;
    @BindView(R.id.txtJobEndDate)
    TextView mTxtJobEndDate;
    @BindView(R.id.txtDescription)
    TextView mTxtDescription;

    @BindView(R.id.imgShare)
    ImageView imgShare;
    @BindView(R.id.btnApplyJob)
    Button mBtnApplyJob;
    @BindView(R.id.btnViewApplicants)
    Button mBtnViewApplicants;
    @BindView(R.id.txtJobOrganisationName)
    TextView mTxtJobOrganisationName;
    @BindView(R.id.imgStatus)
    AppCompatImageView mImgStatus;
    @BindView(R.id.mTxtSubTitle)
    TextView mTxtSubTitle;
    @BindView(R.id.mTxtTitle)
    TextView mTxtTitle;
    @BindView(R.id.txtJobTitle)
    TextView mTxtJobTitle;

    private ImageLoader mImageLoader;
    private JobListingServicesImpl mJobListingServices;
    UserSession mUserSession;
    private ToolbarLayout mToolbarLayout;
    /**
     * The job being shown; set only in checkIntent and read by the toolbar, share and click
     * handlers.
     */
    JobListingData.Job mJob;
    AppDialogs appDialogs;
    CustomProgressBar mCustomProgressBar;
    @BindView(R.id.fbShareButton)
    ShareButton mFbShareButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialized before setContentView, so the share button in this layout is
        // inflated after setup.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_job_detail);
        ButterKnife.bind(this);
        init();
        listeners();
        // checkIntent must run before setToolbar and fbShare, which dereference mJob immediately;
        // listeners only reads it when clicked.
        checkIntent();
        setToolbar();
        fbShare();
    }

    private void listeners() {
        // The applicants screen receives the team leader id under the key jobParticular and the
        // job id under JOB_ID, whereas the apply and edit screens receive the whole job under
        // jobParticular.
        mBtnViewApplicants.setOnClickListener(view -> {
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("jobParticular", mJob.getTeamLeader());
            mBundle.putSerializable("JOB_ID", mJob.getId());
            ChangeActivityHelper.changeActivity(this, ViewApplicantsActivity.class, false, mBundle);
        });
    }

    private void init() {
        mImageLoader = ApplicationInit.getMyApplicationInstance().getImageLoader();
        mUserSession = new UserSessionImpl();
        mJobListingServices = new JobListingServicesImpl();
        mCustomProgressBar = new CustomProgressBar(this);
        appDialogs = new AppDialogs(this);

        toolbar.setBackground(getResources().getDrawable(R.drawable.head_btm_bg));

        // The visible share icon forwards its tap to the share button, then rebuilds the same link
        // content.
        imgShare.setOnClickListener(view -> {

            mFbShareButton.performClick();
            fbShare();

        });

    }


    /**
     * Builds a link to the job's page on the job board site, ending in the job id, and attaches it
     * to the share button.
     */
    private void fbShare() {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse("https://www.jobboard.example/Crew/jobdetails/" + mJob.getId()))
                .build();

        mFbShareButton.setShareContent(content);
    }


    public void setToolbar() {
        mToolbarLayout = new ToolbarLayout(this);
        mToolbarLayout.setBackVisible(true);
        mToolbarLayout.setText(getResources().getString(R.string.detail));
        mToolbarLayout.setSettingsEnabled(false);
        mToolbarLayout.setToggleVisible(false);
        // Edit and delete handlers repeat the ownership check at click time, so taps from other
        // users do nothing even if the icons were visible.
        mToolbarLayout.returnEditImageview().setOnClickListener(v -> {
            if (mUserSession.getLoggedUserData()!=null && mUserSession.getLoggedUserData().getUserId().equalsIgnoreCase(mJob.getTeamLeader())) {
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("jobParticular", mJob);
                ChangeActivityHelper.changeActivity(this, EditJobActivity.class, false, mBundle);
            }
        });
        mToolbarLayout.returnDeleteImageview().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mUserSession.getLoggedUserData()!=null &&  mUserSession.getLoggedUserData().getUserId().equalsIgnoreCase(mJob.getTeamLeader())) {
                    // Deletion starts only from the positive button; the negative handler does
                    // nothing.
                    appDialogs.showInfoDialogBothButtons(getString(R.string.yes), getString(R.string.delete_confirmation), new AppDialogs.DialogInfo() {
                        @Override
                        public void onPositiveButton(DialogInterface dialog, int which) {
                            deleteJob(mJob.getId(), mJob.getTeamLeader());
                        }

                        @Override
                        public void onNegativeButton(DialogInterface dialog, int which) {

                        }
                    }, getResources().getString(R.string.delete));

                }

            }
        });

        // The edit and delete icons are made visible only for the owner; for others they keep
        // whatever visibility ToolbarLayout sets by default.
        if (mUserSession.getLoggedUserData()!=null && mUserSession.getLoggedUserData().getUserId().equalsIgnoreCase(mJob.getTeamLeader())) {
            mToolbarLayout.setDeleteVisible(true);
            mToolbarLayout.setEditVisible(true);
        }
    }

    public void checkIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        mJob = (JobListingData.Job) bundle.getSerializable("jobParticular");

        mTxtJobTitle.setText(mJob.getTeamName());
        mTxtJobType.setText(mJob.getJobtype().getTitle());
        // Joins work week titles using the list's toString and then strips the brackets, e.g.
        // titles A and B give [A, B] and then A, B; a bracket inside a title is removed too.
        ArrayList weekTitles = new ArrayList();
        for (int i = 0; i < mJob.getWorkweeks().size(); i++) {
            weekTitles.add(mJob.getWorkweeks().get(i).getTitle());
        }
        mTxtJobWeek.setText(weekTitles.toString().replace("[", "").replace("]", ""));

        mTxtJobHours.setText(mJob.getHours());
        mTxtJobStartDate.setText(parseDateToddMMyyyy(mJob.getStartdate()));
        mTxtJobEndDate.setText(parseDateToddMMyyyy(mJob.getEnddate()));
        // The description is rendered as HTML here and in the subtitle below.
        mTxtDescription.setText(Html.fromHtml(mJob.getDescription()));
        mTxtKrav.setText(mJob.getDemands());


        // A non-empty job image URL loads through Picasso, with a fallback drawable on error; an
        // empty one falls back to the job type's image through Universal Image Loader.
        if (!mJob.getImage().isEmpty()) {
            Picasso.get().load(mJob.getImage()).error(R.drawable.image).into(mImgJobDetail);
        } else {
            mImageLoader.displayImage(mJob.getJobtype().getImagename(), mImgJobDetail);
        }

        // The organisation name gets a leading space, and the title is concatenated with an empty
        // string, so a null title displays as the word null.
        mTxtJobOrganisationName.setText(" " + mJob.getOrganisationName());
        mTxtSubTitle.setText(Html.fromHtml(mJob.getDescription()));
        mTxtTitle.setText("" + mJob.getTitle());
        txtJobKarv.setText(mJob.getDemands());


        // The status icon appears only for the owner; for other logged-in users it is hidden, and
        // with no logged-in user its layout visibility is left as is.
        if (mUserSession.getLoggedUserData()!=null) {
            if (mUserSession.getLoggedUserData().getUserId().equalsIgnoreCase(mJob.getTeamLeader())) {
                mImgStatus.setVisibility(View.VISIBLE);

                // Active, Draft and Deactive each pick their own detail icon; any other status
                // value keeps the current drawable.
                switch (mJob.getJobStatusEnum()) {
                    case Active: {
                        mImgStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_status_active_detail));
                    }
                    break;
                    case Draft: {
                        mImgStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_status_draft_detail));
                    }
                    break;

                    case Deactive: {
                        mImgStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_status_deactive_detail));
                    }
                    break;
                }
            } else {
                mImgStatus.setVisibility(View.GONE);
            }
        }

        if (mUserSession.getLoggedUserData()!=null && mUserSession.getLoggedUserData().getUserId().equalsIgnoreCase(mJob.getTeamLeader())) {
            mBtnViewApplicants.setVisibility(View.VISIBLE);
        }

        // Tapping the job picture opens the zoom dialog only when the job has its own image URL,
        // not when the job type image is shown.
        mImgJobDetail.setOnClickListener(view -> {
            if (!mJob.getImage().isEmpty()) {
                showImageDialog(this, mJob.getImage());
            }
        });


    }

    /**
     * Bound to the apply button through ButterKnife's OnClick; passes the whole job to the apply
     * screen.
     */
    @OnClick(R.id.btnApplyJob)
    public void onViewClicked() {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("jobParticular", mJob);
        ChangeActivityHelper.changeActivity(this, ApplyJob.class, false, mBundle);
    }

    /**
     * Reformats a yyyy-MM-dd string to dd/MM/yyyy with default-locale formatters, e.g. day 5 of
     * month 3 becomes 05/03 followed by the year. If parsing throws ParseException, the stack
     * trace is printed and null is returned.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "dd/MM/yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String formattedDate = null;

        try {
            date = inputFormat.parse(time);
            formattedDate = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Sends job_id and team_leader to the job service. The callback hides the progress bar, then
     * on success opens HomeActivity with the flag true, and otherwise shows the server message.
     */
    private void deleteJob(String jobId, String teamLeaderId) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("job_id", jobId);
        map.put("team_leader", teamLeaderId);
        mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
        mJobListingServices.deleteJob(new ResponseCallBackHandler() {
            @Override
            public void returnResponse(ResponseHandler handler) {
                mCustomProgressBar.showHideProgressBar(false, null);
                if (handler.isExecuted()) {
                    ChangeActivityHelper.changeActivity(JobDetailActivity.this, HomeActivity.class, true);
                } else {
                    appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
                }
            }
        }, map);
    }


    /**
     * Shows the image in a zoomable view inside a transparent, titleless dialog that can be closed
     * with back or the close icon.
     */
    public void showImageDialog(final Activity context, final String imagePath) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_zoom_image);
        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        //Image
        ZoomageView myImage = dialog.findViewById(R.id.myZoomageView);

        //LoadImage
        Picasso.get().load(imagePath).error(R.drawable.image).into(myImage);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }

        });
        dialog.show();

    }


}
