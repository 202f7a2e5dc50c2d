/*
 * Click callback giving the clicked item and its position.
 */
package dk.brimerel.ui.interfaces;

public interface OnItemClickListener {
    void OnItemClick(Object item, int pos);
}
