/*
 * Holds a search engine's icon URL, query URL and name string resource, all fixed at construction,
 * with no setters. getQueryUrl and getSearchQueryUrl both return the same stored query URL.
 */
package acr.browser.lightning.search.engines;

import androidx.annotation.StringRes;

/**
 * The base class for all search engines.
 */
public class SearchEngine {

    private final String iconUrl;
    private final String queryUrl;
    /**
     * String resource ID for the display name, not the text itself.
     */
    private final int nameRes;

    public SearchEngine(String iconUrl, String queryUrl, @StringRes int nameRes) {
        this.iconUrl = iconUrl;
        this.queryUrl = queryUrl;
        this.nameRes = nameRes;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final String getQueryUrl() {
        return queryUrl;
    }

    public final String getSearchQueryUrl() {
        return queryUrl;
    }

    public final int getNameResId() {
        return nameRes;
    }
}
