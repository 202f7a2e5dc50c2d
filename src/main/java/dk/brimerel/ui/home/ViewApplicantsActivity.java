/*
 * Shows the applicants for one job and lets the user filter them by a search key and delete a
 * selected set, calling JobListingServicesImpl with callbacks. onCreate binds the views and builds
 * the helpers and the shared list. It then reads the job id and team lead from the intent, wires
 * the adapter and loads the full list. A load or search refills the same mApplicantsList in place,
 * shows or hides the delete-all row by whether the list is empty, and tells the adapter to
 * refresh. A successful delete reloads the whole list.
 */
package dk.brimerel.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.brimerel.R;
import dk.brimerel.ui.getResponse.Applicant;
import dk.brimerel.ui.getResponse.Data;
import dk.brimerel.ui.home.adapters.ViewApplicantsAdapter;
import dk.brimerel.ui.rest.dto.SearchApplicantDto;
import dk.brimerel.ui.rest.responsemodel.ResponseHandler;
import dk.brimerel.ui.services.impl.JobListingServicesImpl;
import dk.brimerel.ui.utilities.AppDialogs;
import dk.brimerel.ui.utilities.CustomProgressBar;

import java.util.ArrayList;

public class ViewApplicantsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Last response payload, replaced on every successful load or search.
     */
    private Data mData;
    @BindView(R.id.imgArrowBack)
    AppCompatImageView mImgBack;
    @BindView(R.id.common_recycler_view_id)
    RecyclerView mIdCommonRecyclerView;
    @BindView(R.id.checkDeleteAll)
    CheckBox mCheckDeleteAll;
    @BindView(R.id.ll_view_applicants)
    LinearLayout mLlViewApplicants;
    @BindView(R.id.btnDeleteApplicants)
    Button mBtnDeleteApplicants;
    @BindView(R.id.txtTitle)
    TextView mTxtTitle;
    @BindView(R.id.tvDeleteAll)
    TextView mDeleteAll;
    @BindView(R.id.common_swipe_refresh_layout_id)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_delete_all)
    LinearLayout llDeleteAll;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.imgToggle)
    AppCompatImageView mImgToggle;

    @BindView(R.id.etSearch)
    EditText etSearch;
    /**
     * Job id and team lead come from the intent extras and go with each load and search; the team
     * lead also goes with each delete. Both stay null when the intent has no extras.
     */
    private String mJobId;
    /**
     * Created once in init and handed to the adapter; results are copied into this same instance
     * instead of replacing it.
     */
    private ArrayList<Applicant> mApplicantsList;
    ViewApplicantsAdapter mViewApplicantsAdapter;
    private AppDialogs mAppDialogs;
    private JobListingServicesImpl mJobListingServices;
    private CustomProgressBar mCustomProgressBar;
    private String mJobTeamLead;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_applicants);
        // Must follow setContentView, since the binding looks up views in the window's decor view,
        // and every later step uses the bound fields.
        ButterKnife.bind(this);
        // init runs before listener and setUpRecycleview because they use the list, dialogs and
        // service it creates. getBundleData must come before the first fetch so the request
        // carries the job id.
        init();
        listener();
        getBundleData();
        setUpRecycleview();
        fetchApplicantsList();
    }

    // Opens Gmail to compose a mail with the given subject to the given address
    public void sendEmail(String subject , String address) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        intent.putExtra(Intent.EXTRA_SUBJECT, "" + subject);
        intent.setPackage("com.google.android.gm");
        try {
            ViewApplicantsActivity.this.startActivity(Intent.createChooser(intent, "" + subject));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter is created later in onCreate; these listeners only reach it when they fire.
     */
    private void listener() {
        mImgBack.setOnClickListener(this);
        mBtnDeleteApplicants.setOnClickListener(this);
        llDeleteAll.setOnClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this::fetchApplicantsList);

        // Ticking asks the adapter to select every row, and unticking asks it to clear the
        // selection.
        mCheckDeleteAll.setOnClickListener(v -> {
            if (mCheckDeleteAll.isChecked()) {
                mViewApplicantsAdapter.selectAll();
            } else {
                mViewApplicantsAdapter.unselectall();
            }
        });

        // The keyboard's search action runs the same search as typing, and consumes the event only
        // for IME_ACTION_SEARCH.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch();
                return true;
            }
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                if (charSequence.length() == 0) {
                    etSearch.clearFocus();
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                    fetchApplicantsList();
                } else if (charSequence.length() > 0) {
                    performSearch();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    /**
     * Hides the keyboard and drops focus before querying. An empty box reloads everything;
     * otherwise the server filters on the current text.
     */
    private void performSearch() {
        etSearch.clearFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Editable key = etSearch.getText();
        if (key.toString().isEmpty()) {
            fetchApplicantsList();
        } else {
            showSearchItems();
        }
    }

    private void showSearchItems() {
        String searchKey = etSearch.getText().toString();
        // The search DTO carries the job id, team lead and key, and the result comes back through
        // OnApplicantFilterResult.
        SearchApplicantDto searchDTO = new SearchApplicantDto(mJobId, mJobTeamLead, searchKey);
        mJobListingServices.searchApplicants(searchDTO, this::OnApplicantFilterResult);
    }

    /**
     * Unlike the full load, an empty search result only hides the delete-all row and shows no
     * dialog.
     */
    private void OnApplicantFilterResult(ResponseHandler responseHandler) {
        if (responseHandler.isExecuted()) {
            mData = (Data) responseHandler.getValue();
            mApplicantsList.clear();
            mApplicantsList.addAll(mData.getApplicants());
            if (mApplicantsList.size() > 0) {
                llDeleteAll.setVisibility(View.VISIBLE);
            } else {
                llDeleteAll.setVisibility(View.GONE);
            }
            mViewApplicantsAdapter.notifyRefreshDataChanged();
        } else {

            // On failure the server's message is shown and the progress bar is hidden.
            mAppDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), responseHandler.getMessage());
            mCustomProgressBar.showHideProgressBar(false, null);
        }
    }

    /**
     * Shows the progress bar, then asks the service for all applicants of the job. On both success
     * and failure the callback stops the progress bar and the swipe-refresh spinner.
     */
    private void fetchApplicantsList() {
        mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
        mJobListingServices.viewApplicants(this.mJobTeamLead, mJobId, responseHandler -> {
            if (responseHandler.isExecuted()) {
                mCustomProgressBar.showHideProgressBar(false, null);
                mSwipeRefreshLayout.setRefreshing(false);
                mData = (Data) responseHandler.getValue();
                mApplicantsList.clear();
                mApplicantsList.addAll(mData.getApplicants());
                if (mApplicantsList.size() > 0) {
                    llDeleteAll.setVisibility(View.VISIBLE);
                } else {
                    // An empty job hides delete-all and calls showSimpleInfoDialogFinish with this
                    // activity.
                    llDeleteAll.setVisibility(View.GONE);
                    mAppDialogs.showSimpleInfoDialogFinish(getResources().getString(R.string.ok), getString(R.string.no_applicants), ViewApplicantsActivity.this);
                }
                mViewApplicantsAdapter.notifyRefreshDataChanged();
            } else {

                mAppDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), responseHandler.getMessage());
                mCustomProgressBar.showHideProgressBar(false, null);
                mSwipeRefreshLayout.setRefreshing(false);
            }

        });
    }

    private void setUpRecycleview() {
        // Vertical scrolling is forced on, because this method returns true in every case.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        mIdCommonRecyclerView.setLayoutManager(mLayoutManager);
        mIdCommonRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Tells the RecyclerView that changes to its content won't change its own size, so it can
        // skip re-measuring on updates.
        mIdCommonRecyclerView.setHasFixedSize(true);
        mViewApplicantsAdapter = new ViewApplicantsAdapter(this, mApplicantsList);
        mIdCommonRecyclerView.setAdapter(mViewApplicantsAdapter);

    }

    private void init() {
        toolbar.setBackground(getResources().getDrawable(R.drawable.head_btm_bg));
        mImgToggle.setVisibility(View.GONE);
        mImgBack.setVisibility(View.VISIBLE);
        mAppDialogs = new AppDialogs(this);
        mTxtTitle.setText(getString(R.string.applicants));
        // An empty Data keeps mData non-null until the first response arrives.
        mData = new Data();
        mApplicantsList = new ArrayList<>();
        mJobListingServices = new JobListingServicesImpl();
        mCustomProgressBar = new CustomProgressBar(this);
    }

    /**
     * Extras are read as Serializable and cast to String, so the keys and types must match what
     * the caller put into the intent.
     */
    private void getBundleData() {
        Bundle getBundle = this.getIntent().getExtras();
        if (getBundle == null) {
            return;
        }
        mJobTeamLead = (String) getBundle.getSerializable("jobParticular");
        mJobId = (String) getBundle.getSerializable("JOB_ID");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgArrowBack:
                finish();
                break;
            // Deleting is handed to the adapter.
            case R.id.btnDeleteApplicants:
                mViewApplicantsAdapter.deleteApplicants();
                break;
            // Tapping the delete-all row reapplies the checkbox's current state without toggling
            // it.
            case R.id.ll_delete_all:
                if (mCheckDeleteAll.isChecked()) {
                    mViewApplicantsAdapter.selectAll();
                } else {
                    mViewApplicantsAdapter.unselectall();
                }
                break;
            default:
                break;
        }

    }

    /**
     * An empty id list shows the nothing-selected dialog and sends no request. On success the
     * given list is cleared in place, which also empties the caller's collection. On failure the
     * server message is shown and nothing is reloaded.
     */
    public void deleteApplicant(ArrayList<String> applicantIds) {
        if (applicantIds.size() > 0) {
            mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
            mJobListingServices.deleteApplicants(applicantIds, mJobTeamLead, responseHandler -> {
                if (responseHandler.isExecuted()) {
                    mCustomProgressBar.showHideProgressBar(false, null);
                    // The deleted ids leave the selection, and "select all" is unticked; the
                    // reload rebinds the rows.
                    applicantIds.clear();
                    mCheckDeleteAll.setChecked(false);
                    fetchApplicantsList();
                } else {
                    mAppDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), responseHandler.getMessage());
                    mCustomProgressBar.showHideProgressBar(false, null);
                }

            });
        } else {
            mAppDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), getString(R.string.delete_applicant_not_selected));
        }
    }
}
