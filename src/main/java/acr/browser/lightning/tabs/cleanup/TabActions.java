package acr.browser.lightning.tabs.cleanup;

import acr.browser.lightning.tabs.actions.ClearWebStorageAction;

/**
 * Holds nothing; DaggerApplicationComponent creates one for BrowserActivity's tabActions field.
 */
public final class TabActions {

    public TabActions(ClearWebStorageAction clearWebStorageAction, ClearCacheAction clearCacheAction, ClearHistoryAction clearHistoryAction) {
    }
}
