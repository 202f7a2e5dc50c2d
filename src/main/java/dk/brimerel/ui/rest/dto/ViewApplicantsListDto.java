package dk.brimerel.ui.rest.dto;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The envelope of the admin answers: httpCode, message and data. The nested classes are the same
 * envelope for the calls whose content comes under another key (members) or that answer alone.
 */
public class ViewApplicantsListDto {

    @SerializedName("httpCode")
    @Expose
    private int httpCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private JsonElement data;

    public int getHttpCode() {
        return httpCode;
    }

    public String getMessage() {
        return message;
    }

    public JsonElement getData() {
        return data;
    }

    /**
     * Team eligibility: data holds "status".
     */
    public static class Eligibility extends ViewApplicantsListDto {
    }

    /**
     * Deleted applicants.
     */
    public static class DeletedApplicants extends ViewApplicantsListDto {
    }

    /**
     * Team members, under "members".
     */
    public static class Member extends ViewApplicantsListDto {

        @SerializedName("members")
        @Expose
        private JsonElement members;

        public JsonElement getMembers() {
            return members;
        }
    }

    /**
     * A member's events, also under "members".
     */
    public static class MemberEvents extends Member {
    }
}
