package acr.browser.lightning.tabs;

import acr.browser.lightning.utils.UrlUtils;
import acr.browser.lightning.view.FrozenTabInitializer;

import android.os.Bundle;

import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a saved (Bundle, title) pair to the initializer used to rebuild one tab.
 */
final class TabRestoreMapper<T, R> implements Function<T, R> {
    final TabsManager tabsManager;

    TabRestoreMapper(TabsManager tabsManager) {
        this.tabsManager = tabsManager;
    }

    // Picks the page initializer matching the saved URL, else restores the frozen bundle.
    @Override
    public Object apply(Object o) {
        TabsManager manager;
        Object initializer;
        Pair pair = (Pair) o;
        Intrinsics.checkParameterIsNotNull(pair, "<name for destructuring parameter 0>");
        // The first element is the saved Bundle and the second is the title, which may be null.
        Bundle bundle = (Bundle) pair.component1();
        String title = (String) pair.component2();
        String string = bundle.getString("URL_KEY");
        if (string != null) {
            // The checks run in this order and the first match wins. A URL matching none of them
            // gets no initializer here, so the frozen bundle is restored.
            if (UrlUtils.isBookmarkUrl(string)) {
                manager = this.tabsManager;
                initializer = TabsManager.getBookmarkPageInitializer(manager);
            } else {
                if (UrlUtils.isDownloadsUrl(string)) {
                    manager = this.tabsManager;
                    initializer = TabsManager.getDownloadPageInitializer(manager);
                } else {
                    if (UrlUtils.isStartPageUrl(string)) {
                        manager = this.tabsManager;
                        initializer = TabsManager.getHomePageInitializer(manager);
                    } else {
                        if (UrlUtils.isHistoryUrl(string)) {
                            manager = this.tabsManager;
                            initializer = TabsManager.getHistoryPageInitializer(manager);
                        } else {
                            manager = this.tabsManager;
                            initializer = null;
                        }
                    }
                }
            }
            // So the frozen bundle is used only when URL_KEY is absent or the chosen initializer
            // is null.
            if (initializer != null) {
                return initializer;
            }
        }
        // A null title falls back to the localized tab_frozen string.
        if (title == null) {
            title = TabsManager.getApplication(this.tabsManager).getString(acr.browser.lightning.R.string.tab_frozen);
            Intrinsics.checkExpressionValueIsNotNull(title, "application.getString(R.string.tab_frozen)");
        }
        return new FrozenTabInitializer(bundle, title);
    }
}
