/*
 * Image view whose measured size can be forced to a fixed width and height, or set from its
 * measured width times a ratio.
 */
package acr.browser.lightning.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DynamicHeightImageView extends ImageView {
    private int width;
    private int height;


    public DynamicHeightImageView(Context context) {
        super(context);
    }

    private float whRatio = 0;


    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The parent measures first, then this overrides: a fixed size wins when both values are
        // nonzero; otherwise a nonzero ratio gives height = width × ratio, e.g. 400 × 0.75 = 300.
        if (height != 0 && width != 0) {
            setMeasuredDimension(width, height);
        } else if (whRatio != 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) (width * whRatio));
        }


    }

    /**
     * Takes effect at the next measure pass; no layout is requested here.
     */
    public void setHeightWidth(int width, int height) {
        this.width = width;
        this.height = height;
    }


    public void setRatio(float whRatio) {
        this.whRatio = whRatio;
    }
}
