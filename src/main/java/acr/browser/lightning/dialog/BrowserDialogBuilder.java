package acr.browser.lightning.dialog;

import acr.browser.lightning.database.bookmark.BookmarkDatabase;
import acr.browser.lightning.database.downloads.DownloadsDatabase;
import acr.browser.lightning.database.history.HistoryDatabase;
import acr.browser.lightning.download.DownloadHelper;
import acr.browser.lightning.preference.UserPreferences;

import android.content.ClipboardManager;

import io.reactivex.Scheduler;

/**
 * Builds the browser's dialogs.
 */
public final class BrowserDialogBuilder {

    private final BookmarkDatabase bookmarkDatabase;
    private final DownloadsDatabase downloadsDatabase;
    private final HistoryDatabase historyDatabase;
    private final UserPreferences userPreferences;
    private final DownloadHelper downloadHelper;
    private final ClipboardManager clipboardManager;
    private final Scheduler databaseScheduler;
    private final Scheduler mainScheduler;

    public BrowserDialogBuilder(BookmarkDatabase bookmarkDatabase, DownloadsDatabase downloadsDatabase, HistoryDatabase historyDatabase, UserPreferences userPreferences, DownloadHelper downloadHelper, ClipboardManager clipboardManager, Scheduler databaseScheduler, Scheduler mainScheduler) {
        this.bookmarkDatabase = bookmarkDatabase;
        this.downloadsDatabase = downloadsDatabase;
        this.historyDatabase = historyDatabase;
        this.userPreferences = userPreferences;
        this.downloadHelper = downloadHelper;
        this.clipboardManager = clipboardManager;
        this.databaseScheduler = databaseScheduler;
        this.mainScheduler = mainScheduler;
    }
}
