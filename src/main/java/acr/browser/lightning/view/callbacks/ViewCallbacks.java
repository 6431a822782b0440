/*
 * Empty interface with no members.
 */
package acr.browser.lightning.view.callbacks;

public interface ViewCallbacks {
}
