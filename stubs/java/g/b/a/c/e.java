// Stand-in for the Algolia client's RetryableHost(url, call type), under the name the app calls
// (a null call type: the host serves reads and writes). The in-memory index contacts no host.
package g.b.a.c;

public final class e {

    /**
     * Only these two values are kept; Algolia's RetryableHost also tracks isUp, lastUpdated and
     * retryCount.
     */
    private final String url;
    private final a callType;

    public e(String url, a callType) {
        this.url = url;
        this.callType = callType;
    }

    /** The Kotlin default-arguments form: (url, callType, mask). */
    public e(String url, a callType, int mask) {
        this(url, callType);
    }

    public String getUrl() {
        return url;
    }

    public a getCallType() {
        return callType;
    }

    @Override
    public String toString() {
        return "RetryableHost(url=" + url + ", callType=" + callType + ")";
    }
}
