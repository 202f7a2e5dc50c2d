/*
 * Holds one event of a team member as Gson fills it from the annotated keys, read through getters
 * only. Unlike EventData it is neither Serializable nor a ViewModel, so it cannot be put in an
 * Intent as a Serializable extra and names no row layout. All values are strings, and a missing
 * key leaves its field null.
 */
package dk.brimerel.ui.getResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one event of a team member.
 */
public class MemberEventsData {

    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * The start and end times are kept exactly as the server sends them. No time format is applied
     * here.
     */
    @SerializedName("from_time")
    @Expose
    private String from_time;
    @SerializedName("end_time")
    @Expose
    private String end_time;
    /**
     * This limit and v_count below are strings, so any comparison between them must parse both
     * first.
     */
    @SerializedName("allowed_volunteers")
    @Expose
    private String allowed_volunteers;
    @SerializedName("v_count")
    @Expose
    private String v_count;
    @SerializedName("event_level_type")
    @Expose
    private String event_level_type;
    @SerializedName("description")
    @Expose
    private String description;

    public String getLocation() {
        return location;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getFrom_time() {
        return from_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getAllowed_volunteers() {
        return allowed_volunteers;
    }

    public String getV_count() {
        return v_count;
    }

    public String getEvent_level_type() {
        return event_level_type;
    }

    public String getDescription() {
        return description;
    }
}
