package acr.browser.lightning.di;

import android.app.Application;
import android.content.res.AssetManager;

import acr.browser.lightning.c_2;

import d.c.b;
import g.a.a;

public final class AssetManagerFactory implements b {

    private final AppModule module;
    private final a<Application> applicationProvider;

    public AssetManagerFactory(AppModule module, a<Application> application) {
        this.module = module;
        this.applicationProvider = application;
    }

    @Override  public Object get() {
        // The AssetManager is built from the Application, which is fetched on every call. This
        // factory keeps no instance of its own.
        AssetManager assetManager = module.provideAssetManager(applicationProvider.get());
        c_2.a(assetManager, "Cannot return null from a non-@Nullable @Provides method");
        return assetManager;
    }

}
