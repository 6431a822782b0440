package acr.browser.lightning.view;

import android.os.Bundle;

/**
 * Restores a tab from its saved state, under the title it had.
 */
public final class FrozenTabInitializer {

    private final Bundle bundle;
    private final String initialTitle;

    public FrozenTabInitializer(Bundle bundle, String initialTitle) {
        this.bundle = bundle;
        this.initialTitle = initialTitle;
    }
}
