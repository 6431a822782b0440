package acr.browser.lightning.tabs;

import acr.browser.lightning.preference.UserPreferences;

import android.app.Application;

/**
 * Holds nothing; the type TabsAction_Factory builds for BrowserActivity.
 */
public final class TabsAction {

    public TabsAction(UserPreferences userPreferences, Application application) {
    }
}
