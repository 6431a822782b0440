/*
 * RxJava consumer tied to a TabsManager whose accept ignores the item it receives and only logs,
 * under the TabsManager tag, that WebView state is being restored.
 */
package acr.browser.lightning.tabs;

import io.reactivex.functions.Consumer;

final class RestoreStateConsumer<T> implements Consumer {
    final TabsManager tabsManager;

    RestoreStateConsumer(TabsManager tabsManager) {
        this.tabsManager = tabsManager;
    }

    @Override
    public void accept(Object pair) {
        TabsManager.getLogger(this.tabsManager).log("TabsManager", "Restoring previous WebView state now");
    }
}
