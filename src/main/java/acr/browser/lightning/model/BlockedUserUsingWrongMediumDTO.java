/*
 * Serializable holder for one string, the app's private storage path, set and returned unchanged.
 */
package acr.browser.lightning.model;

import java.io.Serializable;

public class BlockedUserUsingWrongMediumDTO implements Serializable {


    private String appPrivateStoragePath;


    public String getAppPrivateStoragePath() {
        return this.appPrivateStoragePath;
    }


    public void setAppPrivateStoragePath(String appPrivateStoragePath) {
        this.appPrivateStoragePath = appPrivateStoragePath;
    }
}
