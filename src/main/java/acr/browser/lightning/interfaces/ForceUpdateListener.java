/*
 * Three notifications: a loading flag, a ForceUpdateResponse, and a visible flag.
 */
package acr.browser.lightning.interfaces;

import acr.browser.lightning.model.forceUpdate.ForceUpdateResponse;

public interface ForceUpdateListener {
    void onLoadingChanged(boolean loading);

    void onUpdateResponse(ForceUpdateResponse forceUpdateResponse);

    void onVisibilityChanged(boolean visible);
}
