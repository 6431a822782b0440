package acr.browser.lightning.tabs;

import f.a.a0.c_2;

final class RestoreStateConsumer<T> implements c_2 {
    final TabsManager tabsManager;

    RestoreStateConsumer(TabsManager tabsManager) {
        this.tabsManager = tabsManager;
    }

    /**
     * Only logs; the incoming pair is ignored and no tab state is touched here.
     */
    @Override
    public void accept(Object pair) {
        TabsManager.getLogger(this.tabsManager).log("TabsManager", "Restoring previous WebView state now");
    }
}
