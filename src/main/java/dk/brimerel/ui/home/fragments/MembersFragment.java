/*
 * Lists the logged-in user's members in a swipe-menu recycler view, or shows an empty-list note
 * when there are none. onViewCreated sets the header title and calls init. init creates the
 * services and helpers, starts the members request, and then builds the recycler view and adapter
 * around the shared mMembers list. The reply is parsed from JSON with Gson into that list and the
 * adapter is told to refresh; a failed request shows the service's message in a dialog.
 */
package dk.brimerel.ui.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.smrv.SwipeMenuRecyclerView;

import dk.brimerel.R;
import dk.brimerel.ui.ApplicationInit;
import dk.brimerel.ui.getResponse.Members;
import dk.brimerel.ui.home.adapters.MembersListingAdapter;
import dk.brimerel.ui.interfaces.HeaderListener;
import dk.brimerel.ui.services.impl.JobListingServicesImpl;
import dk.brimerel.ui.sessions.UserSession;
import dk.brimerel.ui.sessions.impl.UserSessionImpl;
import dk.brimerel.ui.utilities.AppDialogs;
import dk.brimerel.ui.utilities.CustomProgressBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import shiva.joshi.common.listeners.OnFragmentInteractionListener;

public class MembersFragment extends Fragment {
    CustomProgressBar mCustomProgressBar;
    AppDialogs appDialogs;

    /**
     * Owned by the fragment and handed to the adapter; only the request callback fills it.
     */
    ArrayList<Members> mMembers = new ArrayList<Members>();
    Unbinder unbinder;
    UserSession mUserSession;
    AppDialogs mAppDialogs;
    MembersListingAdapter mMembersListingAdapter;
    private OnFragmentInteractionListener mListener;
    private HeaderListener mTitleListener;
    private JobListingServicesImpl mJobListingServices;

    private ImageLoader mImageLoader;
    String eventVolunteerId = "";
    @BindView(R.id.id_common_recycler_members)
    SwipeMenuRecyclerView mIdCommonRecyclerView;
    @BindView(R.id.txtNoMembersAvailable)
    TextView mTxtNoMembersAvailable;

    public MembersFragment() {
        // Required empty public constructor
    }

    public static MembersFragment newInstance(boolean isProfile) {
        MembersFragment fragment = new MembersFragment();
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fregment_members, container, false);
        // Must run before init, because setUpRecycleView and the request callback use the bound
        // recycler and the empty-list text.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Profile title with the same flags as the login form's header.
        if (mTitleListener != null)
            mTitleListener.onChange(getString(R.string.profile), false, true);
        init();
    }

    private void init() {
        mImageLoader = ApplicationInit.getMyApplicationInstance().getImageLoader();
        mUserSession = new UserSessionImpl();
        mJobListingServices = new JobListingServicesImpl();
        mCustomProgressBar = new CustomProgressBar(getActivity());
        appDialogs = new AppDialogs(getActivity());
        // Helpers exist before this call shows the progress bar and sends the request, and the
        // adapter that the success callback refreshes is built right after.
        membersListingData();
        setUpRecycleView();
    }

    private void membersListingData() {
        mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
        // The request is keyed by the logged user's id, so the session must already hold login
        // data.
        mJobListingServices.viewMembers(mUserSession.getLoggedUserData().getUserId(), handler -> {
            if (handler.isExecuted()) {
                // The progress bar is hidden on both paths: here first on success, and after the
                // dialog on failure.
                mCustomProgressBar.showHideProgressBar(false, null);
                // toString on the reply value gives the JSON text to parse. The TypeToken subclass
                // keeps the List<Members> element type, which a plain List.class would lose to
                // erasure.
                String membersJson = handler.getValue().toString();
                Gson gson = new Gson();
                Type listType = new TypeToken<List<Members>>() {
                }.getType();
                List<Members> members = gson.fromJson(membersJson, listType);
                // A reload replaces the members that an earlier view of this fragment kept.
                mMembers.clear();
                mMembers.addAll(members);
                // With an empty list the note is shown and the adapter is still notified, which
                // clears any rows left from before.
                if (mMembers.size() == 0) {
                    mTxtNoMembersAvailable.setVisibility(View.VISIBLE);
                    mTxtNoMembersAvailable.setText("Listen er tom!");
                } else
                    mTxtNoMembersAvailable.setVisibility(View.GONE);

                mMembersListingAdapter.notifyDataSetChanged();
            } else {
                // A fragment that was left has no resources to read and shows nothing.
                if (isAdded())
                    appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
                mCustomProgressBar.showHideProgressBar(false, null);
            }
        });
    }

    private void setUpRecycleView() {
        // The override returns true no matter which orientation the manager has.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        mIdCommonRecyclerView.setLayoutManager(layoutManager);
        mIdCommonRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that adapter changes do not change the recycler's own size, so it can
        // skip re-laying out its parent.
        mIdCommonRecyclerView.setHasFixedSize(true);


        // The adapter gets the same list instance as mMembers, so addAll in the callback
        // reaches it without rebuilding the adapter.
        mMembersListingAdapter = new MembersListingAdapter(getActivity(), mMembers);
        mIdCommonRecyclerView.setAdapter(mMembersListingAdapter);

    }
}
