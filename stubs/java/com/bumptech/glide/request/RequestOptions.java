// Stand-in for Glide's RequestOptions.
package com.bumptech.glide.request;

import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Lacks Glide's static option factories.
 */
public class RequestOptions extends BaseRequestOptions {

    public RequestOptions() {
    }
}
