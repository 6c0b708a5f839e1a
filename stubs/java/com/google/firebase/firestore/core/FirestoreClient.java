// Stand-in for Firestore's client (reached by the app as FirebaseFirestore.h_3): the in-memory document store that
// every Firestore stand-in call goes through. It starts from stubs/data/firestore.json (relative to the working
// directory) or from the file named by the system property firestore.seed.
package com.google.firebase.firestore.core;

import android.util.Log;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestoreException;

import g.h.b.b.m.j0;
import g.h.e.a0.k0.p.b;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import g.h.e.a0.i0.p0;

public class FirestoreClient {
    public static final String SEED_PROPERTY = "firestore.seed";
    public static final String DEFAULT_SEED = "stubs/data/firestore.json";
    private static final String TAG = "FirestoreStandIn";

    /** Document path (collection/id[/collection/id...]) to its fields. */
    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    /** When set, every read and write fails with this exception (e.g. to test the quota message). */
    private Exception failure;

    public FirestoreClient() {
        loadSeed();
    }

    // ----- seed -----

    private void loadSeed() {
        String name = System.getProperty(SEED_PROPERTY);
        File file = new File(name != null && !name.isEmpty() ? name : DEFAULT_SEED);
        if (!file.isAbsolute() && !file.exists()) {
            file = new File(System.getProperty("user.dir", "."), file.getPath());
        }
        if (!file.exists()) {
            Log.w(TAG, "No Firestore seed at " + file.getAbsolutePath() + "; starting empty");
            return;
        }
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            JSONObject root = new JSONObject(text);
            JSONObject collections = root.has("collections") ? root.getJSONObject("collections") : root;
            Iterator<String> paths = collections.keys();
            while (paths.hasNext()) {
                String collection = trimSlashes(paths.next());
                if (collection.startsWith("_")) {
                    continue;
                }
                JSONObject docs = collections.getJSONObject(collection);
                Iterator<String> ids = docs.keys();
                while (ids.hasNext()) {
                    String id = ids.next();
                    @SuppressWarnings("unchecked")
                    Map<String, Object> fields = (Map<String, Object>) fromJson(docs.getJSONObject(id));
                    documents.put(collection + "/" + id, fields);
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "Could not read the Firestore seed " + file, ex);
        }
    }

    private static Object fromJson(Object value) throws Exception {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            JSONObject obj = (JSONObject) value;
            Map<String, Object> map = new LinkedHashMap<>();
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, fromJson(obj.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        }
        return normalize(value);
    }

    // ----- failures -----

    public synchronized void setFailure(Exception error) {
        failure = error;
    }

    private synchronized Exception failure() {
        return failure;
    }

    // ----- reads -----

    /** A copy of the document's fields, or null when it does not exist. */
    public synchronized Map<String, Object> getDocument(String path) {
        Map<String, Object> data = documents.get(trimSlashes(path));
        return data == null ? null : copyMap(data);
    }

    /** Runs the query; each entry is a document path with a copy of its fields, in result order. */
    public synchronized List<Map.Entry<String, Map<String, Object>>> runQuery(p0 query) {
        String collection = trimSlashes(query.e);
        String prefix = collection + "/";
        List<Map.Entry<String, Map<String, Object>>> rows = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : documents.tailMap(prefix).entrySet()) {
            String path = entry.getKey();
            if (!path.startsWith(prefix)) {
                break;
            }
            if (path.indexOf('/', prefix.length()) >= 0) {
                continue;
            }
            if (matches(entry.getValue(), query.d)) {
                rows.add(new java.util.AbstractMap.SimpleEntry<>(path, copyMap(entry.getValue())));
            }
        }
        final List<p0.OrderBy> order = new ArrayList<>(query.a_4);
        if (order.isEmpty()) {
            for (p0.Filter filter : query.d) {
                if (filter.op != p0.Filter.Op.EQUAL && filter.op != p0.Filter.Op.ARRAY_CONTAINS) {
                    order.add(new p0.OrderBy(filter.field, false));
                    break;
                }
            }
        }
        // Documents without an ordered field drop out.
        for (Iterator<Map.Entry<String, Map<String, Object>>> it = rows.iterator(); it.hasNext(); ) {
            Map<String, Object> data = it.next().getValue();
            for (p0.OrderBy o : order) {
                if (!hasField(data, o.field)) {
                    it.remove();
                    break;
                }
            }
        }
        final boolean lastDescending = !order.isEmpty() && order.get(order.size() - 1).descending;
        Collections.sort(rows, new Comparator<Map.Entry<String, Map<String, Object>>>() {
            @Override
            public int compare(Map.Entry<String, Map<String, Object>> left, Map.Entry<String, Map<String, Object>> right) {
                for (p0.OrderBy o : order) {
                    int c = compareValues(getField(left.getValue(), o.field), getField(right.getValue(), o.field));
                    if (c != 0) {
                        return o.descending ? -c : c;
                    }
                }
                int c = left.getKey().compareTo(right.getKey());
                return lastDescending ? -c : c;
            }
        });
        if (query.limit >= 0 && rows.size() > query.limit) {
            int n = (int) query.limit;
            rows = query.limitType == p0.a.LIMIT_TO_LAST
                    ? new ArrayList<>(rows.subList(rows.size() - n, rows.size()))
                    : new ArrayList<>(rows.subList(0, n));
        }
        return rows;
    }

    private static boolean matches(Map<String, Object> data, List<p0.Filter> filters) {
        for (p0.Filter filter : filters) {
            if (!hasField(data, filter.field)) {
                return false;
            }
            Object value = getField(data, filter.field);
            Object operand = normalize(filter.value);
            switch (filter.op) {
                case ARRAY_CONTAINS:
                    if (!(value instanceof List)) {
                        return false;
                    }
                    boolean found = false;
                    for (Object item : (List<?>) value) {
                        if (typeRank(item) == typeRank(operand) && compareValues(item, operand) == 0) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        return false;
                    }
                    break;
                case EQUAL:
                    if (typeRank(value) != typeRank(operand) || compareValues(value, operand) != 0) {
                        return false;
                    }
                    break;
                default:
                    // Range filters only match values of the operand's type.
                    if (typeRank(value) != typeRank(operand)) {
                        return false;
                    }
                    int c = compareValues(value, operand);
                    if (filter.op == p0.Filter.Op.LESS_THAN && !(c < 0)) {
                        return false;
                    }
                    if (filter.op == p0.Filter.Op.LESS_THAN_OR_EQUAL && !(c <= 0)) {
                        return false;
                    }
                    if (filter.op == p0.Filter.Op.GREATER_THAN && !(c > 0)) {
                        return false;
                    }
                    if (filter.op == p0.Filter.Op.GREATER_THAN_OR_EQUAL && !(c >= 0)) {
                        return false;
                    }
            }
        }
        return true;
    }

    // ----- writes -----

    /** set(): replaces the document, or with merge folds the given fields into it. */
    public synchronized void set(String path, Map<String, Object> data, boolean merge) {
        path = trimSlashes(path);
        Map<String, Object> existing = documents.get(path);
        Map<String, Object> target = merge && existing != null ? existing : new LinkedHashMap<String, Object>();
        mergeInto(target, data, merge);
        documents.put(path, target);
    }

    /** update(): dotted keys are field paths; fails when the document is absent. */
    public synchronized void update(String path, Map<String, Object> data) throws FirebaseFirestoreException {
        path = trimSlashes(path);
        Map<String, Object> existing = documents.get(path);
        if (existing == null) {
            throw new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path,
                    FirebaseFirestoreException.Code.NOT_FOUND);
        }
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            String[] parts = entry.getKey().split("\\.");
            Map<String, Object> parent = existing;
            for (int i = 0; i < parts.length - 1; i++) {
                Object child = parent.get(parts[i]);
                if (!(child instanceof Map)) {
                    child = new LinkedHashMap<String, Object>();
                    parent.put(parts[i], child);
                }
                @SuppressWarnings("unchecked")
                Map<String, Object> next = (Map<String, Object>) child;
                parent = next;
            }
            String leaf = parts[parts.length - 1];
            applyField(parent, leaf, entry.getValue());
        }
    }

    public synchronized void delete(String path) {
        documents.remove(trimSlashes(path));
    }

    /** Applies raw mutations (the app sends delete mutations this way). */
    public Task<Void> c(List<b> mutations) {
        Exception error = failure();
        if (error != null) {
            return j0.forException(error);
        }
        for (b mutation : mutations) {
            delete(mutation.a);
        }
        return j0.forResult(null);
    }

    /** A task for the outcome of a read or write, honouring a simulated failure. */
    public <T> j0<T> result(T value) {
        Exception error = failure();
        return error != null ? j0.<T>forException(error) : j0.forResult(value);
    }

    public Exception currentFailure() {
        return failure();
    }

    @SuppressWarnings("unchecked")
    private static void mergeInto(Map<String, Object> target, Map<String, Object> data, boolean merge) {
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            Object value = entry.getValue();
            if (merge && value instanceof Map && target.get(entry.getKey()) instanceof Map) {
                mergeInto((Map<String, Object>) target.get(entry.getKey()), (Map<String, Object>) value, true);
            } else {
                applyField(target, entry.getKey(), value);
            }
        }
    }

    /** Writes one field, resolving FieldValue transforms against the current value. */
    private static void applyField(Map<String, Object> parent, String key, Object value) {
        if (value instanceof FieldValue) {
            FieldValue transform = (FieldValue) value;
            Object current = parent.get(key);
            switch (transform.getKind()) {
                case INCREMENT: {
                    Number by = (Number) normalize(transform.getOperand());
                    if (current instanceof Long && by instanceof Long) {
                        // Long overflow wraps around here; Firestore clamps an integer increment
                        // at the limits of the long range.
                        parent.put(key, (Long) current + (Long) by);
                    } else if (current instanceof Number) {
                        parent.put(key, ((Number) current).doubleValue() + by.doubleValue());
                    } else {
                        parent.put(key, by);
                    }
                    return;
                }
                case ARRAY_UNION: {
                    List<Object> list = current instanceof List ? new ArrayList<Object>((List<?>) current) : new ArrayList<>();
                    for (Object item : transform.getElements()) {
                        Object v = normalize(item);
                        if (!list.contains(v)) {
                            list.add(v);
                        }
                    }
                    parent.put(key, list);
                    return;
                }
                case ARRAY_REMOVE: {
                    List<Object> list = current instanceof List ? new ArrayList<Object>((List<?>) current) : new ArrayList<>();
                    for (Object item : transform.getElements()) {
                        Object v = normalize(item);
                        while (list.remove(v)) {
                            // remove every copy
                        }
                    }
                    parent.put(key, list);
                    return;
                }
                case DELETE:
                    parent.remove(key);
                    return;
                default:
                    return;
            }
        }
        // A FieldValue nested inside a map or list is stored as the object itself, unless a merge
        // recursed into an existing map; the library applies transforms at any depth.
        parent.put(key, deepCopy(normalize(value)));
    }

    // ----- values -----

    public static boolean hasField(Map<String, Object> data, String field) {
        if (data == null) {
            return false;
        }
        // A key that itself holds dots is matched whole first, here and in getField; in the
        // library a dotted string is always a field path, so such a key is reached only through
        // FieldPath.of.
        if (data.containsKey(field)) {
            return true;
        }
        String[] parts = field.split("\\.");
        Object current = data;
        for (String part : parts) {
            if (!(current instanceof Map) || !((Map<?, ?>) current).containsKey(part)) {
                return false;
            }
            current = ((Map<?, ?>) current).get(part);
        }
        return true;
    }

    public static Object getField(Map<String, Object> data, String field) {
        if (data == null) {
            return null;
        }
        if (data.containsKey(field)) {
            return data.get(field);
        }
        Object current = data;
        for (String part : field.split("\\.")) {
            if (!(current instanceof Map)) {
                return null;
            }
            current = ((Map<?, ?>) current).get(part);
        }
        return current;
    }

    /** Stored numbers are Long or Double, as in Firestore. */
    public static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        return value;
    }

    private static int typeRank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return 1;
        }
        if (value instanceof Number) {
            return 2;
        }
        if (value instanceof Date) {
            return 3;
        }
        if (value instanceof String) {
            return 4;
        }
        if (value instanceof List) {
            return 8;
        }
        if (value instanceof Map) {
            return 9;
        }
        return 10;
    }

    public static int compareValues(Object left, Object right) {
        int rl = typeRank(left);
        int rr = typeRank(right);
        if (rl != rr) {
            return Integer.compare(rl, rr);
        }
        switch (rl) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare((Boolean) left, (Boolean) right);
            case 2:
                if (left instanceof Long && right instanceof Long) {
                    return Long.compare((Long) left, (Long) right);
                }
                // Double.compare puts NaN after every number; Firestore orders NaN before all
                // other numbers.
                return Double.compare(((Number) left).doubleValue(), ((Number) right).doubleValue());
            case 3:
                return ((Date) left).compareTo((Date) right);
            case 4:
                return ((String) left).compareTo((String) right);
            case 8: {
                List<?> a = (List<?>) left;
                List<?> b = (List<?>) right;
                for (int i = 0; i < Math.min(a.size(), b.size()); i++) {
                    int c = compareValues(normalize(a.get(i)), normalize(b.get(i)));
                    if (c != 0) {
                        return c;
                    }
                }
                return Integer.compare(a.size(), b.size());
            }
            default:
                // Maps and other types compare by their toString text here; Firestore compares
                // maps entry by entry in key order.
                return String.valueOf(left).compareTo(String.valueOf(right));
        }
    }

    @SuppressWarnings("unchecked")
    public static Object deepCopy(Object value) {
        if (value instanceof Map) {
            return copyMap((Map<String, Object>) value);
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<?>) value) {
                copy.add(deepCopy(normalize(item)));
            }
            return copy;
        }
        // Object arrays become lists here; the library refuses to serialize arrays and asks for
        // lists.
        if (value instanceof Object[]) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (Object[]) value) {
                copy.add(deepCopy(normalize(item)));
            }
            return copy;
        }
        // A Date stays a Date here; the library stores it as a Timestamp, which is what a
        // snapshot's get returns.
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    public static Map<String, Object> copyMap(Map<String, Object> map) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            copy.put(entry.getKey(), deepCopy(normalize(entry.getValue())));
        }
        return copy;
    }

    public static String trimSlashes(String path) {
        String p = path == null ? "" : path.trim();
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }
}
