/*
 * Static helper with no state; SimpleCallback's default onStatus passes itself and the status
 * string here.
 */
package acr.browser.lightning.interfaces;

public final class ListenerUtils {
    public static final void deliverStatus(SimpleCallback simpleCallback, String status) {
    }
}
