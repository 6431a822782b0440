package acr.browser.lightning.utils;

/**
 * A lifecycle delegate used to listen for application background and foreground events.
 */
public interface LifeCycleDelegate {

    /**
     * Called when the application is moved to the background.
     */
    void onAppBackgrounded();

    /**
     * Called when the application is moved to the foreground.
     */
    void onAppForegrounded();

}
