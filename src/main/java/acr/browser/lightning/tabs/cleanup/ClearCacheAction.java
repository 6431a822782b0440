package acr.browser.lightning.tabs.cleanup;

import acr.browser.lightning.log.Logger;

/**
 * Clears the web cache.
 */
public final class ClearCacheAction {

    public ClearCacheAction(Logger logger) {
    }
}
