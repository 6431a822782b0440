/*
 * Adapts a fixed cubic Bezier easing curve to the plain Interpolator interface, passing each
 * animation fraction straight through to the prebuilt path interpolator.
 */
package acr.browser.lightning.animation2;

import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

public final class PathInterpolatorWrapper implements Interpolator {

    // Cubic bezier curve (0.25, 0.1, 0.25, 1.0), the CSS "ease" timing
    private final Interpolator interpolator = PathInterpolatorCompat.create(.25f, .1f, .25f, 1f);

    @Override
    public float getInterpolation(float v) {
        return interpolator.getInterpolation(v);
    }
}
