/*
 * Holds a profile reply as Gson reads it: profile data under "user_data", the available job types
 * and work weeks, and the chosen ones as string lists. The JSON keys for the four lists match
 * those in InterestedModel, but here all are typed List. Every field starts null and stays null
 * when its key is absent.
 */
package dk.brimerel.ui.getResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class User_Data implements Serializable {

    @SerializedName("user_data")
    @Expose
    private ProfileData user_data;


    @SerializedName("jobtypes")
    @Expose
    private List<JobListingData.Jobtype_> jobtypes = null;
    @SerializedName("workweeks")
    @Expose
    private List<JobListingData.Workweek_> workweeks = null;
    @SerializedName("selected_jobtypes")
    @Expose
    private List<String> selected_jobtypes = null;
    @SerializedName("selected_workweeks")
    @Expose
    private List<String> selected_workweeks = null;

    /**
     * Gson builds instances through this no-argument constructor, so field initializers run before
     * the JSON values are set.
     */
    public User_Data() {
    }

    public ProfileData getUser_data() {
        return user_data;
    }

    public void setUser_data(ProfileData user_data) {
        this.user_data = user_data;
    }

    public List<String> getSelected_jobtypes() {
        return selected_jobtypes;
    }

    public void setSelected_jobtypes(List<String> selected_jobtypes) {
        this.selected_jobtypes = selected_jobtypes;
    }

    public List<String> getSelected_workweeks() {
        return selected_workweeks;
    }

    public void setSelected_workweeks(List<String> selected_workweeks) {
        this.selected_workweeks = selected_workweeks;
    }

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
}
