/*
 * Returns its argument unchanged, typed as a JsonObject, for use where a one-argument function
 * from JSON object to JSON object is needed; one shared instance serves all callers.
 */
package app.search.json;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.json.JsonObject;

/**
 * Function that returns the given JSON object unchanged.
 */
public final class IdentityJsonMapper extends Lambda implements Function1 {
    public static final IdentityJsonMapper instance = new IdentityJsonMapper();

    @Override
    public Object invoke(Object value) {
        // A non-JsonObject argument fails this cast; null passes the cast but then fails the
        // non-null check.
        JsonObject object = (JsonObject) value;
        Intrinsics.checkNotNullParameter(object, "it");
        return object;
    }

    public IdentityJsonMapper() {
        super(1);
    }
}
