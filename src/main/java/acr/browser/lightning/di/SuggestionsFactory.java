package acr.browser.lightning.di;

import acr.browser.lightning.c_2;
import acr.browser.lightning.data.SuggestionsRepository;

import d.c.b;

public final class SuggestionsFactory implements b {

  private final AppModule module;

  public SuggestionsFactory(AppModule module) {
    this.module = module;
  }

  @Override public Object get() {
    // This takes no provider input. The repository comes straight from provideSuggestions on every
    // call.
    SuggestionsRepository suggestions = module.provideSuggestions();
    c_2.a(suggestions, "Cannot return null from a non-@Nullable @Provides method");
    return suggestions;
  }

}
