package acr.browser.lightning.buildinfo;

/**
 * Represents which type of build this is.
 */
public enum BuildType {

    /**
     * Debug type build.
     */
    DEBUG,

    /**
     * Release type build.
     */
    RELEASE,
}
