/*
 * Callback that receives a header title plus visibility and back-button flags.
 */
package dk.brimerel.ui.interfaces;

public interface HeaderListener {
    public void onChange(String title, Boolean isVisible, Boolean isBack);
}
