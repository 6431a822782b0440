/*
 * Keeps the application, four page initializers and the logger passed to its constructor, and
 * exposes them only through static getters that take the instance as an argument. The suggestion
 * repository and the three schedulers are accepted but never stored.
 */
package acr.browser.lightning.tabs;

import acr.browser.lightning.log.Logger;
import acr.browser.lightning.search.SuggestionRepository;
import acr.browser.lightning.view.BookmarkPageInitializer;
import acr.browser.lightning.view.DownloadPageInitializer;
import acr.browser.lightning.view.HistoryPageInitializer;
import acr.browser.lightning.view.HomePageInitializer;
import acr.browser.lightning.view.LightningView;

import android.app.Application;

import io.reactivex.Scheduler;

/**
 * Opens no tabs: holds what DaggerApplicationComponent hands it for BrowserActivity, the getters
 * TabRestoreMapper and RestoreStateConsumer call, and a current tab that is always null.
 */
public final class TabsManager {

    /**
     * Final fields set once in the constructor; with no setters, each getter returns whatever was
     * passed in, null included.
     */
    private final Application application;
    private final HomePageInitializer homePageInitializer;
    private final BookmarkPageInitializer bookmarkPageInitializer;
    private final HistoryPageInitializer historyPageInitializer;
    private final DownloadPageInitializer downloadPageInitializer;
    private final Logger logger;

    /**
     * Whoever builds this must keep the argument order; the three Scheduler parameters share one
     * type, so swapping them still compiles.
     */
    public TabsManager(Application application, SuggestionRepository suggestionRepository,
                       Scheduler databaseScheduler, Scheduler diskScheduler, Scheduler mainScheduler,
                       HomePageInitializer homePageInitializer, BookmarkPageInitializer bookmarkPageInitializer,
                       HistoryPageInitializer historyPageInitializer, DownloadPageInitializer downloadPageInitializer,
                       Logger logger) {
        this.application = application;
        this.homePageInitializer = homePageInitializer;
        this.bookmarkPageInitializer = bookmarkPageInitializer;
        this.historyPageInitializer = historyPageInitializer;
        this.downloadPageInitializer = downloadPageInitializer;
        this.logger = logger;
    }

    /** The stand-in browser opens no tabs, so there is no current one. */
    public LightningView getCurrentTab() {
        // Every call yields null, so callers must check before using the tab.
        return null;
    }

    /**
     * These static accessors are package-private, so only code in acr.browser.lightning.tabs can
     * call them, passing the manager whose field it wants; each returns the field as the
     * constructor set it, with no null check.
     */
    static Logger getLogger(TabsManager tabsManager) {
        return tabsManager.logger;
    }

    static Application getApplication(TabsManager tabsManager) {
        return tabsManager.application;
    }

    static HomePageInitializer getHomePageInitializer(TabsManager tabsManager) {
        return tabsManager.homePageInitializer;
    }

    static BookmarkPageInitializer getBookmarkPageInitializer(TabsManager tabsManager) {
        return tabsManager.bookmarkPageInitializer;
    }

    static HistoryPageInitializer getHistoryPageInitializer(TabsManager tabsManager) {
        return tabsManager.historyPageInitializer;
    }

    static DownloadPageInitializer getDownloadPageInitializer(TabsManager tabsManager) {
        return tabsManager.downloadPageInitializer;
    }
}
