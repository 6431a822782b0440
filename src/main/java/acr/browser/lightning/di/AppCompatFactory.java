/*
 * Dagger factory for the I2PAndroidHelper that AppModule.provideAppCompat builds from the
 * Application. Each get() asks the provider for the Application, passes it to the module, runs the
 * result through InjectionUtils.checkNotNull and returns it typed as Object.
 */
package acr.browser.lightning.di;

import android.app.Application;

import acr.browser.lightning.InjectionUtils;

import dagger.internal.Factory;
import javax.inject.Provider;

import net.i2p.android.ui.I2PAndroidHelper;

public final class AppCompatFactory implements Factory {

  private final AppModule module;
  private final Provider<Application> applicationProvider;

  public AppCompatFactory(AppModule module, Provider<Application> application) {
    this.module = module;
    this.applicationProvider = application;
  }

  @Override  public Object get() {
    I2PAndroidHelper appCompat = module.provideAppCompat(applicationProvider.get());
    InjectionUtils.checkNotNull(appCompat, "Cannot return null from a non-@Nullable @Provides method");
    return appCompat;
  }

}
