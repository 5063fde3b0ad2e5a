/*
 * Keeps only the access token from the token endpoint's JSON reply.
 */
package app.biller.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the OAuth token endpoint.
 */
public final class FetchResult {
    /**
     * Gson accepts either the snake-case or the camel-case key.
     */
    @SerializedName(value = "access_token", alternate = {"accessToken"})
    private String accessToken;

    public final String getAccessToken() {
        return this.accessToken;
    }
}
