// Stand-in for the Algolia client's Index, under the name the app calls: an in-memory index. Each
// (application, index name) starts from the seed: the file named by the system property
// algolia.seed, else stubs/data/algolia.json ({"searchableAttributes": [...], "records": [...]}, or a
// bare array of records). A query really matches the records: every word of it must begin a word of
// a searchable attribute (case-insensitive); an empty query matches every record. Hits carry
// _highlightResult entries ({value with <em> tags, matchLevel, matchedWords}) for every searchable
// attribute, as Algolia returns them.
package g.b.a.b;

import android.util.Log;

import com.algolia.search.model.IndexName;
import com.algolia.search.model.response.ResponseSearch;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import org.json.JSONArray;
import org.json.JSONObject;

public final class b {

    public static final String SEED_PROPERTY = "algolia.seed";
    public static final String DEFAULT_SEED = "stubs/data/algolia.json";
    public static final String PRE_TAG = "<em>";
    public static final String POST_TAG = "</em>";

    private static final String TAG = "AlgoliaIndex";
    private static final List<String> DEFAULT_ATTRIBUTES =
            Arrays.asList("name", "symbol", "targetName", "targetSymbol");
    private static final Map<String, b> INDICES = new HashMap<>();

    private final String name;
    private final List<String> searchableAttributes;
    private final List<JsonObject> records = new ArrayList<>();

    private b(String name, List<String> searchableAttributes, List<JsonObject> records) {
        this.name = name;
        this.searchableAttributes = new ArrayList<>(searchableAttributes);
        this.records.addAll(records);
    }

    /** The index of an application with a name (made from the seed on first use). */
    public static synchronized b of(String applicationId, IndexName indexName) {
        String key = applicationId + "/" + indexName.getRaw();
        b index = INDICES.get(key);
        if (index == null) {
            index = fromSeed(indexName.getRaw());
            INDICES.put(key, index);
        }
        return index;
    }

    /** Forgets every index, so the next use starts again from the seed. */
    public static synchronized void reset() {
        INDICES.clear();
    }

    private static b fromSeed(String indexName) {
        String path = System.getProperty(SEED_PROPERTY, DEFAULT_SEED);
        List<String> attributes = DEFAULT_ATTRIBUTES;
        List<JsonObject> records = new ArrayList<>();
        try {
            String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8).trim();
            JSONArray array;
            if (text.startsWith("[")) {
                array = new JSONArray(text);
            } else {
                JSONObject seed = new JSONObject(text);
                array = seed.optJSONArray("records");
                JSONArray names = seed.optJSONArray("searchableAttributes");
                if (names != null) {
                    attributes = new ArrayList<>();
                    for (int index = 0; index < names.length(); index++) {
                        attributes.add(names.getString(index));
                    }
                }
            }
            if (array != null) {
                for (int index = 0; index < array.length(); index++) {
                    records.add((JsonObject) toJson(array.getJSONObject(index)));
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "No Algolia seed read from " + path + ": " + e);
        }
        return new b(indexName, attributes, records);
    }

    /** An org.json value as a kotlinx JSON element. */
    public static JsonElement toJson(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, JsonElement> content = new LinkedHashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                content.put(key, toJson(object.opt(key)));
            }
            return new JsonObject(content);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<JsonElement> content = new ArrayList<>();
            for (int index = 0; index < array.length(); index++) {
                content.add(toJson(array.opt(index)));
            }
            return new JsonArray(content);
        }
        if (value instanceof Boolean) {
            return JsonElementKt.JsonPrimitive((Boolean) value);
        }
        if (value instanceof Number) {
            return JsonElementKt.JsonPrimitive((Number) value);
        }
        return JsonElementKt.JsonPrimitive(String.valueOf(value));
    }

    public String getName() {
        return name;
    }

    public List<String> getSearchableAttributes() {
        return Collections.unmodifiableList(searchableAttributes);
    }

    /** Adds or replaces (same objectID) a record. */
    public synchronized void saveObject(JsonObject record) {
        String id = text(record, "objectID");
        for (int index = 0; index < records.size(); index++) {
            if (id != null && id.equals(text(records.get(index), "objectID"))) {
                records.set(index, record);
                return;
            }
        }
        records.add(record);
    }

    public synchronized List<JsonObject> getObjects() {
        return new ArrayList<>(records);
    }

    /** The hits page `page` of `hitsPerPage` hits. */
    public ResponseSearch search(String query, int page, int hitsPerPage) {
        // A hitsPerPage of 0 or less becomes 1, so at least one hit comes back when any record
        // matches; Algolia accepts hitsPerPage 0 and then returns no hits.
        int perPage = Math.max(1, hitsPerPage);
        return searchRange(query, Math.max(0, page) * perPage, perPage);
    }

    /** The hits from `offset` on, at most `length` of them. */
    public ResponseSearch searchRange(String query, int offset, int length) {
        List<String> words = words(query == null ? "" : query);
        List<JsonObject> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(records);
        }
        List<int[]> ranked = new ArrayList<>();
        for (int index = 0; index < snapshot.size(); index++) {
            int[] score = score(snapshot.get(index), words);
            if (score != null) {
                ranked.add(new int[] {index, score[0], score[1]});
            }
        }
        // Hits are ordered by most exact word matches first, then by earliest matching attribute,
        // then by seed order. Algolia's ranking also weighs typos, word proximity and custom
        // ranking, none of which exist here.
        ranked.sort((left, right) -> left[1] != right[1] ? Integer.compare(right[1], left[1])
                : left[2] != right[2] ? Integer.compare(left[2], right[2]) : Integer.compare(left[0], right[0]));
        int perPage = Math.max(1, length);
        int from = Math.max(0, offset);
        List<ResponseSearch.Hit> hits = new ArrayList<>();
        for (int position = from; position < ranked.size() && hits.size() < perPage; position++) {
            hits.add(new ResponseSearch.Hit(hit(snapshot.get(ranked.get(position)[0]), words)));
        }
        int nbHits = ranked.size();
        // nbPages counts every matching record, while Algolia stops pagination at
        // paginationLimitedTo hits, 1000 by default.
        int nbPages = (nbHits + perPage - 1) / perPage;
        return new ResponseSearch(hits, nbHits, from / perPage, perPage, nbPages, query == null ? "" : query);
    }

    /** The lower-case words of a text, with where each starts and ends. */
    private static List<int[]> wordBounds(String text) {
        List<int[]> bounds = new ArrayList<>();
        int start = -1;
        for (int index = 0; index <= text.length(); index++) {
            boolean inWord = index < text.length() && Character.isLetterOrDigit(text.charAt(index));
            if (inWord && start < 0) {
                start = index;
            } else if (!inWord && start >= 0) {
                bounds.add(new int[] {start, index});
                start = -1;
            }
        }
        return bounds;
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (int[] bound : wordBounds(text)) {
            words.add(text.substring(bound[0], bound[1]).toLowerCase(Locale.ROOT));
        }
        return words;
    }

    private static String text(JsonObject record, String attribute) {
        JsonElement value = record.get((Object) attribute);
        if (value instanceof JsonPrimitive && !(value instanceof JsonNull)) {
            return ((JsonPrimitive) value).getContent();
        }
        return null;
    }

    /** Null when the record does not match; else {exact word matches, first matching attribute}. */
    private int[] score(JsonObject record, List<String> words) {
        if (words.isEmpty()) {
            return new int[] {0, 0};
        }
        int exact = 0;
        int firstAttribute = Integer.MAX_VALUE;
        for (String word : words) {
            boolean found = false;
            for (int attribute = 0; attribute < searchableAttributes.size(); attribute++) {
                String value = text(record, searchableAttributes.get(attribute));
                if (value == null) {
                    continue;
                }
                for (String candidate : words(value)) {
                    // Every query word is matched as a prefix, with no typo tolerance. Algolia's
                    // default queryType prefixLast treats only the last word as a prefix, and
                    // Algolia tolerates typos.
                    if (candidate.startsWith(word)) {
                        found = true;
                        firstAttribute = Math.min(firstAttribute, attribute);
                        if (candidate.equals(word)) {
                            exact++;
                        }
                    }
                }
            }
            if (!found) {
                return null;
            }
        }
        return new int[] {exact, firstAttribute};
    }

    /** The record with its _highlightResult. */
    private JsonObject hit(JsonObject record, List<String> words) {
        Map<String, JsonElement> highlights = new LinkedHashMap<>();
        for (String attribute : searchableAttributes) {
            String value = text(record, attribute);
            if (value == null) {
                continue;
            }
            StringBuilder tagged = new StringBuilder();
            List<JsonElement> matched = new ArrayList<>();
            int copied = 0;
            for (int[] bound : wordBounds(value)) {
                String candidate = value.substring(bound[0], bound[1]).toLowerCase(Locale.ROOT);
                int longest = 0;
                for (String word : words) {
                    if (candidate.startsWith(word)) {
                        longest = Math.max(longest, word.length());
                        JsonElement element = JsonElementKt.JsonPrimitive(word);
                        if (!matched.contains(element)) {
                            matched.add(element);
                        }
                    }
                }
                if (longest > 0) {
                    tagged.append(value, copied, bound[0]).append(PRE_TAG)
                            .append(value, bound[0], bound[0] + longest).append(POST_TAG);
                    copied = bound[0] + longest;
                }
            }
            tagged.append(value.substring(copied));
            String level = matched.isEmpty() ? "none" : matched.size() >= words.size() ? "full" : "partial";
            Map<String, JsonElement> entry = new LinkedHashMap<>();
            entry.put("value", JsonElementKt.JsonPrimitive(tagged.toString()));
            entry.put("matchLevel", JsonElementKt.JsonPrimitive(level));
            entry.put("matchedWords", new JsonArray(matched));
            highlights.put(attribute, new JsonObject(entry));
        }
        Map<String, JsonElement> content = new LinkedHashMap<>(record);
        content.put("_highlightResult", new JsonObject(highlights));
        return new JsonObject(content);
    }
}
