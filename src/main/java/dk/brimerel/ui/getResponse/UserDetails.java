/*
 * One class serves several answers that share a shape. Gson fills it from the annotated keys, and
 * the int constructor builds a bare instance with only an id. Being Serializable, an instance can
 * be stored or passed whole. Fields missing from a given answer stay null, so readers must not
 * assume that every getter returns a value.
 */
package dk.brimerel.ui.getResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model for a user: the login answer, the stored session and a participant of an event.
 * The role ids are Integers because they are asked whether they contain UserSession.getUserType().
 */
public class UserDetails implements Serializable {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("eligibility_key")
    @Expose
    private String eligibilityKey;
    /**
     * The primary role and title ids are strings. They are a different type from the Integer list
     * below, so comparing the two needs a conversion.
     */
    @SerializedName("memba_MemberPrimaryRoleId")
    @Expose
    private String membaMemberPrimaryRoleId;
    @SerializedName("memba_MemberPrimaryTitleId")
    @Expose
    private String membaMemberPrimaryTitleId;
    /**
     * A missing key leaves this null, and calling contains on it would then throw
     * NullPointerException. A null check must come first.
     */
    @SerializedName("tl_role_ids")
    @Expose
    private List<Integer> tlRoleIds = null;
    @SerializedName("member_number")
    @Expose
    private String memberNumber;
    @SerializedName("org_id")
    @Expose
    private String orgId;
    @SerializedName("team_name")
    @Expose
    private String teamName;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("phonenumber")
    @Expose
    private String phonenumber;
    /**
     * This key has the same JSON name as a field of ResponseDto, so it is filled when an answer
     * carries it at this level.
     */
    @SerializedName("ResponseAdditionalKey")
    @Expose
    private String responseAdditionalKey;

    /**
     * This constructor is declared because the int constructor removes the implicit no-arg one.
     * Gson instantiates through a no-arg constructor when one exists.
     */
    public UserDetails() {
    }

    /**
     * The placeholder for a logged-out user: only the id is set.
     */
    public UserDetails(int userId) {
        // String.valueOf turns the int into its decimal text, for example 5 into "5". All other
        // fields stay null.
        this.userId = String.valueOf(userId);
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getEligibilityKey() {
        return eligibilityKey;
    }

    public String getMembaMemberPrimaryRoleId() {
        return membaMemberPrimaryRoleId;
    }

    public String getMembaMemberPrimaryTitleId() {
        return membaMemberPrimaryTitleId;
    }

    public List<Integer> getTlRoleIds() {
        return tlRoleIds;
    }

    public String getMemberNumber() {
        return memberNumber;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getResponseAdditionalKey() {
        return responseAdditionalKey;
    }
}
