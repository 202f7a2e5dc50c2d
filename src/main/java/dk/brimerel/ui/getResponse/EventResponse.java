/*
 * Pairs an event with its level flags, which Gson reads from the "event" and "level" keys, and
 * takes part in paginated lists as a ViewModel.
 */
package dk.brimerel.ui.getResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import dk.brimerel.R;
import dk.brimerel.ui.pagination.ViewModel;

import java.io.Serializable;

public class EventResponse implements Serializable, ViewModel {
    @SerializedName("event")
    @Expose
    private EventData event;
    @SerializedName("level")
    @Expose
    private EventLevelTypes levelEvent;

    public EventData getEvent() {
        return event;
    }

    public void setEvent(EventData event) {
        this.event = event;
    }

    public EventLevelTypes getLevelEvent() {
        return levelEvent;
    }

    public void setLevelEvent(EventLevelTypes levelEvent) {
        this.levelEvent = levelEvent;
    }


    /**
     * Every instance returns the same layout resource, whatever its data holds.
     */
    @Override
    public int layoutId() {
        return R.layout.item_vacant_guards_listing;
    }
}
