package acr.browser.lightning.view;

import acr.browser.lightning.preference.UserPreferences;

/**
 * Loads the home page the user chose into a tab.
 */
public final class HomePageInitializer {

    public HomePageInitializer(UserPreferences userPreferences, StartPageInitializer startPageInitializer, BookmarkPageInitializer bookmarkPageInitializer) {
    }
}
