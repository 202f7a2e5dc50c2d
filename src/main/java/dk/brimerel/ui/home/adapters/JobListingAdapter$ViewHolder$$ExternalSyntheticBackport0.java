/*
 * Declares an empty final class with no fields or methods, so it carries no behaviour.
 */
package dk.brimerel.ui.home.adapters;

public final class JobListingAdapter$ViewHolder$$ExternalSyntheticBackport0 {
}
