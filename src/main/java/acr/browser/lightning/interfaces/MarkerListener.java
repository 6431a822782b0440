package acr.browser.lightning.interfaces;

/**
 * Told which status of the header strip was tapped, by the URL the feed reloads from. The strip's
 * row click calls it as onUrlClick, the feed fragment implements it as onMarkerClick.
 */
public interface MarkerListener {
    void onMarkerClick(String clickUrl);

    default void onUrlClick(String clickUrl) {
        onMarkerClick(clickUrl);
    }
}
