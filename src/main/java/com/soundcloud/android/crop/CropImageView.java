/*
 * Image view that draws draggable crop highlights over a zoomable bitmap. ACTION_DOWN picks the
 * highlight under the finger, moves by the same pointer feed position deltas to it, and ACTION_UP
 * zooms and pans so the highlight stays visible. Each highlight has its own matrix: pans shift it
 * alongside the view's support matrix, while zooms and layouts reset it from getUnrotatedMatrix().
 * This keeps the highlights aligned with the image. onTouchEvent requires the context field to
 * hold a CropImageActivity.
 */
package com.soundcloud.android.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class CropImageView extends ImageViewTouchBase {

    // Highlight views shown over the image
    ArrayList<HighlightView> highlightViews = new ArrayList<>();
    // Highlight view currently being dragged
    HighlightView motionHighlightView;
    // Hosting crop activity
    Context context;

    // Hit code of the current drag
    private int motionEdge;
    // Last touch position
    private float lastX;
    private float lastY;
    // Pointer that started the current drag
    private int validPointerId;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void add(HighlightView hv) {
        highlightViews.add(hv);
        invalidate();
    }

    private void centerBasedOnHighlightView(HighlightView hv) {
        Rect r = hv.drawRect;
        float minWidth = r.width();
        float minHeight = r.height();

        float minScale = 0.6f;
        // The target scale makes the highlight fill 60% of the view in its tighter direction. For
        // example, a 200x100 highlight in a 1000x800 view gives min(3, 4.8) = 3 times the current
        // scale, and the result is never below 1.
        float scale = Math.min(getWidth() / minWidth * minScale, getHeight() / minHeight * minScale);
        scale = Math.max(1, scale * getScale());

        // Zooms only when the relative change exceeds 10%; going from 2.5 to 3 gives 0.5/3 ≈ 0.17
        // and animates over 300 ms around the highlight centre mapped to view coordinates.
        if (Math.abs(scale - getScale())/scale > 0.1) {
            float[] coords = new float[] {hv.cropRect.centerX(),hv.cropRect.centerY()};
            getUnrotatedMatrix().mapPoints(coords);
            zoomTo(scale, coords[0], coords[1], 300);
        }

        // Ensures that the highlight rectangle is fully visible inside the view
        r = hv.drawRect;
        // A left or top overflow gives a positive delta and a right or bottom overflow a negative
        // one; if both sides overflow, the left or top delta wins.
        int panDeltaX1 = Math.max(0, getLeft() - r.left);
        int panDeltaX2 = Math.min(0, getRight() - r.right);

        int panDeltaY1 = Math.max(0, getTop() - r.top);
        int panDeltaY2 = Math.min(0, getBottom() - r.bottom);

        int panDeltaX = panDeltaX1 != 0 ? panDeltaX1 : panDeltaX2;
        int panDeltaY = panDeltaY1 != 0 ? panDeltaY1 : panDeltaY2;

        if (panDeltaX != 0 || panDeltaY != 0) {
            panBy(panDeltaX, panDeltaY);
        }
    }

    @Override
    protected void postTranslate(float dx, float dy) {
        // Every highlight matrix gets the same translation as the support matrix, so the
        // highlights pan together with the image.
        suppMatrix.postTranslate(dx, dy);

        for (HighlightView hv : highlightViews) {
            hv.matrix.postTranslate(dx, dy);
            hv.invalidate();
        }
    }

    @Override
    protected void zoomTo(float deltaScale, float centerX, float centerY) {
        super.zoomTo(deltaScale, centerX, centerY);
        for (HighlightView hv : highlightViews) {
            // After a zoom, each highlight's matrix is resynced from getUnrotatedMatrix() instead of being
            // translated.
            hv.matrix.set(getUnrotatedMatrix());
            hv.invalidate();
        }
    }

    /**
     * Clears the bitmap
     */
    public void clear() {
        setImageBitmapResetBase(null, true);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        for (HighlightView hv : highlightViews) {
            hv.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Without a bitmap there is nothing to align to; otherwise the matrices are resynced and
        // the focused highlight is re-centred for the new view size.
        if (bitmapDisplayed.getBitmap() != null) {
            for (HighlightView hv : highlightViews) {
                hv.matrix.set(getUnrotatedMatrix());
                hv.invalidate();
                if (hv.hasFocus()) {
                    centerBasedOnHighlightView(hv);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull  MotionEvent event) {
        // While the activity is saving, touches return false and are not consumed.
        if (((CropImageActivity) context).isSaving()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The first highlight in list order whose hit code is not 1 takes the drag.
                for (HighlightView hv : highlightViews) {
                    int edge = hv.getHit(event.getX(), event.getY());
                    // 1 means the touch missed this highlight
                    if (edge != 1) {
                        motionEdge = edge;
                        motionHighlightView = hv;
                        lastX = event.getX();
                        lastY = event.getY();
                        validPointerId = event.getPointerId(event.getActionIndex());
                        // 32 means the touch is inside the highlight
                        motionHighlightView.setMode(
                            edge == 32
                                ? HighlightView.ModifyMode.Move
                                : HighlightView.ModifyMode.Grow);
                        return true;
                    }
                }
                // Returning true even when nothing was hit keeps the later events of this gesture
                // coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
                if (motionHighlightView != null) {
                    centerBasedOnHighlightView(motionHighlightView);
                    motionHighlightView.setMode(HighlightView.ModifyMode.None);
                }
                motionHighlightView = null;
                // The image is re-centred after every release, whether or not a highlight was
                // dragged.
                center();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (motionHighlightView != null &&
                    event.getPointerId(event.getActionIndex()) == validPointerId) {
                    motionHighlightView.handleMotion(motionEdge,
                        event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                // At scale 1, the image is re-centred on each move event.
                if (getScale() == 1) {
                    center();
                }
                return true;
        }
        return true;
    }
}
