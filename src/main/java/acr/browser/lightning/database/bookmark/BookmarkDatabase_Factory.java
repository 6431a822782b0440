/*
 * Dagger factory for BookmarkDatabase. create captures the application provider, and get() asks it
 * for the Application and builds a distinct BookmarkDatabase from it on each call.
 */
package acr.browser.lightning.database.bookmark;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new BookmarkDatabase from its providers on every get().
 */
public final class BookmarkDatabase_Factory implements Factory<BookmarkDatabase> {

    private final Provider<Application> applicationProvider;

    /**
     * The constructor is private, so create is the only entry point.
     */
    private BookmarkDatabase_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public BookmarkDatabase get() {
        return new BookmarkDatabase(applicationProvider.get());
    }

    public static BookmarkDatabase_Factory create(Provider<Application> applicationProvider) {
        return new BookmarkDatabase_Factory(applicationProvider);
    }
}
