/*
 * Holds the settings of one HTTP request, which is GET by default, and builds its params into a
 * query string. Each value is URL-encoded as UTF-8 and keys are left as given.
 */
package app.trading;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HttpRequest {
    public String method = "GET";
    public String url;
    public Map<String, String> params = new HashMap<>();
    public Map<String, String> headers = new HashMap<>();
    /**
     * Stays -1 unless a caller sets it, as fetchPage does with 3000.
     */
    public int timeoutMs = -1;

    public String encodeParams() {
        StringBuilder stringBuilder = new StringBuilder();
        // HashMap order is unspecified, so the pairs can come out in any order. For example, {a=1,
        // b=x y} gives a=1&b=x+y or b=x+y&a=1.
        Iterator<String> iterator = params.keySet().iterator();

        while (iterator.hasNext()) {
            String key = iterator.next();

            String value = null;
            try {
                value = URLEncoder.encode(params.get(key), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The separator goes only before the second and later pairs.
            if (stringBuilder.length() > 0) {
                stringBuilder.append("&");
            }
            stringBuilder.append(key).append("=").append(value);
        }
        return stringBuilder.toString();
    }
}
