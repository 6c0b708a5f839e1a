// Stand-in for the Algolia client's JSON helper: a(decoder) = the decoder's input as a JsonElement.
package g.b.a.a.a;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonElement;

public final class a {

    private a() {
    }

    public static JsonElement a(Decoder decoder) {
        if (decoder instanceof JsonDecoder) {
            return ((JsonDecoder) decoder).decodeJsonElement();
        }
        throw new IllegalArgumentException("This serializer can be used only with Json format, not with "
                + decoder.getClass().getName());
    }
}
