/*
 * Notified of tab additions, removals and switches, each given as a position index.
 */
package acr.browser.lightning.interfaces;

public interface TabListener {
    void onTabAdded(int position);

    void onTabRemoved(int position);

    void onTabSwitched(int position);
}
