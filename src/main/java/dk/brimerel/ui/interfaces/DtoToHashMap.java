/*
 * Contract for objects that expose their data as a name-to-value map.
 */
package dk.brimerel.ui.interfaces;

import java.util.HashMap;

public interface DtoToHashMap {
    HashMap<String, Object> getFieldsMap();
}
