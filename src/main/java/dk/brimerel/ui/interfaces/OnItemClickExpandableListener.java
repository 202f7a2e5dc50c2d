/*
 * Click callback for nested lists, giving the item with parent and child positions.
 */
package dk.brimerel.ui.interfaces;

public interface OnItemClickExpandableListener {
    void OnItemClick(Object item, int parentPos, int childPos);
}
