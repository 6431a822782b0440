package acr.browser.lightning.view;

import acr.browser.lightning.preference.UserPreferences;

/**
 * Holds nothing; the type HomePageInitializer_Factory builds for BrowserActivity and TabsManager.
 */
public final class HomePageInitializer {

    public HomePageInitializer(UserPreferences userPreferences, StartPageInitializer startPageInitializer, BookmarkPageInitializer bookmarkPageInitializer) {
    }
}
