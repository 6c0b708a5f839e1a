// Stand-in for the Algolia client's ConfigurationSearch, under the name the app calls: application
// id, API key, write and read timeouts, log level, hosts, default headers, engine, client
// configuration, compression. Kept as given; the in-memory index needs none of it to answer.
package g.b.a.c.f;

import com.algolia.search.model.APIKey;
import io.ktor.client.features.logging.LogLevel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class a {

    private final g.b.a.h.a applicationId;
    private final APIKey apiKey;
    private final long writeTimeout;
    private final long readTimeout;
    private final LogLevel logLevel;
    private final List<g.b.a.c.e> hosts;
    private final Map<String, String> defaultHeaders;
    private final g.b.a.c.b compression;

    public a(g.b.a.h.a applicationId, APIKey apiKey, long writeTimeout, long readTimeout,
             LogLevel logLevel, List<g.b.a.c.e> hosts, Map<String, String> defaultHeaders, Object engine,
             Object httpClientConfig, g.b.a.c.b compression) {
        this.applicationId = applicationId;
        this.apiKey = apiKey;
        this.writeTimeout = writeTimeout;
        this.readTimeout = readTimeout;
        this.logLevel = logLevel;
        this.hosts = hosts != null ? new ArrayList<>(hosts) : new ArrayList<>();
        this.defaultHeaders = defaultHeaders;
        this.compression = compression;
    }

    public g.b.a.h.a getApplicationID() {
        return applicationId;
    }

    public APIKey getApiKey() {
        return apiKey;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public List<g.b.a.c.e> getHosts() {
        return hosts;
    }

    public Map<String, String> getDefaultHeaders() {
        return defaultHeaders;
    }

    public g.b.a.c.b getCompression() {
        return compression;
    }
}
