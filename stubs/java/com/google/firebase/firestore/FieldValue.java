// Stand-in for Firestore's FieldValue: increment, arrayUnion and arrayRemove transforms applied by the store on write.
package com.google.firebase.firestore;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class FieldValue {
    public enum Kind {
        INCREMENT, ARRAY_UNION, ARRAY_REMOVE, DELETE
    }

    private final Kind kind;
    private final Number operand;
    private final List<Object> elements;

    private FieldValue(Kind kind, Number operand, List<Object> elements) {
        this.kind = kind;
        this.operand = operand;
        this.elements = elements;
    }

    public static FieldValue increment(long by) {
        return new FieldValue(Kind.INCREMENT, by, Collections.emptyList());
    }

    public static FieldValue increment(double by) {
        return new FieldValue(Kind.INCREMENT, by, Collections.emptyList());
    }

    public static FieldValue arrayUnion(Object... elements) {
        return new FieldValue(Kind.ARRAY_UNION, null, Arrays.asList(elements));
    }

    public static FieldValue arrayRemove(Object... elements) {
        return new FieldValue(Kind.ARRAY_REMOVE, null, Arrays.asList(elements));
    }

    /**
     * Applied in any write here; the library rejects FieldValue.delete() in a set() without merge
     * with IllegalArgumentException.
     */
    public static FieldValue delete() {
        return new FieldValue(Kind.DELETE, null, Collections.emptyList());
    }

    public Kind getKind() {
        return kind;
    }

    public Number getOperand() {
        return operand;
    }

    public List<Object> getElements() {
        return elements;
    }
}
