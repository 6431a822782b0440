package acr.browser.lightning.view;

import acr.browser.lightning.preference.UserPreferences;

/**
 * Loads the home page the user chose into a tab.
 */
public final class HomePageInitializer {

    private final UserPreferences userPreferences;
    private final StartPageInitializer startPageInitializer;
    private final BookmarkPageInitializer bookmarkPageInitializer;

    public HomePageInitializer(UserPreferences userPreferences, StartPageInitializer startPageInitializer, BookmarkPageInitializer bookmarkPageInitializer) {
        this.userPreferences = userPreferences;
        this.startPageInitializer = startPageInitializer;
        this.bookmarkPageInitializer = bookmarkPageInitializer;
    }
}
