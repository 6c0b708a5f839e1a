/*
 * Performs one HTTP request described by an HttpRequest and returns the response body as text.
 * sendRequest builds the query string or POST body from encodeParams and opens a connection
 * instrumented by Firebase Performance. It then hands that connection to followRedirects, which
 * replaces it with a new connection on each 301, 302 or 303 and checks the next one recursively.
 * Both methods share the static redirectCount: sendRequest zeroes it before each request, and
 * followRedirects uses it to cap the chain.
 */
package app.trading;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends an HTTP request and returns the response body, following redirects manually.
 */
public class HttpUtils {
    /**
     * Zeroed when a request starts and again as each followRedirects level returns, so it counts
     * only the hops of the chain in progress.
     */
    public static int redirectCount;

    public static String sendRequest(final HttpRequest req) {
        String url = req.url;
        final boolean isGet = req.method.equals("GET");
        // The query is appended even when there are no parameters, leaving a trailing "?" (or
        // "&" after a query the URL already has).
        if (isGet) url += (url.contains("?") ? "&" : "?") + req.encodeParams();
        BufferedReader reader = null;
        HttpURLConnection conn2 = null;
        String result = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument((new URL(url)).openConnection());
            conn.setRequestMethod(req.method);
            // A negative timeoutMs leaves the default timeouts. These timeouts and the custom
            // headers are set only on this first connection, not on connections opened for
            // redirects.
            if (req.timeoutMs >= 0) {
                conn.setConnectTimeout(req.timeoutMs);
                conn.setReadTimeout(req.timeoutMs);
            }
            for (String k : req.headers.keySet()) {
                conn.setRequestProperty(k, req.headers.get(k));
            }
            // Only POST sends a body; methods other than GET and POST send no parameters at all.
            if (req.method.equals("POST")) {
                conn.setDoOutput(true);
                OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
                writer.write(req.encodeParams());
                writer.flush();

            }
            redirectCount = 0;

            conn2 = followRedirects(conn);
            StringBuilder sb = new StringBuilder();
            String line;
            // Each line gets \n appended, so a non-empty body ends in a newline and CRLF line
            // endings become \n.
            reader = new BufferedReader(new InputStreamReader(conn2.getInputStream()));
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            result = sb.toString();
        } catch (Exception ignored) {

        } finally {
            if (reader != null) try {
                reader.close();
            } catch (IOException ignored) {
            }
            if (conn2 != null) conn2.disconnect();
        }
        // Any exception leaves this null, including the IOException that getInputStream throws for
        // an error status.
        return result;
    }

    public static HttpURLConnection followRedirects(HttpURLConnection conn) throws IOException {
        // give up after 5 redirects
        if (redirectCount >= 5) return conn;
        // Only 301, 302 and 303 count as redirects; 307, 308 and every other status are returned
        // for the caller to read.
        final int responseCode = conn.getResponseCode();
        final boolean redirect = responseCode == HttpURLConnection.HTTP_OK ? false
                : responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                || responseCode == HttpURLConnection.HTTP_MOVED_PERM
                || responseCode == HttpURLConnection.HTTP_SEE_OTHER;
        if (!redirect) {
            redirectCount = 0;
            return conn;
        }
        redirectCount++;
        // The next connection carries over only the Set-Cookie value, sent as Cookie. It uses the
        // connection's default method, so a POST body is not sent again.
        String loc = conn.getHeaderField("Location");
        String cookies = conn.getHeaderField("Set-Cookie");
        conn.disconnect();
        // A relative Location is resolved against the address that answered.
        conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument((new URL(conn.getURL(), loc)).openConnection()); //new one
        conn.setRequestProperty("Cookie", cookies); //set new cookie in request
        conn = followRedirects(conn);
        // Example: two 302s and then a 200 raise the count to 2, then the 200 branch and each
        // level on the way back reset it to 0.
        redirectCount = 0;
        return conn;
    }
}
