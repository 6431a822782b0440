/*
 * Serializable two-string holder whose Gson annotations bind the JSON keys connectionXAuthId and
 * source to its fields.
 */
package acr.browser.lightning.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthTokenModel implements Serializable {

    /**
     * Package-private, unlike source, so classes in this package can read it without the getter;
     * Gson maps by field regardless of access.
     */
    @SerializedName("connectionXAuthId")
    String connectionXAuthId;

    @SerializedName("source")
    private String source;

    public String getConnectionXAuthId() {
        return connectionXAuthId;
    }

    public String getSource() {
        return source;
    }

    public void setConnectionXAuthId(String connectionXAuthId) {
        this.connectionXAuthId = connectionXAuthId;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
