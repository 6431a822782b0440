/*
 * Empty interface with no members.
 */
package acr.browser.lightning.listeners;

public interface ResourceListener {
}
