// Stand-in for kotlinx.serialization's JsonPrimitive as the app reads it after o_2.i1 (c = content);
// the app never names this type.
package g.n.e.a.c;

import kotlinx.serialization.json.JsonPrimitive;

public final class JsonPrimitiveView {
    private final JsonPrimitive primitive;

    JsonPrimitiveView(JsonPrimitive primitive) {
        this.primitive = primitive;
    }

    /** The primitive's content as text (a string without quotes; "null" for JSON null). */
    public String c() {
        return primitive.getContent();
    }

    @Override
    public String toString() {
        return primitive.toString();
    }
}
