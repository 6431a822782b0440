/*
 * Declares one method, getValue, that supplies an int value.
 */
package acr.browser.lightning.preferences;

public interface ValueProvider {

    int getValue();

}
