/*
 * getData() returns null when the reply has no "data", so callers must check it before reading
 * either token.
 */
package acr.browser.lightning.model;

import java.io.Serializable;

/**
 * Reply of generate-jwt-token and refresh-token: the new tokens under "data".
 */
public class GenerateJWTResponseModel implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Holds the JWT and its refresh token, each null when missing from the reply.
     */
    public static class Data implements Serializable {
        private String jwtToken;
        private String refreshToken;

        public String getJwtToken() {
            return jwtToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }
    }
}
