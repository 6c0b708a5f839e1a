// Stand-in for InstantSearch's Searcher<R>, under the name the app calls: a() = isLoading,
// d() = error (subscription values); the query text and the search itself are reached by real names.
package g.b.b.a.d;

public interface d<R> {

    /** isLoading. */
    g.b.b.a.e.c<Boolean> a();

    /** error. */
    g.b.b.a.e.c<Throwable> d();

    /** The last response. */
    g.b.b.a.e.c<R> getResponse();

    void setQuery(String text);

    String getQuery();

    /** Cancels the searches still running. */
    void cancel();
}
