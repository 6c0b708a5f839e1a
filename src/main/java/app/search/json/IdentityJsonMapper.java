package app.search.json;

import kotlinx.serialization.json.JsonObject;

import o.v.b.l_2;
import o.v.c.m_2;
import o.v.c.n_2;

/**
 * Function that returns the given JSON object unchanged.
 */
public final class IdentityJsonMapper extends n_2 implements l_2 {
    public static final IdentityJsonMapper instance = new IdentityJsonMapper();

    @Override
    public Object l(Object value) {
        // The cast throws ClassCastException for anything but a JsonObject; the same object is
        // returned, never a copy.
        JsonObject object = (JsonObject) value;
        m_2.e(object, "it");
        return object;
    }

    public IdentityJsonMapper() {
        super(1);
    }
}
