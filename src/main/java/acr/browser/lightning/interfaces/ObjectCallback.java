/*
 * Success-or-failure callback whose success path carries an untyped Object.
 */
package acr.browser.lightning.interfaces;

public interface ObjectCallback {
    void onFailure();

    void onSuccess(Object obj);
}
