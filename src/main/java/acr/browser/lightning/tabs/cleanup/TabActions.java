package acr.browser.lightning.tabs.cleanup;

import acr.browser.lightning.tabs.actions.ClearWebStorageAction;

/**
 * The data-clearing steps run when tabs close.
 */
public final class TabActions {

    private final ClearWebStorageAction clearWebStorageAction;
    private final ClearCacheAction clearCacheAction;
    private final ClearHistoryAction clearHistoryAction;

    public TabActions(ClearWebStorageAction clearWebStorageAction, ClearCacheAction clearCacheAction, ClearHistoryAction clearHistoryAction) {
        this.clearWebStorageAction = clearWebStorageAction;
        this.clearCacheAction = clearCacheAction;
        this.clearHistoryAction = clearHistoryAction;
    }
}
