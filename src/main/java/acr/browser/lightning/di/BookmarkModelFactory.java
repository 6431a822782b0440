package acr.browser.lightning.di;

import acr.browser.lightning.c_2;
import acr.browser.lightning.data.bookmark.BookmarkModel;

import d.c.b;

public final class BookmarkModelFactory implements b {

  private final AppModule module;

  public BookmarkModelFactory(AppModule module) {
    this.module = module;
  }

  @Override  public Object get() {
    // This needs no provider input. Whether calls share one BookmarkModel is up to
    // provideBookmarkModel.
    BookmarkModel configureModule =  module.provideBookmarkModel();
    c_2.a(configureModule, "Cannot return null from a non-@Nullable @Provides method");
    return configureModule;
  }

}
