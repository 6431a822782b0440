package acr.browser.lightning.di;

import acr.browser.lightning.c_2;
import acr.browser.lightning.buildinfo.BuildInfo;
import acr.browser.lightning.log.Logger;

import d.c.b;
import g.a.a;

public final class PreferenceManagerFactory implements b {

    private final AppModule module;
    private final a<BuildInfo> buildInfoProvider;

    public PreferenceManagerFactory(AppModule module, a<BuildInfo> buildInfoProvider) {
        this.module = module;
        this.buildInfoProvider = buildInfoProvider;
    }

    @Override  public Object get() {
        // This yields the Logger that provideLogger builds from the current BuildInfo, not a
        // preferences object. No Application is needed.
        Logger logger = module.provideLogger( buildInfoProvider.get() );
        c_2.a(logger, "Cannot return null from a non-@Nullable @Provides method");
        return logger;
    }

}
