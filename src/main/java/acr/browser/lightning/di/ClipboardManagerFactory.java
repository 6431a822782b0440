package acr.browser.lightning.di;

import android.app.Application;
import android.content.ClipboardManager;

import acr.browser.lightning.c_2;

import d.c.b;
import g.a.a;

public final class ClipboardManagerFactory implements b {
  private final AppModule module;
  private final a<Application> applicationProvider;

  public ClipboardManagerFactory(AppModule module, a<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    // get() routes through the static method below, so both entry points take the same c_2.a step.
    return provideClipboardManager(module, applicationProvider.get());
  }

  /**
   * This is static, so callers can obtain the manager with a module and Application alone, without
   * building a factory.
   */
  public static ClipboardManager provideClipboardManager(AppModule module, Application application) {
    ClipboardManager clipboardManager =  module.provideClipboardManager(application);
    c_2.a((Object) clipboardManager, "Cannot return null from a non-@Nullable @Provides method");
    return clipboardManager;
  }

}
