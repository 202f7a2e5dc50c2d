/*
 * Items supply a layout id that GenericAdapter uses as their view type.
 */
package dk.brimerel.ui.pagination;

public interface ViewModel {
    int layoutId();
}
