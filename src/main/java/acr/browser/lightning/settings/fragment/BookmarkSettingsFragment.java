/*
 * A fragment that only carries seven public, non-final fields for outside code to assign and read;
 * each stays null until set, and the class itself uses none of them.
 */
package acr.browser.lightning.settings.fragment;

import acr.browser.lightning.bookmark.BookmarkExporter;
import acr.browser.lightning.bookmark.BookmarkImporter;
import acr.browser.lightning.database.bookmark.BookmarkDatabase;
import acr.browser.lightning.log.Logger;

import android.app.Application;
import androidx.fragment.app.Fragment;

import io.reactivex.Scheduler;

/**
 * Shows nothing: holds the fields AppComponent.injectBookmarkSettingsFragment sets.
 */
public class BookmarkSettingsFragment extends Fragment {

    public BookmarkDatabase bookmarkDatabase;
    public Application application;
    public BookmarkExporter bookmarkExporter;
    public BookmarkImporter bookmarkImporter;
    /**
     * Separate from mainScheduler just below; nothing here ties either one to a thread.
     */
    public Scheduler databaseScheduler;
    public Scheduler mainScheduler;
    public Logger logger;
}
