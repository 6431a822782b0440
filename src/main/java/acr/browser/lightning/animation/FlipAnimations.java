/*
 * Builds a 300 ms flip for an ImageView: the view turns edge-on about the Y axis, swaps to the new
 * drawable, then turns back to face front.
 */
package acr.browser.lightning.animation;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

public final class FlipAnimations {
    public static final Animation createFlipAnimation(final ImageView imageView, @DrawableRes final int imageRes) {
        Animation animation = new Animation() {
            // Lets the image resource be set only once, however many frames land at or after the
            // halfway point.
            private boolean swapped;

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The first half turns the view away, the second half turns it back with the new image.
                if (interpolatedTime < 0.5f) {
                    // Runs 0 to 90 degrees over the first half; for example, t = 0.25 gives 45.
                    imageView.setRotationY(interpolatedTime * 90.0f * 2.0f);
                    return;
                }
                if (!this.swapped) {
                    this.swapped = true;
                    imageView.setImageResource(imageRes);
                }
                // Runs -90 to 0 over the second half, so the new image returns from the opposite
                // edge; for example, t = 0.75 gives -45.
                imageView.setRotationY((interpolatedTime - 0.5f) * 90.0f * 2.0f + (-90));
            }
        };
        animation.setDuration(300L);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        return animation;
    }
}
