package acr.browser.lightning.utils;

import acr.browser.lightning.preference.DebugPreferences;
import acr.browser.lightning.preference.UserPreferences;

import net.i2p.android.ui.I2PAndroidHelper;

/**
 * The proxy settings of the web views.
 */
public final class ProxyUtils {

    public ProxyUtils(UserPreferences userPreferences, DebugPreferences debugPreferences, I2PAndroidHelper i2PAndroidHelper) {
    }
}
