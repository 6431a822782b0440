/*
 * Has getters only, so its values come from a server reply. nameHi sits beside name, and the
 * colours are kept as strings in whatever format the server sends. contentsubTagId is a primitive
 * long and reads 0 when the server leaves it out.
 */
package acr.browser.lightning.model;

import java.io.Serializable;

/**
 * A content tag of a feed post: names, icon, colours and its sub-tag id.
 */
public class ContentTagDTO implements Serializable {
    private String name;
    private String nameHi;
    private String iconUrl;
    private String bgColor;
    private String bgColorDark;
    private String statusBarColor;
    private long contentsubTagId;

    public String getName() {
        return name;
    }

    public String getNameHi() {
        return nameHi;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBgColorDark() {
        return bgColorDark;
    }

    public String getStatusBarColor() {
        return statusBarColor;
    }

    public long getContentsubTagId() {
        return contentsubTagId;
    }
}
