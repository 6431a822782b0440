/*
 * Typed callback with three outcomes: failure, a text message, or a result of type E.
 */
package acr.browser.lightning.interfaces;

public interface ResultCallback<E> {
    void onFailure();

    void onMessage(String message);

    void onSuccess(E result);
}
