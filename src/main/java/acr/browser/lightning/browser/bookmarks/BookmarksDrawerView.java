/*
 * A plain holder with no constructor logic and no behaviour. The injector writes each public field
 * directly, so every field stays null until injection has happened. Its three Scheduler fields
 * differ only by name.
 */
package acr.browser.lightning.browser.bookmarks;

import acr.browser.lightning.adblock.allowlist.AllowListModel;
import acr.browser.lightning.database.bookmark.BookmarkDatabase;
import acr.browser.lightning.dialog.BrowserDialogBuilder;
import acr.browser.lightning.favicon.FaviconModel;

import io.reactivex.Scheduler;

/**
 * Shows nothing: holds the fields AppComponent.injectBookmarksDrawerView sets.
 */
public class BookmarksDrawerView {

    public BookmarkDatabase bookmarkDatabase;
    public AllowListModel allowListModel;
    public BrowserDialogBuilder dialogBuilder;
    public FaviconModel faviconModel;
    public Scheduler databaseScheduler;
    public Scheduler networkScheduler;
    public Scheduler mainScheduler;
}
