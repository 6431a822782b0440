package acr.browser.lightning.view;

import android.os.Bundle;

/**
 * Restores a tab from its saved state, under the title it had.
 */
public final class FrozenTabInitializer {

    public FrozenTabInitializer(Bundle bundle, String initialTitle) {
    }
}
