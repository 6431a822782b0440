/*
 * Supplies the Single<OkHttpClient> the component uses for search suggestions: get() reads the
 * Application from its provider, passes it to AppModule.provideSingle, and null-checks the result.
 * The component wraps this factory in DoubleCheck, so provideSingle runs once per component.
 */
package acr.browser.lightning.di;

import acr.browser.lightning.InjectionUtils;

import android.app.Application;

/**
 * Factory that delegates to {@link AppModule#provideSingle(Application)}.
 */
public final class SingleProviderFactory implements dagger.internal.Factory {
  private final AppModule module;

  private final javax.inject.Provider<Application> applicationProvider;

  public SingleProviderFactory(AppModule module, javax.inject.Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    io.reactivex.Single<okhttp3.OkHttpClient> single = module.provideSingle(applicationProvider.get());
    InjectionUtils.checkNotNull(single, "Cannot return null from a non-@Nullable @Provides method");
    return single;
  }
}
