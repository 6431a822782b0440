/*
 * Callback for a task's start, success and completion, plus an onStatus hook that by default
 * forwards to ListenerUtils.deliverStatus.
 */
package acr.browser.lightning.interfaces;

public interface SimpleCallback {
    void onComplete();

    void onStart();

    default void onStatus(String status) {
        ListenerUtils.deliverStatus(this, status);
    }

    void onSuccess();
}
