/*
 * Immutable holder for the user id, name and token. AbsSdkPlugin.createUsdkUserInfo builds one
 * from a verify reply, and it reaches the game through OnLoginListener.onLoginSuccess.
 */
package com.obvadex.union.api;

/** The logged-in user, as the verify server confirmed it. */
public class UserInfo {
    private final String userId;
    private final String userName;
    private final String token;

    public UserInfo(String userId, String userName, String token) {
        this.userId = userId;
        this.userName = userName;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }
}
