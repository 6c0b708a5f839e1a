// Stand-in for the Facebook SDK's GraphRequest, only as the holder of its callback interface d.
package com.facebook;

public final class GraphRequest {
    private GraphRequest() {
    }

    /** GraphRequest callback; the app implements it without methods. */
    public interface d {
    }
}
