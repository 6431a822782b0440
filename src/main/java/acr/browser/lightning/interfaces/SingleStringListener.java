/*
 * One-method listener that is handed a single string result.
 */
package acr.browser.lightning.interfaces;

public interface SingleStringListener {
    void onResult(String result);
}
