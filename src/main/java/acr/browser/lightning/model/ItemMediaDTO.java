package acr.browser.lightning.model;

import java.io.Serializable;

/**
 * One media entry of a scratch-card product; only its thumbnail URL is shown.
 */
public class ItemMediaDTO implements Serializable {
    private String thumbnail;

    public String getThumbnail() {
        return thumbnail;
    }
}
