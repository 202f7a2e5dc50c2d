/*
 * Parses one job-listing answer into three lists: jobs, job types and work weeks. Each job embeds
 * its own job type and its own list of weeks, using the same nested types as the top-level filter
 * lists. Every nested type is static, so Gson can create it without an enclosing instance. Every
 * nested type is also Serializable, because serializing a Job also serializes its Jobtype_ and
 * Workweek_ fields. A non-serializable one would make that fail with NotSerializableException. The
 * two isChecked flags are client-side selection state that lives beside the parsed values.
 */
package dk.brimerel.ui.getResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import dk.brimerel.R;
import dk.brimerel.ui.enums.JobStatus;
import dk.brimerel.ui.pagination.ViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for one page of jobs, with the job types and work weeks the filters offer.
 */
public class JobListingData implements Serializable {

    /**
     * The explicit null initializers change nothing, since Gson overwrites each list when its key
     * is present. A missing key leaves the list null rather than empty.
     */
    @SerializedName("jobs")
    @Expose
    private List<Job> jobs = null;
    @SerializedName("jobtypes")
    @Expose
    private List<Jobtype_> jobtypes = null;
    @SerializedName("workweeks")
    @Expose
    private List<Workweek_> workweeks = null;

    public List<Job> getJobs() {
        return jobs;
    }

    public List<Jobtype_> getJobtypes() {
        return jobtypes;
    }

    public List<Workweek_> getWorkweeks() {
        return workweeks;
    }

    /**
     * One job. As a ViewModel it renders with the job row layout.
     */
    public static class Job implements Serializable, ViewModel {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("team_leader")
        @Expose
        private String teamLeader;
        @SerializedName("team_name")
        @Expose
        private String teamName;
        /**
         * The status is kept as raw text and converted only when getJobStatusEnum is called.
         * Parsing therefore never fails because of an unexpected status value.
         */
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * The job's own type reuses Jobtype_. Its isChecked flag is separate from the flag on the
         * matching entry in the top-level jobtypes list.
         */
        @SerializedName("jobtype")
        @Expose
        private Jobtype_ jobtype;
        /**
         * The field is declared as ArrayList, so Gson builds an ArrayList here. A missing key
         * leaves it null.
         */
        @SerializedName("workweeks")
        @Expose
        private ArrayList<Workweek_> workweeks = null;
        @SerializedName("hours")
        @Expose
        private String hours;
        @SerializedName("startdate")
        @Expose
        private String startdate;
        @SerializedName("enddate")
        @Expose
        private String enddate;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("demands")
        @Expose
        private String demands;
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("organisation_name")
        @Expose
        private String organisationName;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTeamLeader() {
            return teamLeader;
        }

        public String getTeamName() {
            return teamName;
        }

        /**
         * The status text is the name of a JobStatus constant ("Active", "Draft", "Deactive").
         */
        public JobStatus getJobStatusEnum() {
            // Enum.valueOf matches the exact, case-sensitive constant name. A different spelling
            // such as lowercase throws IllegalArgumentException, and a null status throws
            // NullPointerException, so callers get an exception rather than a default.
            return JobStatus.valueOf(status);
        }

        public Jobtype_ getJobtype() {
            return jobtype;
        }

        public ArrayList<Workweek_> getWorkweeks() {
            return workweeks;
        }

        public String getHours() {
            return hours;
        }

        public String getStartdate() {
            return startdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public String getDescription() {
            return description;
        }

        public String getDemands() {
            return demands;
        }

        public String getImage() {
            return image;
        }

        public String getOrganisationName() {
            return organisationName;
        }

        @Override
        public int layoutId() {
            return R.layout.item_job_listing;
        }
    }

    /**
     * A job type; the location lists use the same shape.
     */
    public static class Jobtype_ implements Serializable {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("imagename")
        @Expose
        private String imagename;
        /**
         * The flag has no SerializedName or Expose. It starts false after parsing and changes only
         * through setIsChecked, and that value lasts only as long as this object does.
         */
        private boolean isChecked;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImagename() {
            return imagename;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }
    }

    /**
     * A work week. On a job's own list, job_weeks holds the id of the week.
     */
    public static class Workweek_ implements Serializable {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("title")
        @Expose
        private String title;
        /**
         * job_weeks is read as a single string, not a list.
         */
        @SerializedName("job_weeks")
        @Expose
        private String jobWeeks;
        /**
         * This is the same kind of client-side flag as on Jobtype_. It starts false and is set
         * through setIsChecked.
         */
        private boolean isChecked;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getJobWeeks() {
            return jobWeeks;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }
    }
}
