/*
 * Holds one image entry: header and scroller date strings, two URLs, a selection flag and a
 * position, all mutable through setters.
 */
package acr.browser.lightning.model;

import java.io.Serializable;

public class Img implements Serializable {
    private String headerDate;
    private String scrollerDate;

    private String url;
    private String contentUrl;
    /**
     * Boxed Boolean; the constructor sets it to false, so it is null only after setSelected(null).
     */
    private Boolean isSelected;
    /**
     * The constructor does not set it, so it stays 0 until setPosition is called.
     */
    private int position;

    public String getContentUrl() {
        return contentUrl;
    }

    public String getHeaderDate() {
        return headerDate;
    }

    public int getPosition() {
        return position;
    }

    public String getScrollerDate() {
        return scrollerDate;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public String getUrl() {
        return url;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setHeaderDate(String headerDate) {
        this.headerDate = headerDate;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setScrollerDate(String scrollerDate) {
        this.scrollerDate = scrollerDate;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Parameter order differs from field order: contentUrl comes second and url third, so swapping
     * them at a call site compiles silently and stores each URL in the other field.
     */
    public Img(String headerDate, String contentUrl, String url, String scrollerDate) {
        this.headerDate = headerDate;
        this.contentUrl = contentUrl;

        this.url = url;
        isSelected = false;
        this.scrollerDate = scrollerDate;

    }
}
