package acr.browser.lightning.di;

import acr.browser.lightning.c_2;
import acr.browser.lightning.data.history.HistoryDatabase;

import d.c.b;

public final class HistoryDatabaseFactory implements b {

  private final AppModule module;

  public HistoryDatabaseFactory(AppModule module) {
    this.module = module;
  }

  @Override  public Object get() {
    // This takes no provider input. Whether calls share one HistoryDatabase depends on
    // provideHistoryDatabase.
    HistoryDatabase historyDatabase = module.provideHistoryDatabase();
    c_2.a(historyDatabase, "Cannot return null from a non-@Nullable @Provides method");
    return historyDatabase;
  }

}
