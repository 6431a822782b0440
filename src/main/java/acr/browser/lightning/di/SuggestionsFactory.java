/*
 * Dagger factory for the SuggestionsRepository. get() calls AppModule.provideSuggestions with no
 * arguments, checks the repository with InjectionUtils.checkNotNull and returns it as Object.
 */
package acr.browser.lightning.di;

import acr.browser.lightning.InjectionUtils;
import acr.browser.lightning.data.SuggestionsRepository;

import dagger.internal.Factory;

public final class SuggestionsFactory implements Factory {

  private final AppModule module;

  public SuggestionsFactory(AppModule module) {
    this.module = module;
  }

  @Override public Object get() {
    SuggestionsRepository suggestions = module.provideSuggestions();
    InjectionUtils.checkNotNull(suggestions, "Cannot return null from a non-@Nullable @Provides method");
    return suggestions;
  }

}
