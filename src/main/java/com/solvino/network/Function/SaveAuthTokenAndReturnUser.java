/*
 * Mapping step for an RxJava chain: as a side effect it stores the response's auth token in the
 * Storage singleton, then passes on only the user profile.
 */
package com.solvino.network.Function;

import com.solvino.model.Storage;
import com.solvino.model.User;
import com.solvino.network.object.AuthUserObject;

import io.reactivex.functions.Function;

public class SaveAuthTokenAndReturnUser implements Function<AuthUserObject, User> {
    @Override
    public User apply(AuthUserObject authUserObject) {
        Storage.getInstance().setAuthToken(authUserObject.getAuthToken());
        return authUserObject.getUser();
    }
}
