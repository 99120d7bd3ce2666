package com.android.avolley.toolbox;

/**
 * An interface for retrieving auth tokens.
 *
 */
public interface Authenticator {
    /**
     * Synchronously retrieves an auth token.
     */
    public String getAuthToken();

    /**
     * Invalidates the provided auth token.
     */
    public void invalidateAuthToken(String authToken);
}
