// Stand-in for the Algolia client's ResponseSearch (one page of hits) with its Hit (field p = the
// hit's JSON: the record's attributes plus _highlightResult).
package com.algolia.search.model.response;

import java.util.Collections;
import java.util.List;

import kotlinx.serialization.json.JsonObject;

public final class ResponseSearch {

    /** One hit. */
    public static final class Hit {

        /** The hit as JSON. */
        public final JsonObject p;

        /**
         * The Algolia client's Hit is also a Map over its JSON keys; this one gives the JSON only
         * through p.
         */
        public Hit(JsonObject json) {
            this.p = json;
        }

        public JsonObject getJson() {
            return p;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Hit && ((Hit) other).p.equals(p);
        }

        @Override
        public int hashCode() {
            return p.hashCode();
        }

        @Override
        public String toString() {
            return "Hit(json=" + p + ")";
        }
    }

    private final List<Hit> hits;
    private final int nbHits;
    private final int page;
    private final int hitsPerPage;
    private final int nbPages;
    private final String query;

    public ResponseSearch(List<Hit> hits, int nbHits, int page, int hitsPerPage, int nbPages, String query) {
        this.hits = Collections.unmodifiableList(hits);
        this.nbHits = nbHits;
        this.page = page;
        this.hitsPerPage = hitsPerPage;
        this.nbPages = nbPages;
        this.query = query;
    }

    public List<Hit> getHits() {
        return hits;
    }

    public int getNbHits() {
        return nbHits;
    }

    public int getPage() {
        return page;
    }

    public int getHitsPerPage() {
        return hitsPerPage;
    }

    public int getNbPages() {
        return nbPages;
    }

    public String getQuery() {
        return query;
    }

    @Override
    public String toString() {
        return "ResponseSearch(query=" + query + ", nbHits=" + nbHits + ", page=" + page + ", hits=" + hits + ")";
    }
}
