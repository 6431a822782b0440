/*
 * Children draw normally, and an overlay bitmap painted once from the scratch drawable is drawn
 * over them. Touch strokes erase that bitmap with a clearing paint and also mark grid cells, and
 * the count of marked cells gives the percentage. Once the percentage reaches the threshold, the
 * overlay is no longer drawn and touches pass through to the children. setScratchDrawable and
 * resetScratch drop the bitmap, so the next draw repaints it at the current size.
 */
package acr.browser.lightning.scratchCard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.Arrays;

/**
 * A card whose children are hidden under a scratch drawable until the user rubs it off. The
 * scratched share is counted on a GRID x GRID grid of cells touched by the stroke; at
 * revealFullAtPercent the whole card is revealed. Tells its ScratchListener when scratching
 * starts, the scratched percentage on each move, and when it completes.
 */
public class ScratchCardLayout extends FrameLayout {
    /**
     * A 20 x 20 grid gives 400 cells, so progress rises 1 percent for every 4 cells.
     */
    private static final int GRID = 20;

    private Drawable scratchDrawable;
    private ScratchListener scratchListener;
    private float scratchWidth = 40f;
    /**
     * Compared with the integer percentage. At 100, 399 cells give 399 * 100 / 400 = 99, so every
     * cell must be touched.
     */
    private int revealFullAtPercent = 100;
    private boolean scratchEnabled = true;

    private Bitmap overlay;
    private Canvas overlayCanvas;
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row-major flags indexed as row * GRID + col. scratchedCount counts the true entries, so
     * progress needs no rescan.
     */
    private final boolean[] scratchedCells = new boolean[GRID * GRID];
    private int scratchedCount;
    private boolean started;
    private boolean revealed;
    private float lastX;
    private float lastY;

    public ScratchCardLayout(Context context) {
        this(context, null);
    }

    public ScratchCardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        // CLEAR makes the stroked overlay pixels transparent, so the children drawn beneath show
        // through.
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraser.setStyle(Paint.Style.STROKE);
        // Round caps let consecutive move segments join without gaps.
        eraser.setStrokeCap(Paint.Cap.ROUND);
        eraser.setStrokeWidth(scratchWidth);
    }

    public void setScratchDrawable(Drawable drawable) {
        scratchDrawable = drawable;
        overlay = null;
        invalidate();
    }

    public void setScratchListener(ScratchListener listener) {
        scratchListener = listener;
    }

    /** Width of the scratch stroke, in pixels. */
    public void setScratchWidthDip(float width) {
        scratchWidth = width;
        // The paint keeps its own width, so it is updated alongside the field used for cell
        // counting.
        eraser.setStrokeWidth(width);
    }

    public void setRevealFullAtPercent(int percent) {
        revealFullAtPercent = percent;
    }

    public void setScratchEnabled(boolean enabled) {
        scratchEnabled = enabled;
    }

    /** Covers the card again. */
    public void resetScratch() {
        // Flags and counter are cleared together so progress restarts from 0.
        Arrays.fill(scratchedCells, false);
        scratchedCount = 0;
        started = false;
        revealed = false;
        overlay = null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing is covered before layout gives a size, since a zero-sized bitmap cannot be
        // created.
        if (revealed || scratchDrawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Built lazily at the view's size at that moment and then reused, so erased pixels persist
        // between frames.
        if (overlay == null) {
            overlay = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            overlayCanvas = new Canvas(overlay);
            scratchDrawable.setBounds(0, 0, getWidth(), getHeight());
            scratchDrawable.draw(overlayCanvas);
        }
        canvas.drawBitmap(overlay, 0, 0, null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the card is scratchable, every touch is taken from the children and routed to
        // onTouchEvent, so views under the cover cannot be pressed.
        return scratchEnabled && !revealed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scratchEnabled || revealed) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops an enclosing scroller from taking over the gesture once the finger moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (!started) {
                    started = true;
                    if (scratchListener != null) {
                        scratchListener.onScratchStarted();
                    }
                }
                scratch(x, y, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                scratch(lastX, lastY, x, y);
                break;
            // Up, cancel and other actions scratch nothing and leave lastX and lastY unchanged;
            // those are only reused after the next down.
            default:
                return true;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private void scratch(float fromX, float fromY, float toX, float toY) {
        // Before the first draw there is no canvas, so nothing is erased, but the cells are still
        // counted.
        if (overlayCanvas != null) {
            overlayCanvas.drawLine(fromX, fromY, toX, toY, eraser);
        }
        float cellWidth = (float) getWidth() / GRID;
        float cellHeight = (float) getHeight() / GRID;
        float radius = scratchWidth / 2;
        float length = (float) Math.hypot(toX - fromX, toY - fromY);
        // Samples the segment at most half the smaller cell side apart (at least 1 px), so no cell
        // along the path is skipped. Example: a 400 x 400 card has 20 px cells, so a 35 px move
        // gives 35 / 10 = 3 steps and 4 samples.
        int steps = Math.max(1, (int) (length / Math.max(1f, Math.min(cellWidth, cellHeight) / 2)));
        for (int step = 0; step <= steps; step++) {
            float cx = fromX + (toX - fromX) * step / steps;
            float cy = fromY + (toY - fromY) * step / steps;
            // Marks every cell overlapping the stroke's square around the sample, clamped to the
            // grid. With width 40 (radius 20), cx = 100 and 20 px cells, columns 4 to 6 are
            // marked.
            for (int col = Math.max(0, (int) ((cx - radius) / cellWidth)); col <= Math.min(GRID - 1, (int) ((cx + radius) / cellWidth)); col++) {
                for (int row = Math.max(0, (int) ((cy - radius) / cellHeight)); row <= Math.min(GRID - 1, (int) ((cy + radius) / cellHeight)); row++) {
                    if (!scratchedCells[row * GRID + col]) {
                        scratchedCells[row * GRID + col] = true;
                        scratchedCount++;
                    }
                }
            }
        }
        invalidate();
        // Integer percentage of the 400 cells; for example, 230 cells give 57.
        int progress = scratchedCount * 100 / (GRID * GRID);
        if (scratchListener != null) {
            scratchListener.onScratchProgress(this, progress);
        }
        // Setting revealed here makes later touches ignored, so onScratchComplete fires once per
        // cover.
        if (progress >= revealFullAtPercent) {
            revealed = true;
            if (scratchListener != null) {
                scratchListener.onScratchComplete();
            }
        }
    }
}
