package acr.browser.lightning.tabs.cleanup;

import acr.browser.lightning.log.Logger;

/**
 * Holds nothing; DaggerApplicationComponent creates one for TabActions.
 */
public final class ClearCacheAction {

    public ClearCacheAction(Logger logger) {
    }
}
