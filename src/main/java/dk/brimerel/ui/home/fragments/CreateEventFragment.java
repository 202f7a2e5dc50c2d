/*
 * Shows a form whose name and email fields are filled from the user session and locked, next to a
 * searchable spinner holding four fixed titles. onAttach keeps the host as a HeaderListener when
 * it implements one. After binding, onViewCreated creates the session, fills the spinner and the
 * locked fields, and then sets the header title. The spinner's listener writes the chosen title
 * into the eventTitle field, which is the only state the user can change here.
 */
package dk.brimerel.ui.home.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import dk.brimerel.R;
import dk.brimerel.ui.getResponse.EventListModel;
import dk.brimerel.ui.home.adapters.EventsAdapter;
import dk.brimerel.ui.interfaces.HeaderListener;
import dk.brimerel.ui.sessions.UserSession;
import dk.brimerel.ui.sessions.impl.UserSessionImpl;

import java.util.ArrayList;

/*
 * A simple {@link Fragment} subclass.
 */
public class CreateEventFragment extends Fragment {
    /**
     * The binding class fills these view fields and sets them to null again on unbind, so they
     * hold views only between onCreateView and onDestroyView.
     */
    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.edtMemba)
    EditText edtMemba;
    @BindView(R.id.edtMobile)
    EditText edtMobile;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.rbYes)
    RadioButton rbYes;
    @BindView(R.id.rbNo)
    RadioButton rbNo;
    @BindView(R.id.rgStatus)
    RadioGroup rgStatus;
    @BindView(R.id.spMembaTitle)
    SearchableSpinner spMembaTitle;
    @BindView(R.id.btnCreate)
    Button btnCreate;
    Unbinder unbinder;
    UserSession mUserSession;
    /**
     * Backing list for the spinner adapter; each call to initSpinner clears and refills it.
     */
    ArrayList<String> eventTitleList = new ArrayList<>();
    private HeaderListener mTitleListener;
    /**
     * eventTitle is set by the spinner listener, while name and email are read from the session in
     * initSpinner.
     */
    String status, name, mobile, email, eventTitle, event_id;
    EventListModel eventListModel;
    ArrayList<EventListModel> eventListModelArrayList = new ArrayList<>();
    EventsAdapter eventsAdapter;

    public CreateEventFragment() {
        // Required empty public constructor
    }

    /**
     * Sets no arguments on the new fragment.
     */
    public static CreateEventFragment newInstance() {
        return new CreateEventFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_create_event, container, false);
        // ButterKnife fills every @BindView field from this view; the returned Unbinder clears
        // them again in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement HeaderListener is accepted; onViewCreated then skips the
        // header update.
        if (context instanceof HeaderListener) {
            mTitleListener = (HeaderListener) context;
        }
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
        // The session must exist before initSpinner, which reads the user's name and email from
        // it.
        mUserSession = new UserSessionImpl();
        // Runs after onCreateView's binding, so spMembaTitle and the edit texts are already set.
        initSpinner();
        if (mTitleListener != null) {
            // Uses the same header string as CreateJobFragment.
            mTitleListener.onChange(getString(R.string.create_new_job), false, true);
        }

    }

    public void initSpinner() {
        // A view created again, e.g. back from the back stack, starts from an empty list.
        eventTitleList.clear();
        eventTitleList.add("Formand");
        eventTitleList.add("Stedfortræder");
        eventTitleList.add("Subformand");
        eventTitleList.add("Madhjaelper");

        ArrayAdapter<String> titleAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, eventTitleList);
        titleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spMembaTitle.setAdapter(titleAdapter);
        // Index 3 selects the fourth title added above.
        spMembaTitle.setSelection(3);
        spMembaTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                // Reads the item from the spinner rather than using pos; both point at the same
                // entry.
                eventTitle = spMembaTitle.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        name = mUserSession.getUserName();
        email = mUserSession.getUserEmail();


        edtEmail.setText(email);
        edtName.setText(name);

        // Disabled because their values come from the session, so the user cannot edit them.
        edtName.setEnabled(false);
        edtEmail.setEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the next onCreateView binds them again.
        unbinder.unbind();
    }


}
