/*
 * Response model that carries an auth token and a user profile, exposed only through getters.
 */
package com.solvino.network.object;

import com.solvino.model.User;
import com.garbeno.dpdmlogin.model.AuthToken;

public class AuthUserObject {
    private AuthToken auth;
    private User userProfile;

    public AuthToken getAuthToken() {
        return auth;
    }

    public User getUser() {
        return userProfile;
    }
}
