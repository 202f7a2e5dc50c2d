/*
 * Reads the "participants" array into a list of UserDetails; the list is null when the key is
 * absent, and the getter returns the stored list itself.
 */
package dk.brimerel.ui.getResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParticipantsResponse implements Serializable {
    @SerializedName("participants")
    @Expose
    private List<UserDetails> mUserDetailsParticipants = null;
    public List<UserDetails> getUserDetailsParticipants() {
        return mUserDetailsParticipants;
    }

    public void setUserDetailsParticipants(List<UserDetails> mUserDetailsParticipants) {
        this.mUserDetailsParticipants = mUserDetailsParticipants;
    }


}
