/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package dk.brimerel.ui.home;

public final class InterestDetailActivity$$ExternalSyntheticBackport0 {
}
