/*
 * Holds one team member as Gson fills four string fields, read through getters only.
 */
package dk.brimerel.ui.getResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a member of the team leader's team.
 */
public class Members {

    @SerializedName("member_name")
    @Expose
    private String memberName;
    /**
     * The phone number and the member number are kept as text, so leading zeros or a plus sign are
     * preserved as received.
     */
    @SerializedName("mobile_phone")
    @Expose
    private String mobilePhone;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("member_number")
    @Expose
    private String memberNumber;

    public String getMemberName() {
        return memberName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getEmail() {
        return email;
    }

    public String getMemberNumber() {
        return memberNumber;
    }
}
