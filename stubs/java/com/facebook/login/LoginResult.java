// Stand-in for the Facebook SDK's LoginResult: the access token, user id and granted permissions a login hands over.
package com.facebook.login;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class LoginResult {
    private final String accessToken;
    private final String userId;
    private final Set<String> grantedPermissions;

    public LoginResult(String accessToken, String userId, Set<String> grantedPermissions) {
        this.accessToken = accessToken;
        this.userId = userId;
        this.grantedPermissions = Collections.unmodifiableSet(new LinkedHashSet<>(grantedPermissions));
    }

    /**
     * A string here; the SDK returns an AccessToken, holding the user id.
     */
    public String getAccessToken() {
        return accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public Set<String> getRecentlyGrantedPermissions() {
        return grantedPermissions;
    }
}
