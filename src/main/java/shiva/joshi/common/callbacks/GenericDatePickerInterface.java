package shiva.joshi.common.callbacks;

/**
 * Receives the chosen date already as a String.
 */
public interface GenericDatePickerInterface {

    /**
     * method to call to set data back to the target
     *
     * @param date {@link String}
     */
    void SetDate(String date);
}
