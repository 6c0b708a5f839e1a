// Stand-in for AndroidX WorkManager's Data (a work request's input values), under the name the app calls.
package androidx.work;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Offers getString as its only typed getter and has no Builder, unlike WorkManager's Data, which
 * adds Data.Builder and getters such as getInt and getBoolean.
 */
public class Data {
    /** The most bytes the values may take when serialized, as WorkManager allows. */
    public static final int MAX_DATA_BYTES = 10 * 1024;

    private final Map<String, Object> values;

    public Data(Map<String, ?> values) {
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            copy.put(entry.getKey(), checked(entry.getKey(), entry.getValue()));
        }
        this.values = Collections.unmodifiableMap(copy);
    }

    public Map<String, Object> getKeyValueMap() {
        return values;
    }

    /** The value for the key if it is a String, else null. */
    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    /** Serializes the values; fails when they take more than MAX_DATA_BYTES. */
    public static byte[] toByteArrayInternal(Data data) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeInt(data.values.size());
            for (Map.Entry<String, Object> entry : data.values.entrySet()) {
                out.writeUTF(entry.getKey());
                out.writeObject(entry.getValue());
            }
        } catch (IOException e) {
            throw new IllegalStateException("Data could not be serialized", e);
        }
        if (bytes.size() > MAX_DATA_BYTES) {
            throw new IllegalStateException(
                    "Data cannot occupy more than " + MAX_DATA_BYTES + " bytes when serialized");
        }
        return bytes.toByteArray();
    }

    private static Object checked(String key, Object value) {
        if (value == null || value instanceof Boolean || value instanceof Byte
                || value instanceof Integer || value instanceof Long || value instanceof Float
                || value instanceof Double || value instanceof String
                || value instanceof boolean[] || value instanceof byte[] || value instanceof int[]
                || value instanceof long[] || value instanceof float[]
                || value instanceof double[] || value instanceof String[]) {
            return value;
        }
        throw new IllegalArgumentException("Key " + key + " has invalid type " + value.getClass());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Data && ((Data) other).values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Data " + values;
    }
}
