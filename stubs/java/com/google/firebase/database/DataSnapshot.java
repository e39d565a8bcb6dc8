package com.google.firebase.database;

/**
 * Stand-in for Firebase's DataSnapshot: the JSON value read at one key (String, Number, Boolean,
 * org.json object/array, or null when the key holds nothing).
 */
public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /** Throws DatabaseException when the value is not of the asked type. */
    public <T> T getValue(Class<T> valueType) {
        if (value != null && !valueType.isInstance(value)) {
            throw new DatabaseException("Value at " + key + " is a " + value.getClass().getSimpleName() + ", not a " + valueType.getSimpleName());
        }
        return valueType.cast(value);
    }
}
