/*
 * Gson fills only the title. Because every instance names the same row layout through layoutId, a
 * list of these renders uniformly.
 */
package dk.brimerel.ui.getResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import dk.brimerel.R;
import dk.brimerel.ui.pagination.ViewModel;

/**
 * Model for one selectable event title in a list.
 */
public class EventListModel implements ViewModel {

    @SerializedName("title")
    @Expose
    private String title;

    public String getTitle() {
        return title;
    }

    @Override
    public int layoutId() {
        return R.layout.event_list_item;
    }
}
