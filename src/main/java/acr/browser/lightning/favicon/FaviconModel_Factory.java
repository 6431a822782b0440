/*
 * Turns an Application provider and a Logger provider into a FaviconModel.
 */
package acr.browser.lightning.favicon;

import acr.browser.lightning.log.Logger;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new FaviconModel from its providers on every get().
 */
public final class FaviconModel_Factory implements Factory<FaviconModel> {

    private final Provider<Application> applicationProvider;
    private final Provider<Logger> loggerProvider;

    public FaviconModel_Factory(Provider<Application> applicationProvider, Provider<Logger> loggerProvider) {
        this.applicationProvider = applicationProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public FaviconModel get() {
        // Both providers are asked again on every call, and a new FaviconModel is built each time.
        return new FaviconModel(applicationProvider.get(), loggerProvider.get());
    }
}
