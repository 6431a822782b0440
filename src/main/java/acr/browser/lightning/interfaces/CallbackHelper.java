/*
 * Static helper with no state that takes a ResultCallback and a message string.
 */
package acr.browser.lightning.interfaces;

public final class CallbackHelper {
    public static final void deliverMessage(ResultCallback resultCallback, String message) {
    }
}
