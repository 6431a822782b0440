package acr.browser.lightning.di;

import android.app.Application;
import android.app.DownloadManager;

import acr.browser.lightning.c_2;

import d.c.b;
import g.a.a;

public final class DownloadManagerFactory implements b {
  private final AppModule module;
  private final a<Application> applicationProvider;

  public DownloadManagerFactory(AppModule module, a<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    // The Application is fetched on each call and the manager comes from provideDownloadManager.
    // Nothing is kept between calls.
    DownloadManager provideDownloadManager = module.provideDownloadManager(applicationProvider.get());
    c_2.a(provideDownloadManager, "Cannot return null from a non-@Nullable @Provides method");
    return provideDownloadManager;
  }

}
