/*
 * Builds a request-parameter map from an object by reflection, reading each field annotated with
 * Gson's @SerializedName in the object's class and in all its superclasses, keyed by the
 * annotation's value. The map is filled once in the constructor, so later changes to the object do
 * not reach it.
 */
package dk.brimerel.ui.rest;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.util.HashMap;

public class FieldMapHelper {

    private HashMap<String, Object> mFieldsMap;

    public FieldMapHelper(Object object) {
        mFieldsMap = new HashMap<>();
        putAllFields(object);
    }

    private void putAllFields(Object object) {

        Class clazz = object.getClass();
        HashMap<String, Object> map = getParams(clazz, object);
        mFieldsMap.putAll(map);

        // Subclass entries go in first, so a superclass field with the same serialized name and a
        // non-null value overwrites them.
        for (Class<?> c = clazz.getSuperclass(); c != null; c = c.getSuperclass()) {
            map = getParams(c, object);
            mFieldsMap.putAll(map);
        }
    }

    private HashMap<String, Object> getParams(Class<?> tempClass, Object object) {
        Field[] fields = tempClass.getDeclaredFields();

        HashMap<String, Object> params = new HashMap<>();

        for (Field field : fields) {
            // Makes private fields readable so their values can be collected.
            field.setAccessible(true);
            SerializedName annotation = field.getAnnotation(SerializedName.class);
            if (annotation != null) {
                Object valueObj = null;
                try {
                    valueObj = field.get(object);
                } catch (IllegalAccessException e) {
                    // If reading fails, valueObj stays null and the field is skipped.
                    e.printStackTrace();
                }
                // Null values are left out, which keeps the map usable as a Retrofit @FieldMap.
                if (valueObj != null) {
                    params.put(annotation.value(), valueObj);
                }
            }
        }
        return params;
    }

    public HashMap<String, Object> getFieldMap() {
        // Returns the internal map itself, so changes made by the caller change this helper's map.
        return mFieldsMap;
    }
}
