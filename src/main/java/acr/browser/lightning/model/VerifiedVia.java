/*
 * The two values UserSettings.verifiedVia can hold, matched by constant name.
 */
package acr.browser.lightning.model;

public enum VerifiedVia {

    PHONE,
    TRUE_CALLER,
}
