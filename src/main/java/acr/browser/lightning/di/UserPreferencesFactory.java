package acr.browser.lightning.di;

import acr.browser.lightning.c_2;

import d.c.b;
import j.d_2;

public final class UserPreferencesFactory implements b {

  private final AppModule module;

  public UserPreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override  public Object get() {
    // This takes no provider input. The d_2 value comes straight from provideUserPreferences.
    d_2 userPreferences = module.provideUserPreferences();
    c_2.a(userPreferences, "Cannot return null from a non-@Nullable @Provides method");
    return userPreferences;
  }

}
