/*
 * Shows a login form that can switch in place to a password-reset form, sends either request
 * through JobListingServices, and reports the reply in a dialog. onAttach takes the host activity
 * as both the interaction listener and the header listener. onCreateView binds the views.
 * onViewCreated sets the header title, builds the services and helpers in init, and then wires the
 * click listeners, so every click handler can use those objects. On a successful login the reply
 * is stored in UserSession before HomeActivity is opened, and the session's role ids and user type
 * decide the flag passed along. A successful reset shows a dialog whose button restores the login
 * form.
 */
package dk.brimerel.ui.home.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import dk.brimerel.R;
import dk.brimerel.ui.getResponse.UserDetails;
import dk.brimerel.ui.home.HomeActivity;
import dk.brimerel.ui.interfaces.HeaderListener;
import dk.brimerel.ui.services.JobListingServices;
import dk.brimerel.ui.services.impl.JobListingServicesImpl;
import dk.brimerel.ui.sessions.UserSession;
import dk.brimerel.ui.sessions.impl.UserSessionImpl;
import dk.brimerel.ui.utilities.AppDialogs;
import dk.brimerel.ui.utilities.CustomProgressBar;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import shiva.joshi.common.helpers.ChangeActivityHelper;
import shiva.joshi.common.listeners.OnFragmentInteractionListener;

/**
 * Both forms share one layout: onClick toggles which views are visible rather than swapping
 * fragments, so the email field and its text stay across a switch.
 */
public class LoginFragment extends Fragment implements View.OnClickListener {

    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView; the bound view fields are
     * null before bind and again after unbind.
     */
    Unbinder unbinder;
    @BindView(R.id.edtEmail)
    EditText mEdtEmail;
    @BindView(R.id.edtPassword)
    EditText mEdtPassword;
    @BindView(R.id.btnLogIn)
    Button mBtnLogIn;
    @BindView(R.id.btnForgotPass)
    Button mBtnForgotPass;
    @BindView(R.id.tvForgotPassword)
    TextView mTvForgotPassword;
    @BindView(R.id.tvLogin)
    TextView mTvLogin;

    /**
     * Hidden together with the password card while the reset form is shown, and shown again when
     * returning to login.
     */
    @BindView(R.id.tvPassword)
    TextView mTvPassword;
    @BindView(R.id.cvPassword)
    CardView mCvPassword;

    /**
     * Created in init, so this field and the next two stay null until onViewCreated has run.
     */
    JobListingServices mJobListingServices;
    UserSession mUserSession;
    AppDialogs mAppDialogs;

    private CustomProgressBar mCustomProgressBar;
    private OnFragmentInteractionListener mListener;
    /**
     * Receives header changes as a title and two flags: the login form uses (false, true) and the
     * reset form (true, false).
     */
    private HeaderListener mTitleListener;

    public LoginFragment() {
        // Required empty public constructor
    }

    /**
     * The Bundle is empty, but setting it means getArguments returns a Bundle rather than null.
     */
    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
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
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Binding has to happen here, before onViewCreated, because listeners() called from there
        // reads the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts in login mode with the same title and flags that the tvLogin click restores.
        if (mTitleListener != null)
            mTitleListener.onChange(getString(R.string.log_in), false, true);
        // init must come before listeners so the services, progress bar and dialogs exist before
        // any click can reach login or forgotpass.
        init();
        listeners();
    }

    /**
     * All four clickable views go to onClick, which tells them apart by view id.
     */
    private void listeners() {
        mBtnForgotPass.setOnClickListener(this);
        mBtnLogIn.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
        mTvForgotPassword.setOnClickListener(this);
    }

    private void init() {
        mJobListingServices = new JobListingServicesImpl();
        mCustomProgressBar = new CustomProgressBar(getActivity());
        mAppDialogs = new AppDialogs(getActivity());
        mUserSession=new UserSessionImpl();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener or attaching throws; it is also
        // cast to HeaderListener, so it has to implement that interface too.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
            mTitleListener = (HeaderListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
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
        // Nulls the bound view fields through the binding; a second unbind on the same binder
        // throws IllegalStateException, so this pairs one-to-one with bind in onCreateView.
        unbinder.unbind();
    }

    private void login() {
        // Validation stops at the first empty field: an empty email sets an error on the email box
        // and the password is not checked. equalsIgnoreCase("") is true only for a zero-length
        // string, so input made of spaces passes.
        if (mEdtEmail.getText().toString().equalsIgnoreCase(""))
            mEdtEmail.setError(getString(R.string.validate_empty_email_fields));
        else if (mEdtPassword.getText().toString().equalsIgnoreCase(""))
            mEdtPassword.setError(getString(R.string.validate_empty_password_fields));
        else {
            // Request fields for the service: the typed credentials and two constant values.
            Map<String, Object> options = new HashMap<>();
            options.put("username", mEdtEmail.getText().toString());
            options.put("password", mEdtPassword.getText().toString());
            options.put("login", "login");
            options.put("btn_type", "memba");
            mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));

            mJobListingServices.login(handler -> {
                // The progress bar is hidden first, on both success and failure, so it does not
                // stay up after a reply.
                mCustomProgressBar.showHideProgressBar(false, null);
                if (handler.isExecuted()) {
                    // The cast assumes a successful login reply carries a UserDetails value.
                    UserDetails userDetails = (UserDetails) handler.getValue();
                    // The session must be filled before the role check below, which reads
                    // getLoggedUserData and getUserType from it.
                    mUserSession.login(userDetails);
                    // Both branches open HomeActivity with the login answer's additional key under
                    // IS_ADDITIONAL_KEY ("no" opens the profile first). The only difference is the
                    // third argument: true when the user's type is
                    // among the logged user's TL role ids, false otherwise.
                    if(mUserSession.getLoggedUserData().getTlRoleIds().contains(mUserSession.getUserType())){
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("IS_ADDITIONAL_KEY", mUserSession.getAdditionKey());
                        // requireNonNull throws if the fragment is no longer attached when the
                        // reply arrives, rather than handing null to the helper.
                        ChangeActivityHelper.changeActivity(Objects.requireNonNull(getActivity()), HomeActivity.class, true, mBundle);
                    }else{
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("IS_ADDITIONAL_KEY", mUserSession.getAdditionKey());
                        ChangeActivityHelper.changeActivity(Objects.requireNonNull(getActivity()), HomeActivity.class, false, mBundle);
                    }

                } else {
                    // On failure the service's message is shown and the form is left as it was, so
                    // the user can try again.
                    mAppDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
                }
            }, options);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogIn:
                login();
                break;
            // Switches to the reset form: the password card and label and the login button are
            // hidden, and the reset button and back-to-login link are shown. The email field stays
            // visible and keeps its text, since it is the only input forgotpass reads.
            case R.id.tvForgotPassword:
                if (mTitleListener != null)
                    mTitleListener.onChange(getString(R.string.forgot_password_title), true, false);
                mCvPassword.setVisibility(View.GONE);
                mTvPassword.setVisibility(View.GONE);
                mBtnForgotPass.setVisibility(View.VISIBLE);
                mTvForgotPassword.setVisibility(View.GONE);
                mTvLogin.setVisibility(View.VISIBLE);
                mBtnLogIn.setVisibility(View.GONE);
                break;
            // The exact inverse of the tvForgotPassword case.
            case R.id.tvLogin:
                if (mTitleListener != null)
                    mTitleListener.onChange(getString(R.string.log_in), false, true);
                mBtnForgotPass.setVisibility(View.GONE);
                mTvForgotPassword.setVisibility(View.VISIBLE);
                mTvLogin.setVisibility(View.GONE);
                mBtnLogIn.setVisibility(View.VISIBLE);
                mCvPassword.setVisibility(View.VISIBLE);
                mTvPassword.setVisibility(View.VISIBLE);
                break;

            case R.id.btnForgotPass:
                // Same empty-email rule as login: the reset request goes out only with a non-empty
                // email.
                if (mEdtEmail.getText().toString().equalsIgnoreCase("")) {
                    mEdtEmail.setError(getString(R.string.validate_empty_email_fields));

                } else {
                    forgotpass();
                }

                break;
        }
    }

    /**
     * Sends only the email as username. A success reply goes to showSimpleInfoEmail and a failure
     * goes to the plain info dialog, and both show the service's message.
     */
    private void forgotpass() {
        Map<String, Object> options = new HashMap<>();
        options.put("username", mEdtEmail.getText().toString());

        mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
        mJobListingServices.forgotPassword(handler -> {
            mCustomProgressBar.showHideProgressBar(false, null);
            if (handler.isExecuted()) {
                showSimpleInfoEmail(getResources().getString(R.string.ok), handler.getMessage());
            } else {
                mAppDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
            }
        }, options);
    }

    /**
     * Its positive button also clears the email and returns to the login form, with the same view
     * changes as the tvLogin click.
     */
    public void showSimpleInfoEmail(String btnText, String msg) {
        // Throws if the fragment is detached, because the dialog needs a Context to build.
        Context context = Objects.requireNonNull(getContext());
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog alertDlg = builder.create();
        // Outside touches do not dismiss it; the form reset runs only from the positive button.
        alertDlg.setCanceledOnTouchOutside(false);


        alertDlg.setTitle(R.string.app_name);
        alertDlg.setMessage(msg);
        alertDlg.setButton(DialogInterface.BUTTON_POSITIVE, btnText,
                (dialog, which) -> {
                    dialog.dismiss();
                    mEdtEmail.setText("");
                    if (mTitleListener != null)
                        mTitleListener.onChange(getString(R.string.log_in), false, true);

                    mBtnForgotPass.setVisibility(View.GONE);
                    mTvForgotPassword.setVisibility(View.VISIBLE);
                    mTvLogin.setVisibility(View.GONE);
                    mBtnLogIn.setVisibility(View.VISIBLE);
                    mCvPassword.setVisibility(View.VISIBLE);
                    mTvPassword.setVisibility(View.VISIBLE);
                });


        alertDlg.show();
    }
}
