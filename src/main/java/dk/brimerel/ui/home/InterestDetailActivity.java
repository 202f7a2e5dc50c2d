/*
 * Shows one interested person's name, email, description, chosen job types and work weeks, read
 * from a serialized record in the launching intent's extras. onCreate inflates the layout, binds
 * the views and then calls init. init fills the text views and sets up the image loader, session,
 * job service, progress bar and back-arrow handler. A separate profile lookup asks the job service
 * for a user's profile and shows the result in a non-cancelable info dialog.
 */
package dk.brimerel.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import dk.brimerel.R;
import dk.brimerel.ui.ApplicationInit;
import dk.brimerel.ui.getResponse.InterestListData;
import dk.brimerel.ui.services.impl.JobListingServicesImpl;
import dk.brimerel.ui.sessions.UserSession;
import dk.brimerel.ui.sessions.impl.UserSessionImpl;
import dk.brimerel.ui.utilities.AppDialogs;
import dk.brimerel.ui.utilities.CustomProgressBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class InterestDetailActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.imgArrowBack)
    ImageView imgArrowBack;
    @BindView(R.id.txtUserName)
    TextView txtUserName;
    @BindView(R.id.txtDetail)
    TextView txtDetail;
    @BindView(R.id.txtEmail)
    TextView txtEmail;
    @BindView(R.id.txtKate)
    TextView txtKate;
    @BindView(R.id.txtArbe)
    TextView txtArbe;
    @BindView(R.id.llDetail)
    LinearLayout llDetail;
    AppDialogs mAppDialogs;
    InterestListData interestListData;
    /**
     * Holds at most one profile record, because the lookup callback clears it before adding the
     * single result.
     */
    ArrayList<InterestListData> interestUserData = new ArrayList<>();
    CustomProgressBar mCustomProgressBar;
    private ImageLoader mImageLoader;
    private JobListingServicesImpl mJobListingServices;
    UserSession mUserSession;
    AppDialogs appDialogs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_detail);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Without extras init returns at once, so the image loader, session, service, progress bar and
     * second dialog helper stay null and the back arrow gets no click handler.
     */
    private void init() {
        mAppDialogs = new AppDialogs(this);
        Bundle mBundle = getIntent().getExtras();
        if (mBundle == null) {
            return;
        } else {
            // The record is read under the key interestParticular, and the lines below dereference
            // it directly.
            interestListData = (InterestListData) mBundle.getSerializable("interestParticular");

            String jobTypes="",workWeeks="";
            // Lists are comma-joined without spaces, e.g. ["A","B"] shows as "A,B". TextUtils.join
            // works on every API level, unlike String.join (API 26).
            jobTypes = TextUtils.join(",",interestListData.getSelected_jobtypes());
            workWeeks = TextUtils.join(",",interestListData.getSelected_workweeks());

            txtUserName.setText(interestListData.getName());
            txtEmail.setText(interestListData.getEmail());
            txtArbe.setText(workWeeks);
            txtKate.setText(jobTypes);
            txtDetail.setText(interestListData.getDescription());

        }
        mImageLoader = ApplicationInit.getMyApplicationInstance().getImageLoader();
        mUserSession = new UserSessionImpl();
        mJobListingServices = new JobListingServicesImpl();
        mCustomProgressBar = new CustomProgressBar(this);
        appDialogs= new AppDialogs(this);
        toolbar.setBackground(getResources().getDrawable(R.drawable.head_btm_bg));
        imgArrowBack.setOnClickListener(view -> {
            finish();
        });

    }
    /**
     * Sends the user id under user_id to the job service. The callback hides the progress bar
     * first, then either shows the returned profile's description, name and email in a dialog or
     * shows the server message in an info dialog.
     */
    private void getInterestedProfile(String userId) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
        mJobListingServices.viewProfile(handler -> {
            mCustomProgressBar.showHideProgressBar(false, null);
            if (handler.isExecuted()) {
                interestUserData.clear();

                InterestListData data = (InterestListData)handler.getValue();
                // Collections.singleton wraps the one result, so addAll leaves the list at size 1
                // and get(0) below reads exactly that record.
                interestUserData.addAll(Collections.singleton(data));
                showDialog(this, interestUserData.get(0).getDescription(),interestUserData.get(0).getName(),interestUserData.get(0).getEmail());
            } else {
                mAppDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
            }
        }, map);
    }

    /**
     * Builds a titleless dialog from the info layout; with setCancelable(false), back presses
     * don't close it, so the close icon is the way to dismiss it.
     */
    public void showDialog(Context context, String msg, String name,String email) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_info);
        TextView txtDescription = dialog.findViewById(R.id.txtDescription);
        TextView txtName = dialog.findViewById(R.id.txtName);
        TextView txtEmail = dialog.findViewById(R.id.txtEmail);

        txtDescription.setText(msg);

      txtName.setText(name);
      txtEmail.setText(email);

        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
