/*
 * Wraps one search hit and copies its string attributes into public fields at construction,
 * leaving an absent attribute as an empty string. The four highlight getters combine this object
 * with one attribute key, so the adapter reads plain and highlighted text from the same instance.
 * Equality and hashing rest on the hit alone, which the adapter's content comparison relies on.
 */
package app.ui.viewmodel;

import android.util.Log;

import com.algolia.search.model.Attribute;
import com.algolia.search.model.response.ResponseSearch;

import g.n.e.a.c.o_2;

import java.util.Objects;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

import l.u.s_2;
import kotlin.collections.MapsKt;

public final class SearchResult implements g.b.b.b.b.b {
    public final String TAG ="SearchResult";
    public final ResponseSearch.Hit hit;

    public final String objectIdKey = "objectID";
    public final String nameKey = "name";
    public final String symbolKey = "symbol";
    public final String logoUrlKey = "logoUrl";
    public final String highlightKey = "_highlightResult";
    public final String targetNameKey = "targetName";
    public final String targetSymbolKey = "targetSymbol";


    /**
     * Empty strings are the values kept for any key the hit lacks, and the adapter tests their
     * length directly.
     */
    public  String objectId ="";
    public  String name = "";
    public  String symbol = "";
    public  String logoUrl = "";
    public  String targetName = "";
    public  String targetSymbol = "";
    /**
     * Stays null when the hit has no highlight entry or parsing stops before it.
     */
    public JsonObject highlightResult;

    public SearchResult(ResponseSearch.Hit hit) {

        this.hit = hit;

        // An empty hit.p skips all parsing and keeps every default.
        if(!hit.p.isEmpty()) {
            // The keys are read in a fixed order under one try: if reading name throws, objectId
            // keeps its parsed value while name and every later field keep their defaults.
            try {
                if (hit.p.containsKey(objectIdKey))
                    this.objectId = o_2.i1(MapsKt.getValue(hit.p, objectIdKey)).c();

                if (hit.p.containsKey(nameKey))
                    this.name = o_2.i1(MapsKt.getValue(hit.p, nameKey)).c();

                if (hit.p.containsKey(symbolKey))
                    this.symbol = o_2.i1(MapsKt.getValue(hit.p, symbolKey)).c();

                if (hit.p.containsKey(logoUrlKey))
                    this.logoUrl = o_2.i1(MapsKt.getValue(hit.p, logoUrlKey)).c();

                if (hit.p.containsKey(targetNameKey))
                    this.targetName = o_2.i1(MapsKt.getValue(hit.p, targetNameKey)).c();

                if (hit.p.containsKey(targetSymbolKey))
                    this.targetSymbol = o_2.i1(MapsKt.getValue(hit.p, targetSymbolKey)).c();

                if (hit.p.get(highlightKey) != null) {
                     JsonElement highlightResultElement = hit.p.get(highlightKey);
                    this.highlightResult = highlightResultElement != null ?  o_2.h1(highlightResultElement) : null;
                }
            }catch (Exception e){
                Log.e(TAG, new StringBuilder("Search Result parsing error: ").append(e.toString()).toString());
            }
        }
    }

    /**
     * Each getter hands this result and an Attribute for one key to s_2.m on every call; nothing
     * is stored here between calls.
     */
    public final g.b.b.a.b.c getHighlightedName(){
         return s_2.m(this, new Attribute(nameKey), null, null, null, 14, null);
    };

    public final g.b.b.a.b.c getHighlightedTargetName(){
        return s_2.m(this, new Attribute(targetNameKey), null, null, null, 14, null);
    };

    public final g.b.b.a.b.c getHighlightedTargetSymbol(){
        return s_2.m(this, new Attribute(targetSymbolKey), null, null, null, 14, null);
    };

    public final g.b.b.a.b.c getHighlightedSymbol(){
        return s_2.m(this, new Attribute(symbolKey), null, null, null, 14, null);
    };

    @Override
    public String toString(){
        StringBuilder builder = new StringBuilder("SearchResult(hit=").append(this.hit);
        return builder.append(")").toString();
    }


    /**
     * Two results are equal when their hits are equal, whatever the parsed fields hold; hashCode
     * follows the same hit, with 0 for a null hit.
     */
    @Override
    public boolean equals(Object other){
        if(this != other){
            return other instanceof SearchResult && Objects.equals(this.hit, ((SearchResult)other).hit);
        }else{
            return true;
        }
    }

    @Override
    public int hashCode(){
        return this.hit != null ?  this.hit.hashCode() : 0;
    }


}
