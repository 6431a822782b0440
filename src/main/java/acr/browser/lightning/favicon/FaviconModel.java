package acr.browser.lightning.favicon;

import acr.browser.lightning.log.Logger;

import android.app.Application;

/**
 * Holds nothing; the type FaviconModel_Factory builds for BookmarkPageFactory, BookmarksDrawerView and
 * BrowserPermissionView.
 */
public final class FaviconModel {

    public FaviconModel(Application application, Logger logger) {
    }
}
