package acr.browser.lightning.di;

import acr.browser.lightning.InjectionUtils;
import acr.browser.lightning.search.suggestions.RequestFactory;

/**
 * Factory that delegates to {@link AppModule#provideRequestFactory}.
 */
public final class DataSourceFactory implements dagger.internal.Factory {
  private final AppModule module;

  private final javax.inject.Provider<okhttp3.CacheControl> sourceProvider;

  /**
   * The component builds this with requestOptionsProvider as sourceProvider, so that field has to
   * be assigned before this factory is constructed.
   */
  public DataSourceFactory(AppModule module, javax.inject.Provider<okhttp3.CacheControl> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public Object get() {
    // Nothing here stores the result, so each get() reads sourceProvider again and calls the
    // module again.
    RequestFactory requestFactory = module.provideRequestFactory(sourceProvider.get());
    InjectionUtils.checkNotNull(requestFactory,
        "Cannot return null from a non-@Nullable @Provides method");
    return requestFactory;
  }
}
