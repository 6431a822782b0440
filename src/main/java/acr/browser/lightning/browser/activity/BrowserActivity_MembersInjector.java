package acr.browser.lightning.browser.activity;

import acr.browser.lightning.preference.UserPreferences;

/**
 * Sets the userPreferences field of a ThemableBrowserActivity, for DaggerApplicationComponent.
 */
public final class BrowserActivity_MembersInjector {

    public static void injectUserPreferences(ThemableBrowserActivity activity, UserPreferences userPreferences) {
        activity.userPreferences = userPreferences;
    }
}
