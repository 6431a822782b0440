/*
 * Decides per URL whether a request should be blocked.
 */
package acr.browser.lightning.adblock;

public interface AdBlocker {
    boolean shouldBlock(String url);
}
