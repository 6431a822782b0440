package acr.browser.lightning.di;

import acr.browser.lightning.InjectionUtils;
import acr.browser.lightning.search.suggestions.RequestFactory;

/**
 * Factory that delegates to {@link AppModule#provideRequestFactory}.
 */
public final class DataSourceFactory implements dagger.internal.Factory {
  private final AppModule module;

  private final javax.inject.Provider<okhttp3.CacheControl> requestOptionsProvider;

  /**
   * The component builds this with its requestOptionsProvider, so that field has to
   * be assigned before this factory is constructed.
   */
  public DataSourceFactory(AppModule module, javax.inject.Provider<okhttp3.CacheControl> requestOptionsProvider) {
    this.module = module;
    this.requestOptionsProvider = requestOptionsProvider;
  }

  @Override
  public Object get() {
    // Nothing here stores the result, so each get() reads requestOptionsProvider again and calls the
    // module again.
    RequestFactory requestFactory = module.provideRequestFactory(requestOptionsProvider.get());
    InjectionUtils.checkNotNull(requestFactory,
        "Cannot return null from a non-@Nullable @Provides method");
    return requestFactory;
  }
}
