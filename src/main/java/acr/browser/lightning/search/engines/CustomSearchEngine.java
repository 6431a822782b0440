/*
 * A SearchEngine whose query URL comes from the caller, paired with a bundled logo asset and the
 * custom-engine name string.
 */
package acr.browser.lightning.search.engines;

import acr.browser.lightning.R;

public final class CustomSearchEngine extends SearchEngine {

    public CustomSearchEngine(String queryUrl) {
        super("file:///android_asset/b91_logo.png", queryUrl, R.string.search_engine_custom);
    }
}
