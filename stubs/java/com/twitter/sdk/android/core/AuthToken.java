// Stand-in for Twitter Kit's AuthToken (the token part of a session); q_2 is the OAuth token.
package com.twitter.sdk.android.core;

/**
 * Holds nothing here, unlike Twitter Kit, whose AuthToken keeps its creation time and declares
 * isExpired.
 */
public abstract class AuthToken {
    protected AuthToken() {
    }
}
