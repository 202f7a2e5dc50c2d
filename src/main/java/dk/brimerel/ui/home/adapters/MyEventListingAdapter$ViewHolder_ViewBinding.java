/*
 * Wires MyEventListingAdapter.ViewHolder to its row. The constructor looks up fourteen views by
 * resource id, checks that each has its declared type, including a CardView and a SeeMoreTextView,
 * and writes it into the holder. unbind() nulls all fourteen fields. The object keeps only the
 * holder reference and can be unbound once.
 */
package dk.brimerel.ui.home.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abdulhakeem.seemoretextview.SeeMoreTextView;

import dk.brimerel.R;

public class MyEventListingAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyEventListingAdapter.ViewHolder target;

    public MyEventListingAdapter$ViewHolder_ViewBinding(MyEventListingAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing id, or a view of another type, throws here with the field named, so any layout
        // this holder is inflated from must contain all fourteen ids with these view types.
        target.vacantMainLayout = Utils.findRequiredViewAsType(source, R.id.vacantMainLayout, "field 'vacantMainLayout'", CardView.class);
        target.txtEventType = Utils.findRequiredViewAsType(source, R.id.txtEventType, "field 'txtEventType'", TextView.class);
        target.txtEventTitle = Utils.findRequiredViewAsType(source, R.id.txtEventTitle, "field 'txtEventTitle'", TextView.class);
        target.txtEventDate = Utils.findRequiredViewAsType(source, R.id.txtEventDate, "field 'txtEventDate'", TextView.class);
        target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txtStartTime, "field 'txtStartTime'", TextView.class);
        target.txtEndTime = Utils.findRequiredViewAsType(source, R.id.txtEndTime, "field 'txtEndTime'", TextView.class);
        target.txtAllowed = Utils.findRequiredViewAsType(source, R.id.txtAllowed, "field 'txtAllowed'", TextView.class);
        target.txtLevelType = Utils.findRequiredViewAsType(source, R.id.txtLevelType, "field 'txtLevelType'", TextView.class);
        target.txtCount = Utils.findRequiredViewAsType(source, R.id.txtCount, "field 'txtCount'", TextView.class);
        // This view has to be a SeeMoreTextView because the holder calls its length-limit and
        // see-more methods on every bind.
        target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", SeeMoreTextView.class);
        target.btnJoinEvent = Utils.findRequiredViewAsType(source, R.id.btnJoinEvent, "field 'btnJoinEvent'", Button.class);
        target.lineSec = Utils.findRequiredViewAsType(source, R.id.lineSec, "field 'lineSec'", LinearLayout.class);
        target.lay_click = Utils.findRequiredViewAsType(source, R.id.lay_click, "field 'lay_click'", LinearLayout.class);
        target.btnAddToCal = Utils.findRequiredViewAsType(source, R.id.btnAddToCal, "field 'btnAddToCal'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyEventListingAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind() throw instead of nulling the fields a
        // second time.
        this.target = null;

        target.vacantMainLayout = null;
        target.txtEventType = null;
        target.txtEventTitle = null;
        target.txtEventDate = null;
        target.txtStartTime = null;
        target.txtEndTime = null;
        target.txtAllowed = null;
        target.txtLevelType = null;
        target.txtCount = null;
        target.txtDescription = null;
        target.btnJoinEvent = null;
        target.lineSec = null;
        target.lay_click = null;
        target.btnAddToCal = null;
    }
}
