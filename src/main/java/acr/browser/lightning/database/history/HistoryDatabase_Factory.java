/*
 * Dagger factory for HistoryDatabase. get() pulls the Application from the stored provider and
 * passes it to a new HistoryDatabase, so every call returns a different object.
 */
package acr.browser.lightning.database.history;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new HistoryDatabase from its providers on every get().
 */
public final class HistoryDatabase_Factory implements Factory<HistoryDatabase> {

    private final Provider<Application> applicationProvider;

    /**
     * The constructor is private, so create is the only way to build this factory.
     */
    private HistoryDatabase_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public HistoryDatabase get() {
        return new HistoryDatabase(applicationProvider.get());
    }

    public static HistoryDatabase_Factory create(Provider<Application> applicationProvider) {
        return new HistoryDatabase_Factory(applicationProvider);
    }
}
