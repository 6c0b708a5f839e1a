// Stand-in for the Algolia client's Transport(configuration, credentials), under the name the app
// calls: instead of HTTP it hands requests to the in-memory indices of the application.
package g.b.a.i.b;

public final class c {

    private final g.b.a.c.f.a configuration;
    private final g.b.a.c.f.b credentials;

    public c(g.b.a.c.f.a configuration, g.b.a.c.f.b credentials) {
        this.configuration = configuration;
        this.credentials = credentials;
    }

    public g.b.a.c.f.a getConfiguration() {
        return configuration;
    }

    public g.b.a.c.f.b getCredentials() {
        return credentials;
    }

    /** The index of this application with the given name. */
    public g.b.a.b.b index(com.algolia.search.model.IndexName name) {
        return g.b.a.b.b.of(credentials.getApplicationID().getRaw(), name);
    }
}
