package acr.browser.lightning.utils;

import acr.browser.lightning.preference.DebugPreferences;
import acr.browser.lightning.preference.UserPreferences;

import net.i2p.android.ui.I2PAndroidHelper;

/**
 * Holds nothing; the type ProxyUtils_Factory builds for BrowserActivity, BrowserView and LightningView.
 */
public final class ProxyUtils {

    public ProxyUtils(UserPreferences userPreferences, DebugPreferences debugPreferences, I2PAndroidHelper i2PAndroidHelper) {
    }
}
