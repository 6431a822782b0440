/*
 * Dagger factory for a Logger. get() reads the BuildInfo from its provider, passes it to
 * AppModule.provideLogger, checks the result with InjectionUtils.checkNotNull and returns it. The
 * BuildInfo is fetched on each get(), not when the factory is built.
 */
package acr.browser.lightning.di;

import acr.browser.lightning.InjectionUtils;
import acr.browser.lightning.buildinfo.BuildInfo;
import acr.browser.lightning.log.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferenceManagerFactory implements Factory {

    private final AppModule module;
    private final Provider<BuildInfo> buildInfoProvider;

    public PreferenceManagerFactory(AppModule module, Provider<BuildInfo> buildInfoProvider) {
        this.module = module;
        this.buildInfoProvider = buildInfoProvider;
    }

    @Override  public Object get() {
        Logger logger = module.provideLogger( buildInfoProvider.get() );
        InjectionUtils.checkNotNull(logger, "Cannot return null from a non-@Nullable @Provides method");
        return logger;
    }

}
