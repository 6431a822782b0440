package acr.browser.lightning.customviews;

import android.view.View;

/**
 * Press feedback: shrinks a view to the given scale over half the duration, then springs it back
 * to full size over the other half.
 */
public final class ElasticAction {

    private ElasticAction() {
    }

    public static void doAction(final View view, int duration, float scaleX, float scaleY) {
        view.animate().scaleX(scaleX).scaleY(scaleY).setDuration(duration / 2)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(duration / 2).start())
                .start();
    }
}
