/*
 * Reports whether the device counts as a tablet by masking the low four bits of the screen layout
 * and comparing them with 4.
 */
package acr.browser.lightning.buildinfo;

import android.content.Context;
import android.content.res.Resources;

public final class TabletDetector {
    private final Context context;

    public TabletDetector(Context context) {
        this.context = context;
    }

    public final boolean isTablet() {
        Resources resources = this.context.getResources();
        return (resources.getConfiguration().screenLayout & 15) == 4;
    }
}
