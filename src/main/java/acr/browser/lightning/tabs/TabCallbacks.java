/*
 * Callbacks reporting tab additions, removals, selection by position, initialization, and back and
 * forward availability.
 */
package acr.browser.lightning.tabs;

public interface TabCallbacks {
    void onTabAdded();

    void onTabChanged(int position);

    void setBackEnabled(boolean enabled);

    void onTabsInitialized();

    void onTabRemoved(int position);

    void setForwardEnabled(boolean enabled);
}
