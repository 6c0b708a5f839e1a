// Stand-in for Firestore's DocumentSnapshot: a copy of one document's fields as read. A missing field reads as null
// (so String.valueOf gives "null"). Base of QueryDocumentSnapshot.
package com.google.firebase.firestore;

import com.google.firebase.firestore.core.FirestoreClient;

import java.util.Date;
import java.util.Map;

public class DocumentSnapshot {
    private final FirebaseFirestore firestore;
    private final String path;
    private final Map<String, Object> data;

    public DocumentSnapshot(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        this.firestore = firestore;
        this.path = path;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    public DocumentReference getReference() {
        return new DocumentReference(path, firestore);
    }

    public Map<String, Object> getData() {
        return data == null ? null : FirestoreClient.copyMap(data);
    }

    public boolean contains(String field) {
        return FirestoreClient.hasField(data, field);
    }

    public Object get(String field) {
        return FirestoreClient.getField(data, field);
    }

    public String getString(String field) {
        Object value = get(field);
        if (value != null && !(value instanceof String)) {
            throw new RuntimeException("Field '" + field + "' is not a java.lang.String");
        }
        return (String) value;
    }

    public Double getDouble(String field) {
        Number value = number(field);
        return value == null ? null : value.doubleValue();
    }

    public Long getLong(String field) {
        Number value = number(field);
        return value == null ? null : value.longValue();
    }

    public Boolean getBoolean(String field) {
        Object value = get(field);
        if (value != null && !(value instanceof Boolean)) {
            throw new RuntimeException("Field '" + field + "' is not a java.lang.Boolean");
        }
        return (Boolean) value;
    }

    /** Dates are kept as stored: a Date, epoch milliseconds, or ISO text (yyyy-MM-dd[THH:mm:ss[Z]]). */
    public Date getDate(String field) {
        // Numbers and date text are also read as dates here; the library's getDate takes only a
        // stored timestamp and throws RuntimeException for anything else.
        Object value = get(field);
        if (value == null || value instanceof Date) {
            return (Date) value;
        }
        if (value instanceof Number) {
            return new Date(((Number) value).longValue());
        }
        String text = String.valueOf(value);
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "yyyyMMdd"};
        for (String pattern : patterns) {
            try {
                java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(pattern, java.util.Locale.US);
                format.setLenient(false);
                return format.parse(text);
            } catch (java.text.ParseException ignored) {
                // try the next pattern
            }
        }
        throw new RuntimeException("Field '" + field + "' is not a date");
    }

    private Number number(String field) {
        Object value = get(field);
        if (value != null && !(value instanceof Number)) {
            throw new RuntimeException("Field '" + field + "' is not a java.lang.Number");
        }
        return (Number) value;
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{" + path + "=" + data + "}";
    }
}
