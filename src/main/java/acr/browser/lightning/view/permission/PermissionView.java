/*
 * Empty interface; PermissionManager casts its instances to BrowserPermissionView before use.
 */
package acr.browser.lightning.view.permission;

public interface PermissionView {
}
