/*
 * Holds one interested user as Gson fills it, with two string lists beside the plain fields. It is
 * Serializable, so it can be passed whole as an extra. As a ViewModel it names its own row layout.
 */
package dk.brimerel.ui.getResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import dk.brimerel.R;
import dk.brimerel.ui.pagination.ViewModel;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model for a user interested in jobs, with the titles of the job types and weeks chosen.
 */
public class InterestListData implements Serializable, ViewModel {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Both lists stay null when their key is absent from the JSON, whereas an empty JSON array
     * gives an empty list. Readers must therefore handle null and empty separately.
     */
    @SerializedName("selected_jobtypes")
    @Expose
    private List<String> selected_jobtypes;
    @SerializedName("selected_workweeks")
    @Expose
    private List<String> selected_workweeks;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getSelected_jobtypes() {
        return selected_jobtypes;
    }

    public List<String> getSelected_workweeks() {
        return selected_workweeks;
    }

    /**
     * This returns the same interest-row layout for every instance.
     */
    @Override
    public int layoutId() {
        return R.layout.item_interest_list;
    }
}
