/*
 * Lists three job states; valueOf(int) returns the constant at that declaration position, so 1
 * gives Draft.
 */
package dk.brimerel.ui.enums;

public enum JobStatus {

    Active,
    Draft,
    Deactive;

    public final int get() {
        return 0;
    }

    public static JobStatus valueOf(int index) {
        return values()[index];
    }
}
