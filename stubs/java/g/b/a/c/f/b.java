// Stand-in for the Algolia client's Credentials(applicationID, apiKey), under the name the app calls.
package g.b.a.c.f;

import com.algolia.search.model.APIKey;

public final class b {

    private final g.b.a.h.a applicationId;
    private final APIKey apiKey;

    public b(g.b.a.h.a applicationId, APIKey apiKey) {
        this.applicationId = applicationId;
        this.apiKey = apiKey;
    }

    public g.b.a.h.a getApplicationID() {
        return applicationId;
    }

    public APIKey getApiKey() {
        return apiKey;
    }
}
