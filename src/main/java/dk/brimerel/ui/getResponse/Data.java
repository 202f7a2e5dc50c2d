package dk.brimerel.ui.getResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the applicants of a job.
 */
public class Data {

    @SerializedName("applicants")
    @Expose
    private List<Applicant> applicants;

    public List<Applicant> getApplicants() {
        return applicants;
    }
}
