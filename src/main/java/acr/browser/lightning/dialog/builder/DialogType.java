package acr.browser.lightning.dialog.builder;

/**
 * The kinds of dialog a browser view asks its screen to show (BrowserCallbacks.showDialog).
 */
public enum DialogType {
}
