package acr.browser.lightning.model;

import java.io.Serializable;

/**
 * A content sub-tag of a feed post.
 */
public class ContentSubTagDTO implements Serializable {
    private long id;

    public long getId() {
        return id;
    }
}
