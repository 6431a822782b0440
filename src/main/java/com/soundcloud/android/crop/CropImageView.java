package com.soundcloud.android.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class CropImageView extends ImageViewTouchBase {

    // Highlight views shown over the image
    ArrayList<j_2> l = new ArrayList<>();
    // Highlight view currently being dragged
    j_2 m;
    // Hosting crop activity
    Context n;

    // Hit code of the current drag
    private int q;
    // Last touch position
    private float o;
    private float p;
    // Pointer that started the current drag
    private int r;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void a(j_2 hv) {
        l.add(hv);
        invalidate();
    }

    private void b(j_2 hv ) {
        Rect r = hv.b_3;
        float minWidth = r.width();
        float minHeight = r.height();

        float minScale = 0.6f;
        // Picks a scale so rect r spans at most 60% of the view. For example, a 1000 px wide view
        // and a 300 px rect give 1000/300*0.6 = 2.0 on that axis. The smaller axis result wins.
        float scale = Math.min(getWidth() / minWidth * minScale, getHeight() / minHeight * minScale);
        // Scaled by the current value and floored at 1, so it never drops below 1.
        scale = Math.max(1, scale * d());

        // Only zooms when the target differs from the current value by more than 10% of the
        // target, which avoids tiny animated steps.
        if (Math.abs(scale - d())/scale > 0.1) {
            float[] coords = new float[] {hv.a_4.centerX(),hv.a_4.centerY()};
            e().mapPoints(coords);
            a(scale, coords[0], coords[1], 300);
        }

        // Ensures that the highlight rectangle is fully visible inside the view
        r = hv.b_3;
        // The X1/Y1 deltas are positive when r sticks out past the left or top. The X2/Y2 deltas
        // are negative when r sticks out past the right or bottom.
        int panDeltaX1 = Math.max(0, getLeft() - r.left);
        int panDeltaX2 = Math.min(0, getRight() - r.right);

        int panDeltaY1 = Math.max(0, getTop() - r.top);
        int panDeltaY2 = Math.min(0, getBottom() - r.bottom);

        // If r overflows both sides, the left or top correction wins.
        int panDeltaX = panDeltaX1 != 0 ? panDeltaX1 : panDeltaX2;
        int panDeltaY = panDeltaY1 != 0 ? panDeltaY1 : panDeltaY2;

        if (panDeltaX != 0 || panDeltaY != 0) {
            a(panDeltaX, panDeltaY);
        }
    }

    @Override
    protected void b(float dx, float dy) {
        // Every highlight gets the same translation so highlights stay aligned with the image.
        b_3.postTranslate(dx, dy);

        for (j_2 hv : l) {
            hv.c.postTranslate(dx, dy);
            hv.b();
        }
    }

    @Override
    protected void a(float deltaScale, float centerX, float centerY) {
        super.a(deltaScale, centerX, centerY);
        for (j_2 hv : l) {
            // After a zoom, each highlight's matrix is resynced from e() instead of being
            // translated.
            hv.c.set(e());
            hv.b();
        }
    }

    /**
     * Clears the bitmap
     */
    public void f() {
        a((Bitmap) null, true);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        for (j_2 hv : l) {
            hv.a(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (e.a() != null) {
            for (j_2 hv : l) {
                hv.c.set(e());
                hv.b();
                if (hv.a()) {
                    b(hv);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull  MotionEvent event) {
        if (((CropImageActivity) n).a()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                for (j_2 hv : l) {
                    int edge = hv.a(event.getX(), event.getY());
                    // 1 means the touch missed this highlight
                    if (edge != 1) {
                        q = edge;
                        m = hv;
                        o = event.getX();
                        p = event.getY();
                        // Remembers which pointer started the drag so moves from other pointers
                        // are ignored.
                        r = event.getPointerId(event.getActionIndex());
                        // 32 means the touch is inside the highlight
                        m.a(
                            edge == 32
                                ? j_2.b.Move
                                : j_2.b.Grow);
                        return true;
                    }
                }
                // A down event is consumed even when it hits no highlight.
                return true;
            case MotionEvent.ACTION_UP:
                if (m != null) {
                    b(m);
                    m.a(j_2.b.None);
                }
                m = null;
                b();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (m != null &&
                    event.getPointerId(event.getActionIndex()) == r) {
                    // Passes the delta since the last event, then stores the new position so
                    // deltas do not add up.
                    m.a(q,
                        event.getX() - o, event.getY() - p);
                    o = event.getX();
                    p = event.getY();
                }
                if (d() == 1) {
                    b();
                }
                return true;
        }
        return true;
    }
}
