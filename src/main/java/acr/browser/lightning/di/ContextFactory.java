/*
 * Dagger factory that turns the Application into the Context other objects ask for, through
 * AppModule.provideContext. get() reads the Application from its provider on each call, checks the
 * returned Context with InjectionUtils.checkNotNull and returns it.
 */
package acr.browser.lightning.di;

import android.app.Application;
import android.content.Context;

import acr.browser.lightning.InjectionUtils;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextFactory implements Factory {

  private final AppModule module;
  private final Provider<Application> applicationProvider;

  public ContextFactory(AppModule module, Provider<Application> application) {
    this.module = module;
    this.applicationProvider = application;
  }

  @Override public Object get() {
    Context context = module.provideContext( applicationProvider.get() );
    InjectionUtils.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }

}
