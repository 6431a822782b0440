package acr.browser.lightning.tabs.cleanup;

import acr.browser.lightning.log.Logger;

/**
 * Clears the web cache.
 */
public final class ClearCacheAction {

    private final Logger logger;

    public ClearCacheAction(Logger logger) {
        this.logger = logger;
    }
}
