/*
 * Holds the name, email and description that Gson fills, read through getters only. Being
 * Serializable, the whole object can be passed as an extra.
 */
package dk.brimerel.ui.getResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for the user's own profile fields.
 */
public class ProfileData implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("description")
    @Expose
    private String description;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getDescription() {
        return description;
    }
}
