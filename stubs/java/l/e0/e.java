// Stand-in for AndroidX WorkManager's Data under its minified name (what getInputData() returns).
package l.e0;

import androidx.work.Data;

import java.util.Map;

public class e extends Data {
    /** The values by key. */
    public final Map<String, Object> a;

    public e(Map<String, ?> values) {
        super(values);
        this.a = getKeyValueMap();
    }

    /** The same values as the given data, under this name. */
    public static e of(Data data) {
        if (data == null) {
            return new e(java.util.Collections.emptyMap());
        }
        return data instanceof e ? (e) data : new e(data.getKeyValueMap());
    }

    /** getString: the value for the key if it is a String, else null. */
    public String b(String key) {
        Object value = a.get(key);
        return value instanceof String ? (String) value : null;
    }
}
