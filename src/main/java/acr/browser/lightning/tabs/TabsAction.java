package acr.browser.lightning.tabs;

import acr.browser.lightning.preference.UserPreferences;

import android.app.Application;

/**
 * The tab actions of the browser screen.
 */
public final class TabsAction {

    public TabsAction(UserPreferences userPreferences, Application application) {
    }
}
