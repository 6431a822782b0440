/*
 * Success-or-failure callback with no payload on either path.
 */
package acr.browser.lightning.interfaces;

public interface VoidCallback {
    void onFailure();

    void onSuccess();
}
