/*
 * Dagger factory for the Android DownloadManager. get() obtains the Application from the provider,
 * asks AppModule.provideDownloadManager for the manager and checks it with
 * InjectionUtils.checkNotNull. It returns the manager as Object, so a caller must cast it to
 * DownloadManager.
 */
package acr.browser.lightning.di;

import android.app.Application;
import android.app.DownloadManager;

import acr.browser.lightning.InjectionUtils;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DownloadManagerFactory implements Factory {
  private final AppModule module;
  private final Provider<Application> applicationProvider;

  public DownloadManagerFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    DownloadManager provideDownloadManager = module.provideDownloadManager(applicationProvider.get());
    InjectionUtils.checkNotNull(provideDownloadManager, "Cannot return null from a non-@Nullable @Provides method");
    return provideDownloadManager;
  }

}
