package acr.browser.lightning.di;

import android.app.Application;
import android.content.Context;

import acr.browser.lightning.c_2;

import d.c.b;
import g.a.a;

public final class ContextFactory implements b {

  private final AppModule module;
  private final a<Application> applicationProvider;

  public ContextFactory(AppModule module, a<Application> application) {
    this.module = module;
    this.applicationProvider = application;
  }

  @Override public Object get() {
    // The Context comes from provideContext and the Application. The Application is fetched anew
    // on each call and nothing is kept here.
    Context context = module.provideContext( applicationProvider.get() );
    c_2.a((Object) context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }

}
