/*
 * A plain holder of seven public references, assigned from outside after construction; the class
 * itself reads none of them, and each stays null until it is assigned.
 */
package acr.browser.lightning.view;

import acr.browser.lightning.adblock.allowlist.AllowListModel;
import acr.browser.lightning.listeners.PermissionListener;
import acr.browser.lightning.listeners.ResourceListener;
import acr.browser.lightning.log.Logger;
import acr.browser.lightning.preference.UserPreferences;
import acr.browser.lightning.ssl.SslWarningPreferences;
import acr.browser.lightning.utils.ProxyUtils;

/**
 * Shows nothing: holds the fields AppComponent.injectBrowserView sets.
 */
public class BrowserView {

    public ProxyUtils proxyUtils;
    public UserPreferences userPreferences;
    public SslWarningPreferences sslWarningPreferences;
    public AllowListModel allowListModel;
    public Logger logger;
    /**
     * The two listeners are stored like the rest; nothing here calls them.
     */
    public PermissionListener permissionListener;
    public ResourceListener resourceListener;
}
