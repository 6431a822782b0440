/*
 * One-method callback that is handed a URL string through onUrl.
 */
package acr.browser.lightning.interfaces;

public interface StringCallback {
    void onUrl(String url);
}
