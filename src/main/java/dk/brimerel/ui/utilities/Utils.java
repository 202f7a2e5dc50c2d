package dk.brimerel.ui.utilities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import shiva.joshi.common.java.DateTimeUtility;

public class Utils {

    /**
     * Opens a date picker on today's date and writes the chosen date into the view in the app's
     * form (dd/MM/yyyy), which DateTimeUtility.dateFormatApi reads.
     */
    public static void setDate(TextView target, Context context) {
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(context, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, day);
            target.setText(new SimpleDateFormat(DateTimeUtility.APP_FORMAT, Locale.US).format(picked.getTime()));
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }
}
