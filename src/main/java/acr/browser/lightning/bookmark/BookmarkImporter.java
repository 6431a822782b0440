package acr.browser.lightning.bookmark;

/**
 * Holds nothing; DaggerApplicationComponent creates one for BookmarkSettingsFragment's field.
 */
public final class BookmarkImporter {

    public BookmarkImporter() {
    }
}
