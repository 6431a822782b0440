/*
 * The constructor takes the bookmark, downloads and history databases, the user preferences, the
 * download helper, the clipboard and two schedulers. Both schedulers share the type Scheduler, so
 * only their position tells the database scheduler from the main one.
 */
package acr.browser.lightning.dialog;

import acr.browser.lightning.database.bookmark.BookmarkDatabase;
import acr.browser.lightning.database.downloads.DownloadsDatabase;
import acr.browser.lightning.database.history.HistoryDatabase;
import acr.browser.lightning.download.DownloadHelper;
import acr.browser.lightning.preference.UserPreferences;

import android.content.ClipboardManager;

import io.reactivex.Scheduler;

/**
 * Holds nothing; the type BrowserDialogBuilder_Factory builds for BrowserActivity, LightningView and
 * BookmarksDrawerView.
 */
public final class BrowserDialogBuilder {

    public BrowserDialogBuilder(BookmarkDatabase bookmarkDatabase, DownloadsDatabase downloadsDatabase, HistoryDatabase historyDatabase, UserPreferences userPreferences, DownloadHelper downloadHelper, ClipboardManager clipboardManager, Scheduler databaseScheduler, Scheduler mainScheduler) {
    }
}
