// Stand-in for a merged holder of Kotlin top-level helpers, under the minified name the app calls:
// h1 = JsonElement.jsonObject, i1 = JsonElement.jsonPrimitive (viewed with c() = content),
// G1 = listOf(element), W = Job.cancel with default arguments.
package g.n.e.a.c;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class o_2 {
    private o_2() {
    }

    public static JsonObject h1(JsonElement element) {
        if (element instanceof JsonObject) {
            return (JsonObject) element;
        }
        throw new IllegalArgumentException("Element " + kind(element) + " is not a JsonObject");
    }

    public static JsonPrimitiveView i1(JsonElement element) {
        if (element instanceof JsonPrimitive) {
            return new JsonPrimitiveView((JsonPrimitive) element);
        }
        throw new IllegalArgumentException("Element " + kind(element) + " is not a JsonPrimitive");
    }

    public static <T> List<T> G1(T element) {
        return Collections.singletonList(element);
    }

    /** cancel$default: mask bit 1 means no cause was given. */
    public static void W(Job job, CancellationException cause, int mask, Object marker) {
        job.cancel((mask & 1) != 0 ? null : cause);
    }

    private static String kind(JsonElement element) {
        return element == null ? "null" : element.getClass().getSimpleName();
    }
}
