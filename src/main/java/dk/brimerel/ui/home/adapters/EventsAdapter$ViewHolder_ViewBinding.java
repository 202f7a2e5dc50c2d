/*
 * Wires an EventsAdapter row holder to its layout: the constructor looks up the checkbox by id and
 * stores it in the holder, and unbind clears that reference again.
 */
package dk.brimerel.ui.home.adapters;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.brimerel.R;

public class EventsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EventsAdapter.ViewHolder target;

  public EventsAdapter$ViewHolder_ViewBinding(EventsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cbEvent = Utils.findRequiredViewAsType(source, R.id.cbEvent, "field 'cbEvent'", CheckBox.class);
  }

  @Override
  public void unbind() {
    EventsAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed; because target is nulled just below, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbEvent = null;
  }
}
