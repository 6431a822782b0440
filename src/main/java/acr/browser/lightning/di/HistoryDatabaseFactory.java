/*
 * Dagger factory for the HistoryDatabase. get() calls AppModule.provideHistoryDatabase with no
 * arguments, passes the result to InjectionUtils.checkNotNull and returns it; the factory holds
 * only the module.
 */
package acr.browser.lightning.di;

import acr.browser.lightning.InjectionUtils;
import acr.browser.lightning.data.history.HistoryDatabase;

import dagger.internal.Factory;

public final class HistoryDatabaseFactory implements Factory {

  private final AppModule module;

  public HistoryDatabaseFactory(AppModule module) {
    this.module = module;
  }

  @Override  public Object get() {
    HistoryDatabase historyDatabase = module.provideHistoryDatabase();
    InjectionUtils.checkNotNull(historyDatabase, "Cannot return null from a non-@Nullable @Provides method");
    return historyDatabase;
  }

}
