/*
 * Holds the "level" object of an event reply as Gson maps it. It carries flags for leaving the
 * event, showing the waiting list, being on the waiting list and the event being full, plus a
 * status title and a nested join object. The flags are boxed Boolean, so a key missing from the
 * JSON stays null rather than false, and unboxing such a getter result into a boolean throws. Java
 * serialization of an instance also serializes join, which needs EventJoin to be serializable.
 */
package dk.brimerel.ui.getResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EventLevelTypes implements Serializable {

    @SerializedName("leave_event")
    @Expose
    private Boolean leaveEvent;
    @SerializedName("show_waitinglist")
    @Expose
    private Boolean showWaitinglist;
    /**
     * The field keeps its snake_case name, so its accessors are getEvent_full and setEvent_full
     * rather than the camel-case style of the others.
     */
    @SerializedName("event_full")
    @Expose
    private Boolean event_full;
    @SerializedName("event_level_status_title")
    @Expose
    private String eventLevelStatusTitle;
    @SerializedName("join")
    @Expose
    private EventJoin join;
    @SerializedName("in_waitinglist")
    @Expose
    private Boolean inWaitinglist;

    public Boolean getLeaveEvent() {
        return leaveEvent;
    }

    public void setLeaveEvent(Boolean leaveEvent) {
        this.leaveEvent = leaveEvent;
    }

    public Boolean getShowWaitinglist() {
        return showWaitinglist;
    }

    public void setShowWaitinglist(Boolean showWaitinglist) {
        this.showWaitinglist = showWaitinglist;
    }

    public Boolean getEvent_full() {
        return event_full;
    }

    public void setEvent_full(Boolean event_full) {
        this.event_full = event_full;
    }

    public String getEventLevelStatusTitle() {
        return eventLevelStatusTitle;
    }

    public void setEventLevelStatusTitle(String eventLevelStatusTitle) {
        this.eventLevelStatusTitle = eventLevelStatusTitle;
    }

    public EventJoin getJoin() {
        return join;
    }

    public void setJoin(EventJoin join) {
        this.join = join;
    }

    public Boolean getInWaitinglist() {
        return inWaitinglist;
    }

    public void setInWaitinglist(Boolean inWaitinglist) {
        this.inWaitinglist = inWaitinglist;
    }
}
