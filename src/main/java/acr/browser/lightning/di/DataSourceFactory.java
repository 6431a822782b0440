package acr.browser.lightning.di;

import acr.browser.lightning.InjectionUtils;
import acr.browser.lightning.search.suggestions.RequestFactory;

/**
 * Factory that delegates to {@link AppModule#provideRequestFactory}.
 */
public final class DataSourceFactory implements d.c.b {
  private final AppModule module;

  private final g.a.a<j.d_2> sourceProvider;

  /**
   * The component builds this with requestOptionsProvider as sourceProvider, so that field has to
   * be assigned before this factory is constructed.
   */
  public DataSourceFactory(AppModule module, g.a.a<j.d_2> sourceProvider) {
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
