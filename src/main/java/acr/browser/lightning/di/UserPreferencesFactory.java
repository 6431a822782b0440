/*
 * Dagger factory that hands out an OkHttp CacheControl, typed as Object by get(). The result of
 * the module call is checked with InjectionUtils.checkNotNull before it is returned.
 */
package acr.browser.lightning.di;

import acr.browser.lightning.InjectionUtils;

import dagger.internal.Factory;
import okhttp3.CacheControl;

public final class UserPreferencesFactory implements Factory {

  private final AppModule module;

  public UserPreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override  public Object get() {
    // This takes no provider input. The CacheControl value comes straight from provideUserPreferences.
    CacheControl userPreferences = module.provideUserPreferences();
    InjectionUtils.checkNotNull(userPreferences, "Cannot return null from a non-@Nullable @Provides method");
    return userPreferences;
  }

}
