/*
 * Holds the browser screen's injected dependencies plus private drawer, search-view and login
 * fields. It also inherits userPreferences from ThemableBrowserActivity. The public fields are
 * assigned directly by the injector, not passed to a constructor, so they are null until injection
 * has run. The private view and login fields are reached through static accessors that take the
 * activity as an argument.
 */
package acr.browser.lightning.browser.activity;

import acr.browser.lightning.database.bookmark.BookmarkDatabase;
import acr.browser.lightning.database.history.HistoryDatabase;
import acr.browser.lightning.dialog.BrowserDialogBuilder;
import acr.browser.lightning.log.Logger;
import acr.browser.lightning.page.bookmark.BookmarkPageFactory;
import acr.browser.lightning.page.history.HistoryPageFactory;
import acr.browser.lightning.page.start.StartPageFactory;
import acr.browser.lightning.search.SuggestionRepository;
import acr.browser.lightning.tabs.TabsAction;
import acr.browser.lightning.tabs.TabsManager;
import acr.browser.lightning.tabs.cleanup.TabActions;
import acr.browser.lightning.utils.ProxyUtils;
import acr.browser.lightning.view.DownloadPageInitializer;
import acr.browser.lightning.view.HistoryPageInitializer;
import acr.browser.lightning.view.HomePageInitializer;

import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

import io.reactivex.Scheduler;

/**
 * Shows nothing: holds the fields AppComponent.injectBrowserActivity sets, the drawer, search-view and
 * awaiting-login accessors that ToolbarButtonClickListener and DrawerLockTask call, and
 * setToolbarHeight for ToolbarLayoutListener.
 */
public class BrowserActivity extends ThemableBrowserActivity {

    /**
     * The fields are public and non-final because the injector assigns them one by one, from
     * outside the class.
     */
    public BookmarkDatabase bookmarkDatabase;
    public HistoryDatabase historyDatabase;
    public TabsAction tabsAction;
    public SuggestionRepository suggestionRepository;
    public InputMethodManager inputManager;
    public ClipboardManager clipboard;
    public NotificationManager notificationManager;
    /**
     * These three fields share the Scheduler type, so only the field a scheduler is assigned to
     * tells their roles apart here.
     */
    public Scheduler ioScheduler;
    public Scheduler databaseScheduler;
    public Scheduler mainScheduler;
    public TabsManager tabsManager;
    public StartPageFactory startPageFactory;
    public BookmarkPageFactory bookmarkPageFactory;
    public HistoryPageFactory historyPageFactory;
    public HistoryPageInitializer historyPageInitializer;
    public DownloadPageInitializer downloadPageInitializer;
    public HomePageInitializer homePageInitializer;
    public Handler handler;
    public ProxyUtils proxyUtils;
    public Logger logger;
    public BrowserDialogBuilder dialogBuilder;
    public TabActions tabActions;

    /**
     * These private fields are not set by the injector and default to null or false.
     */
    private View leftDrawer;
    private View rightDrawer;
    private AutoCompleteTextView searchView;
    private boolean awaitingLogin;

    /**
     * Returns the stored reference unchanged, so the result is null while leftDrawer is
     * unassigned.
     */
    public static View getLeftDrawer(BrowserActivity activity) {
        return activity.leftDrawer;
    }

    public static View getRightDrawer(BrowserActivity activity) {
        return activity.rightDrawer;
    }

    public static AutoCompleteTextView getSearchView(BrowserActivity activity) {
        return activity.searchView;
    }

    /**
     * This is a static method rather than an instance one: the caller passes the activity whose
     * private flag it sets, so a null activity throws NullPointerException.
     */
    public static void setAwaitingLogin(BrowserActivity activity, boolean awaitingLogin) {
        activity.awaitingLogin = awaitingLogin;
    }

    public void setToolbarHeight(int toolbarHeight) {
    }
}
