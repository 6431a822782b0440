/*
 * Dagger factory for the Android ClipboardManager, which AppModule builds from the Application.
 * Besides the instance get(), it offers a static provideClipboardManager that takes the module and
 * the Application directly. A caller that already holds both can then skip building a factory.
 */
package acr.browser.lightning.di;

import android.app.Application;
import android.content.ClipboardManager;

import acr.browser.lightning.InjectionUtils;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClipboardManagerFactory implements Factory {
  private final AppModule module;
  private final Provider<Application> applicationProvider;

  public ClipboardManagerFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    // get() routes through the static method below, so both entry points take the same InjectionUtils.checkNotNull step.
    return provideClipboardManager(module, applicationProvider.get());
  }

  /**
   * Static, so it works without a factory instance; the Application comes from the argument, not
   * from a provider.
   */
  public static ClipboardManager provideClipboardManager(AppModule module, Application application) {
    ClipboardManager clipboardManager =  module.provideClipboardManager(application);
    InjectionUtils.checkNotNull(clipboardManager, "Cannot return null from a non-@Nullable @Provides method");
    return clipboardManager;
  }

}
