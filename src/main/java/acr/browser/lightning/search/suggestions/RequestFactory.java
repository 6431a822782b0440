package acr.browser.lightning.search.suggestions;

/**
 * A factory for creating requests.
 */
public interface RequestFactory {
}
