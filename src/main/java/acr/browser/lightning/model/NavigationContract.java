/*
 * Lets an implementer be told to close or open its drawer.
 */
package acr.browser.lightning.model;

public interface NavigationContract {
    void closeDrawer();

    void openDrawer();
}
