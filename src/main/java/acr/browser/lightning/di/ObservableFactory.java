/*
 * Dagger factory for a Single<OkHttpClient> that AppModule.provideObservable builds from the
 * Application. get() returns the Single itself, not a client, so a consumer must subscribe to
 * reach the OkHttpClient. The value passes InjectionUtils.checkNotNull first.
 */
package acr.browser.lightning.di;

import android.app.Application;

import acr.browser.lightning.InjectionUtils;

import dagger.internal.Factory;
import io.reactivex.Single;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class ObservableFactory implements Factory {
  private final AppModule module;
  private final Provider<Application> applicationProvider;

  public ObservableFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    Single<OkHttpClient> observable = module.provideObservable(applicationProvider.get());
    InjectionUtils.checkNotNull(observable, "Cannot return null from a non-@Nullable @Provides method");
    return observable;
  }

}
