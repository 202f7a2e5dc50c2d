/*
 * Holds interest choices as Gson reads them: the available job types and work weeks as full
 * objects, the chosen ones as lists of strings, and a list of interest entries. Any list whose key
 * is absent stays null, including the three without an initializer. The three ArrayList fields are
 * package-private, so code in this package can reach them without the getters. Setters keep the
 * list passed in, not a copy, so later changes to that list show here.
 */
package dk.brimerel.ui.getResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InterestedModel implements Serializable {

    @SerializedName("jobtypes")
    @Expose
    private List<JobListingData.Jobtype_> jobtypes = null;
    @SerializedName("workweeks")
    @Expose
    private List<JobListingData.Workweek_> workweeks = null;
    /**
     * Typed as ArrayList rather than List, so callers must pass an ArrayList to the setter.
     */
    @SerializedName("selected_jobtypes")
    @Expose
    ArrayList<String> selected_jobtypes;

    @SerializedName("selected_workweeks")
    @Expose
    ArrayList<String> selected_workweeks;

    @SerializedName("user_interest_array")
    @Expose
    ArrayList<InterestListData> user_interest_array;

    public List<JobListingData.Jobtype_> getJobtypes() {
        return jobtypes;
    }

    public void setJobtypes(List<JobListingData.Jobtype_> jobtypes) {
        this.jobtypes = jobtypes;
    }

    public List<JobListingData.Workweek_> getWorkweeks() {
        return workweeks;
    }

    public void setWorkweeks(List<JobListingData.Workweek_> workweeks) {
        this.workweeks = workweeks;
    }

    public ArrayList<String> getSelected_jobtypes() {
        return selected_jobtypes;
    }

    public void setSelected_jobtypes(ArrayList<String> selected_jobtypes) {
        this.selected_jobtypes = selected_jobtypes;
    }

    public ArrayList<String> getSelected_workweeks() {
        return selected_workweeks;
    }

    public void setSelected_workweeks(ArrayList<String> selected_workweeks) {
        this.selected_workweeks = selected_workweeks;
    }

    public ArrayList<InterestListData> getUser_interest_array() {
        return user_interest_array;
    }

    public void setUser_interest_array(ArrayList<InterestListData> user_interest_array) {
        this.user_interest_array = user_interest_array;
    }
}
