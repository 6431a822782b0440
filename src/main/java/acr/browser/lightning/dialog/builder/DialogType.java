package acr.browser.lightning.dialog.builder;

/**
 * The parameter type of BrowserCallbacks.showDialog; it has no values, as nothing here shows such a dialog.
 */
public enum DialogType {
}
