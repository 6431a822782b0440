/*
 * Three fixed in-app kinds, identified by name and declaration order.
 */
package acr.browser.lightning.model;

public enum InAppType {
    SETTINGS,
    ADD_MORE_FAV_PWA,
    LAUNCH_PARENT_APP
}
