/*
 * How a social tab lays out its feed cards.
 */
package acr.browser.lightning.model;

public enum TabCardViewType {
    LIST,
    STAGGERED,
    STATUS_GRID
}
