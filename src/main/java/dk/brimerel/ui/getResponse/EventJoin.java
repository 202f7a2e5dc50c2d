package dk.brimerel.ui.getResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for whether the user may join an event, and if not, why ("user_level": not eligible).
 */
public class EventJoin implements Serializable {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("reason_type")
    @Expose
    private String reasonType;

    public Boolean getStatus() {
        return status;
    }

    public String getReasonType() {
        return reasonType;
    }
}
