/*
 * Dagger factory that builds a new TabletDetector on every get() call, taking the Context from the
 * injected provider at that moment rather than at construction.
 */
package acr.browser.lightning.buildinfo;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TabletDetectorFactory implements Factory {
    private final Provider<Context> contextProvider;

    @Override
    public Object get() {
        Context context = contextProvider.get();
        return new TabletDetector(context);
    }

    public TabletDetectorFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }
}
