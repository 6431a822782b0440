/*
 * Fixed set of action kinds; the explicit private constructor adds nothing.
 */
package acr.browser.lightning.model;

public enum HomeDataActionType {
    OTHER_BROWSER,
    NONE,
    NATIVE_ACTIVITY,
    NATIVE_WEB_VIEW,
    NATIVE_ACTION,
    SHARE;
    private HomeDataActionType() {
    }
}
