package acr.browser.lightning.view;

import android.os.Bundle;

/**
 * Holds nothing; the type TabRestoreMapper creates for a saved tab.
 */
public final class FrozenTabInitializer {

    public FrozenTabInitializer(Bundle bundle, String initialTitle) {
    }
}
