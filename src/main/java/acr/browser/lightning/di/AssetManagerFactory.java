/*
 * Dagger factory for the Android AssetManager. get() fetches the Application from its provider,
 * asks AppModule.provideAssetManager for the manager, hands it to InjectionUtils.checkNotNull with
 * the non-null rule message and returns it as Object. The Application is read on each call, not at
 * construction.
 */
package acr.browser.lightning.di;

import android.app.Application;
import android.content.res.AssetManager;

import acr.browser.lightning.InjectionUtils;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AssetManagerFactory implements Factory {

    private final AppModule module;
    private final Provider<Application> applicationProvider;

    public AssetManagerFactory(AppModule module, Provider<Application> application) {
        this.module = module;
        this.applicationProvider = application;
    }

    @Override  public Object get() {
        AssetManager assetManager = module.provideAssetManager(applicationProvider.get());
        InjectionUtils.checkNotNull(assetManager, "Cannot return null from a non-@Nullable @Provides method");
        return assetManager;
    }

}
