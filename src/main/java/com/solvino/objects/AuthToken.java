package com.solvino.objects;

/**
 * The OAuth2 token pair of the logged-in user. expiresIn (seconds) comes from the server;
 * timeExpires (epoch millis) is set when the token is stored.
 */
public class AuthToken {
    private String accessToken;
    private String refreshToken;
    private long expiresIn;
    private long timeExpires;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setTimeExpires(long timeExpires) {
        this.timeExpires = timeExpires;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= timeExpires;
    }
}
