/*
 * Carries only the refresh token, given at construction and fixed afterwards.
 */
package acr.browser.lightning.model;

import java.io.Serializable;

/**
 * Body of POST Backend/rest/user/refresh-token.
 */
public class RefreshTokenRequestBody implements Serializable {
    private String refreshToken;

    public RefreshTokenRequestBody(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
