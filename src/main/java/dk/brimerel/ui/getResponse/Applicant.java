/*
 * Holds one application as Gson fills it from the JSON keys named in the annotations. The class
 * has getters only, so its fields are set during parsing and cannot be changed afterwards. A key
 * missing from the JSON leaves its field null.
 */
package dk.brimerel.ui.getResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one application: the applicant's details, message, photo URL and the job's title.
 */
public class Applicant {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phonenumber")
    @Expose
    private String phonenumber;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The photo's address is kept as a plain string. Nothing here parses or checks it before it is
     * handed to whatever loads the image.
     */
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("title")
    @Expose
    private String title;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getMessage() {
        return message;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
