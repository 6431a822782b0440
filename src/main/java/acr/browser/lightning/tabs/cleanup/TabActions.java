package acr.browser.lightning.tabs.cleanup;

import acr.browser.lightning.tabs.actions.ClearWebStorageAction;

/**
 * The data-clearing steps run when tabs close.
 */
public final class TabActions {

    public TabActions(ClearWebStorageAction clearWebStorageAction, ClearCacheAction clearCacheAction, ClearHistoryAction clearHistoryAction) {
    }
}
