package acr.browser.lightning.favicon;

import acr.browser.lightning.log.Logger;

import android.app.Application;

/**
 * The site icons.
 */
public final class FaviconModel {

    private final Application application;
    private final Logger logger;

    public FaviconModel(Application application, Logger logger) {
        this.application = application;
        this.logger = logger;
    }
}
