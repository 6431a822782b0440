/*
 * Turns eight providers into a BrowserDialogBuilder. The constructor stores the providers and
 * resolves none of them; get() resolves each provider once, at the moment it is called. Any
 * provider that creates new objects therefore feeds a fresh instance into each builder. A provider
 * that hands back one shared instance feeds the same one to all builders.
 */
package acr.browser.lightning.dialog;

import acr.browser.lightning.database.bookmark.BookmarkDatabase;
import acr.browser.lightning.database.downloads.DownloadsDatabase;
import acr.browser.lightning.database.history.HistoryDatabase;
import acr.browser.lightning.download.DownloadHelper;
import acr.browser.lightning.preference.UserPreferences;

import android.content.ClipboardManager;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Builds a new BrowserDialogBuilder from its providers on every get().
 */
public final class BrowserDialogBuilder_Factory implements Factory<BrowserDialogBuilder> {

    /**
     * These fields hold providers, not values, so nothing is looked up until get() runs.
     */
    private final Provider<BookmarkDatabase> bookmarkDatabaseProvider;
    private final Provider<DownloadsDatabase> downloadsDatabaseProvider;
    private final Provider<HistoryDatabase> historyDatabaseProvider;
    private final Provider<UserPreferences> userPreferencesProvider;
    private final Provider<DownloadHelper> downloadHelperProvider;
    private final Provider<ClipboardManager> clipboardManagerProvider;
    private final Provider<Scheduler> databaseSchedulerProvider;
    private final Provider<Scheduler> mainSchedulerProvider;

    /**
     * The argument order must match the fields one to one. The two Scheduler providers have the
     * same type, so swapping them would still compile.
     */
    public BrowserDialogBuilder_Factory(Provider<BookmarkDatabase> bookmarkDatabaseProvider, Provider<DownloadsDatabase> downloadsDatabaseProvider, Provider<HistoryDatabase> historyDatabaseProvider, Provider<UserPreferences> userPreferencesProvider, Provider<DownloadHelper> downloadHelperProvider, Provider<ClipboardManager> clipboardManagerProvider, Provider<Scheduler> databaseSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.bookmarkDatabaseProvider = bookmarkDatabaseProvider;
        this.downloadsDatabaseProvider = downloadsDatabaseProvider;
        this.historyDatabaseProvider = historyDatabaseProvider;
        this.userPreferencesProvider = userPreferencesProvider;
        this.downloadHelperProvider = downloadHelperProvider;
        this.clipboardManagerProvider = clipboardManagerProvider;
        this.databaseSchedulerProvider = databaseSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    @Override
    public BrowserDialogBuilder get() {
        // The providers are resolved in the order of the BrowserDialogBuilder constructor's
        // parameters. The database scheduler comes before the main scheduler, and the compiler
        // cannot catch a swap of the two because they share one type.
        return new BrowserDialogBuilder(bookmarkDatabaseProvider.get(), downloadsDatabaseProvider.get(), historyDatabaseProvider.get(), userPreferencesProvider.get(), downloadHelperProvider.get(), clipboardManagerProvider.get(), databaseSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
