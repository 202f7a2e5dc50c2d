/*
 * Holds one event as Gson fills it from the annotated JSON keys, and exposes it through getters
 * only. Implementing Serializable lets a whole instance travel as a Serializable extra.
 * Implementing ViewModel ties every instance to a single row layout through layoutId. Each field
 * is a String, so numeric or time values must be parsed by whoever reads them, and a key missing
 * from the JSON leaves its field null.
 */
package dk.brimerel.ui.getResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import dk.brimerel.R;
import dk.brimerel.ui.pagination.ViewModel;

import java.io.Serializable;

/**
 * Gson model for one event (a shift). As a ViewModel it renders with the vacant-guards row layout.
 */
public class EventData implements Serializable, ViewModel {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("from_time")
    @Expose
    private String from_time;
    @SerializedName("end_time")
    @Expose
    private String end_time;
    /**
     * The limit is text, like the count below it. Comparing the two, for example to tell whether
     * an event is full, needs both parsed to numbers first.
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
    /**
     * The join status and the volunteer id below it are passed on as the server sends them. This
     * class gives them no meaning of its own.
     */
    @SerializedName("event_join_status")
    @Expose
    private String event_join_status;
    @SerializedName("event_volunteer_id")
    @Expose
    private String event_volunteer_id;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLocation() {
        return location;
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

    public String getEvent_join_status() {
        return event_join_status;
    }

    public String getEvent_volunteer_id() {
        return event_volunteer_id;
    }

    /**
     * This is the ViewModel hook that names the layout resource to inflate for the item. It
     * returns the same constant for every instance, whatever its field values are.
     */
    @Override
    public int layoutId() {
        return R.layout.item_vacant_guards_listing;
    }
}
