package acr.browser.lightning.favicon;

import acr.browser.lightning.log.Logger;

import android.app.Application;

/**
 * The site icons.
 */
public final class FaviconModel {

    public FaviconModel(Application application, Logger logger) {
    }
}
