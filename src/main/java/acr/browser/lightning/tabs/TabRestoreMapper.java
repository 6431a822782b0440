package acr.browser.lightning.tabs;

import acr.browser.lightning.utils.UrlUtils;
import acr.browser.lightning.view.FrozenTabInitializer;

import android.os.Bundle;

import io.reactivex.functions.Function;
import kotlin.Pair;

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
        Object initializer;
        Pair pair = (Pair) o;
        // The first element is the saved Bundle and the second is the title, which may be null.
        Bundle bundle = (Bundle) pair.component1();
        String title = (String) pair.component2();
        String url = bundle.getString("URL_KEY");
        if (url != null) {
            // The checks run in this order and the first match wins. A URL matching none of them
            // gets no initializer here, so the frozen bundle is restored.
            if (UrlUtils.isBookmarkUrl(url)) {
                initializer = TabsManager.getBookmarkPageInitializer(this.tabsManager);
            } else {
                if (UrlUtils.isDownloadsUrl(url)) {
                    initializer = TabsManager.getDownloadPageInitializer(this.tabsManager);
                } else {
                    if (UrlUtils.isStartPageUrl(url)) {
                        initializer = TabsManager.getHomePageInitializer(this.tabsManager);
                    } else {
                        if (UrlUtils.isHistoryUrl(url)) {
                            initializer = TabsManager.getHistoryPageInitializer(this.tabsManager);
                        } else {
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
        }
        return new FrozenTabInitializer(bundle, title);
    }
}
