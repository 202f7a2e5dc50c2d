/*
 * Shows a month calendar that marks each date returned by the job-listing service with the entry's
 * title drawn as a small image. On attach the host becomes the header listener; once the view
 * exists the fragment reads its arguments, builds its services and listeners, then loads the
 * location list, and only after that list arrives does it load the calendar dates. Tapping a day
 * opens VacantGuardsActivity for that date. Tapping the location row opens LocationTypeActivity
 * for a result, and the returned selection reloads the calendar with the chosen location ids.
 */
package dk.brimerel.ui.home.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.exceptions.OutOfDateRangeException;

import dk.brimerel.R;
import dk.brimerel.ui.getResponse.DatesData;
import dk.brimerel.ui.getResponse.JobListingData;
import dk.brimerel.ui.home.LocationTypeActivity;
import dk.brimerel.ui.home.VacantGuardsActivity;
import dk.brimerel.ui.interfaces.HeaderListener;
import dk.brimerel.ui.rest.responsemodel.ResponseHandler;
import dk.brimerel.ui.services.JobListingServices;
import dk.brimerel.ui.services.impl.JobListingServicesImpl;
import dk.brimerel.ui.sessions.UserSession;
import dk.brimerel.ui.sessions.impl.UserSessionImpl;
import dk.brimerel.ui.utilities.AppDialogs;
import dk.brimerel.ui.utilities.CustomProgressBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import shiva.joshi.common.helpers.ChangeActivityHelper;
import shiva.joshi.common.listeners.OnFragmentInteractionListener;
import shiva.joshi.common.logger.AppLogger;

public class VacantGuardsCalenderFragment extends Fragment {
    /**
     * Tag for the log lines written in onActivityResult.
     */
    private static final String TAG = "VacantGuardsCalenderFragment";
    AppDialogs appDialogs;
    UserSession mUserSession;
    @BindView(R.id.txtJobType)
    TextView mTxtJobType;
    @BindView(R.id.layJobType)
    RelativeLayout mLayJobType;
    @BindView(R.id.txtNoJobsAvailable)
    TextView mTxtNoJobsAvailable;
    Unbinder unbinder;
    @BindView(R.id.layLoadingJob)
    RelativeLayout layLoadingJob;

    /**
     * Sent as the locations argument whenever no location is selected.
     */
    StringBuilder jobWeeks;
    boolean isMineJobs;
    CustomProgressBar mCustomProgressBar;
    JobListingServices mJobListingServices;
    /**
     * Emptied when page 1 of the calendar data arrives.
     */
    ArrayList<DatesData> mDatesData = new ArrayList<>();

    @BindView(R.id.calendarView)
    CalendarView calendarView;

    /**
     * Starts at 1, is reset to 1 before each reload and goes up by one after every successful
     * calendar load.
     */
    private int mCurrentPage = 1;
    /**
     * Request code for the location picker; onActivityResult acts only on this code.
     */
    private int JOB_TYPE = 111;
    private int JOB_WEEKS = 222;
    /**
     * locTypeList holds every location from the listing call and jobtypeList the current
     * selection, which the picker's result replaces.
     */
    ArrayList<JobListingData.Jobtype_> locTypeList = new ArrayList<>();
    ArrayList<JobListingData.Jobtype_> jobtypeList = new ArrayList<>();
    /**
     * Selected location ids as an array; empty until the picker returns.
     */
    String[] stringArrayJobType = {};
    String[] stringArrayWeekType = {};

    /**
     * Set in onAttach and used once the view exists to set the header title.
     */
    private HeaderListener mTitleListener;

    /**
     * The flag goes into the arguments Bundle under "isMineJobs", the key checkIntent reads back,
     * so it is restored when Android re-creates the fragment.
     */
    public static VacantGuardsCalenderFragment newInstance(boolean isMineJobs) {
        VacantGuardsCalenderFragment fragment = new VacantGuardsCalenderFragment();
        Bundle args = new Bundle();
        args.putBoolean("isMineJobs", isMineJobs);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.activity_vacant_guards_calender, container, false);
        // Fills the @BindView fields and the @OnClick handler through the generated binding; the
        // returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mTitleListener != null) {
            mTitleListener.onChange(getString(R.string.job_listing), false, true);
        }
        // init must run before getLocationList, because it creates the services, progress bar and
        // session that the loading calls use.
        checkIntent();
        init();
        getLocationList();
    }

    private void checkIntent() {
        Bundle mBundle = getArguments();
        // With no arguments, isMineJobs keeps its default of false.
        if (mBundle != null) {
            isMineJobs = mBundle.getBoolean("isMineJobs");
        }
    }

    private void init() {
        mJobListingServices = new JobListingServicesImpl();
        mCustomProgressBar = new CustomProgressBar(getActivity());
        appDialogs = new AppDialogs(getActivity());
        mUserSession = new UserSessionImpl();
        // Tapping the loading layout resets paging, clears the selected list, restores the label
        // and reloads with the current id array and jobWeeks.
        layLoadingJob.setOnClickListener(v -> {
            mCurrentPage = 1;
            jobtypeList.clear();
            mTxtJobType.setText(getResources().getString(R.string.location));
            getCalenderEventListingData(mCurrentPage, stringArrayJobType, jobWeeks);
        });
        calendarView.setOnDayClickListener(eventDay -> {
            // Month and day are zero-padded, so the fifth day of the third month formats with
            // "-03-05". Locale.US keeps the digits ASCII whatever the device's language.
            String pattern = "yyyy-MM-dd";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
            // Only the tapped day's instant is kept; the pattern drops the time of day.
            Date date = new Date(eventDay.getCalendar().getTimeInMillis());
            String day = simpleDateFormat.format(date);
            Bundle bundle = new Bundle();
            bundle.putString("dates", day);
            ChangeActivityHelper.changeActivity(getActivity(), VacantGuardsActivity.class, false, bundle);
        });


    }


    /**
     * Nothing is requested, and no progress bar is shown, when there is no logged-in user data.
     * Only the user id and locations are passed to the service.
     */
    private void getCalenderEventListingData(int page, String[] jobTypes, StringBuilder locations) {
        Map<String, Object> params = new HashMap<>();
        // Without logged-in user data, no request is made.
        if (mUserSession.getLoggedUserData() != null) {
            params.put("user_id", mUserSession.getLoggedUserData().getUserId());


            mJobListingServices.calenderDataList(responseHandler -> {
                        {
                            // Hidden before the view check, so the progress bar is dismissed even
                            // when the answer is dropped.
                            mCustomProgressBar.showHideProgressBar(false, null);
                            // An answer that comes after the screen was left is dropped: the
                            // fragment has no view or activity any more, and a new view loads its
                            // own calendar.
                            if (getView() == null) return;
                            if (responseHandler.isExecuted()) {
                                // Page 1 replaces any earlier data instead of adding to it.
                                if (mCurrentPage == 1) {
                                    mDatesData.clear();
                                }

                                ArrayList<DatesData> dates = (ArrayList<DatesData>) responseHandler.getValue();
                                List<EventDay> events = new ArrayList<>();

                                for (int i = 0; i < dates.size(); i++) {

                                    // A fresh Calendar per date; only year, month and day are set,
                                    // so the time fields keep the current time.
                                    Calendar calendar = Calendar.getInstance();
                                    String date = dates.get(i).getDate();
                                    // Dates are split on "-" as year-month-day: "…-03-05" gives
                                    // month 3 and day 5, and Calendar's zero-based months make
                                    // month - 1 = 2 mean March. A non-numeric part throws
                                    // NumberFormatException and fewer than three parts throws
                                    // ArrayIndexOutOfBoundsException.
                                    String[] dateParts = date.split("-");
                                    int year = Integer.parseInt(dateParts[0]);
                                    int month = Integer.parseInt(dateParts[1]);
                                    int day = Integer.parseInt(dateParts[2]);
                                    calendar.set(year, month - 1, day);
                                    try {
                                        // A date outside the view's range is printed and skipped
                                        // here, but it still becomes an event below.
                                        calendarView.setDate(calendar);
                                    } catch (OutOfDateRangeException e) {
                                        e.printStackTrace();
                                    }
                                    // The event icon is the entry's title drawn in bold at 17
                                    // scaled pixels.
                                    events.add(new EventDay(calendar, getDrawableText(requireActivity(), dates.get(i).getTitle(), Typeface.DEFAULT_BOLD, R.color.black_item_job_liting, 17)));

                                }

                                // Replaces the calendar's events with this batch.
                                calendarView.setEvents(events);
                                // Moves the view back to the current month after setDate paged to
                                // each date.
                                calendarView.showCurrentMonthPage();
                                mCurrentPage++;


                            } else {
                                // On failure the service's message is shown in a dialog with an OK
                                // button.
                                appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), responseHandler.getMessage());
                            }
                        }
                    }, mUserSession.getLoggedUserData().getUserId(),
                    locations);
            // Shown after the request is queued; the callback hides it again.
            mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
        }

    }


    /**
     * Opens the picker with the full location list, the current selection and the class type
     * "job_list"; the choice returns to onActivityResult under JOB_TYPE.
     */
    @OnClick({R.id.layJobType})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.layJobType) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("jobListingData", locTypeList);
            bundle.putSerializable("jobType", jobtypeList);
            bundle.putSerializable("classType", "job_list");
            ChangeActivityHelper.changeActivityForResultByFragment(this, LocationTypeActivity.class, JOB_TYPE, bundle);

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker changes nothing, and super is still called below.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (requestCode == JOB_TYPE) {
                    AppLogger.Logger.error(TAG, "//" + bundle.getSerializable("jobType").toString());
                    jobtypeList = (ArrayList<JobListingData.Jobtype_>) bundle.getSerializable("jobType");
                    AppLogger.Logger.error(TAG, "////" + jobtypeList.toString());
                    // The label shows the count, e.g. three picks give "3-" followed by the
                    // selected string; an empty selection restores the location label.
                    if (jobtypeList.size() >= 1) {
                        mTxtJobType.setText(jobtypeList.size() + "-" + getResources().getString(R.string.selected));
                    } else if (jobtypeList.size() == 0) {
                        mTxtJobType.setText(getResources().getString(R.string.location));
                    }
                    // Joins the selected ids with commas, e.g. ids 4 and 9 give "4,9". This string
                    // is sent as the locations argument when anything is selected.
                    StringBuilder sb = new StringBuilder();
                    ArrayList<String> locationIds = new ArrayList<>();
                    for (int i = 0; i < jobtypeList.size(); i++) {
                        locationIds.add(jobtypeList.get(i).getId());
                        if (sb.length() > 0) {
                            sb.append(',');
                        }
                        sb.append(jobtypeList.get(i).getId());
                    }

                    stringArrayJobType = locationIds.toArray(new String[locationIds.size()]);
                    // A new selection always starts again from page 1.
                    mCurrentPage = 1;
                    AppLogger.Logger.error(TAG, "arrayJObs>" + Arrays.toString(stringArrayJobType));
                    // With nothing selected, sb would be empty, so jobWeeks is sent instead.
                    if (locationIds.size() == 0) {
                        getCalenderEventListingData(mCurrentPage, stringArrayJobType, jobWeeks);
                    } else {
                        getCalenderEventListingData(mCurrentPage, stringArrayJobType, sb);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener or attaching fails; it is then
        // cast to HeaderListener, so it must implement that too or a ClassCastException is thrown.
        if (context instanceof OnFragmentInteractionListener) {
            mTitleListener = (HeaderListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the next onCreateView binds them again.
        unbinder.unbind();
    }


    private void getLocationList() {

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", mUserSession.getUserID());
        // Shown before the call; the callback hides it whatever the outcome.
        mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
        mJobListingServices.locationListing((ResponseHandler responseHandler) -> {
            mCustomProgressBar.showHideProgressBar(false, null);
            if (getView() == null) return;
            if (responseHandler.isExecuted()) {
                // The calendar is loaded only after locations arrive, so the picker has its full
                // list by then.
                locTypeList = (ArrayList<JobListingData.Jobtype_>) responseHandler.getValue();
                getCalenderEventListingData(mCurrentPage, stringArrayJobType, jobWeeks);
            } else {
                appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), responseHandler.getMessage());
            }
        }, mUserSession.getLoggedUserData().getUserId());
    }


    /**
     * Draws the text into a fixed 180 by 60 pixel bitmap; text wider than 180 pixels gives a
     * negative x and is clipped at both sides.
     */
    public static Drawable getDrawableText(Context context, String text, Typeface typeface, int color, int textSize) {
        final Resources resources = context.getResources();

        final Bitmap bitmap = Bitmap.createBitmap(180, 60, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A null typeface falls back to bold default.
        paint.setTypeface(typeface == null ? Typeface.create(Typeface.DEFAULT, Typeface.BOLD) : typeface);
        // color is a color resource id, resolved here against the context.
        paint.setColor(ContextCompat.getColor(context, color));
        // The size is given in dp-like units: 17 at density 2.0 gives 34 pixels.
        paint.setTextSize((int) (textSize * resources.getDisplayMetrics().density));

        final Rect bounds = new Rect();

        // center the text inside the bitmap
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Example: bounds 100 by 20 give x = (180 - 100) / 2 = 40 and y = (60 + 20) / 2 = 40. y is
        // the baseline, so the text sits about centred vertically.
        int x = (bitmap.getWidth() - bounds.width()) / 2;
        int y = (bitmap.getHeight() + bounds.height()) / 2;
        canvas.drawText(text, x, y, paint);

        // Passing the resources lets the drawable take the display's density.
        return new BitmapDrawable(context.getResources(), bitmap);
    }

}
