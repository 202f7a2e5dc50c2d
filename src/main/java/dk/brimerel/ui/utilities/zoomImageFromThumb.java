/*
 * Declares an empty class with no fields or methods.
 */
package dk.brimerel.ui.utilities;

public class zoomImageFromThumb {
}
