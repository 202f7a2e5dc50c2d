package dk.brimerel.ui.getResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one calendar day: its date (yyyy-MM-dd) and the text shown on it, the event count.
 */
public class DatesData {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("title")
    @Expose
    private String title;

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }
}
