/*
 * Dagger factory for the BookmarkModel. It needs only the AppModule: get() calls
 * provideBookmarkModel with no arguments, checks the value with InjectionUtils.checkNotNull and
 * returns it.
 */
package acr.browser.lightning.di;

import acr.browser.lightning.InjectionUtils;
import acr.browser.lightning.data.bookmark.BookmarkModel;

import dagger.internal.Factory;

public final class BookmarkModelFactory implements Factory {

  private final AppModule module;

  public BookmarkModelFactory(AppModule module) {
    this.module = module;
  }

  @Override  public Object get() {
    BookmarkModel configureModule =  module.provideBookmarkModel();
    InjectionUtils.checkNotNull(configureModule, "Cannot return null from a non-@Nullable @Provides method");
    return configureModule;
  }

}
