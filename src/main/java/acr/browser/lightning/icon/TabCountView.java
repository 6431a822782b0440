/*
 * Custom view that draws a number inside a rounded-rectangle outline. onDraw fills the whole view
 * in the paint colour, then uses CLEAR to erase an inset rounded rectangle, leaving a border as
 * thick as the inset, and then draws the centred text in the same paint. The constructor switches
 * to a software layer, so the CLEAR pass erases pixels in the view's own buffer. The text colour,
 * text size, corner radius and inset come from XML attributes once, at construction. setCount
 * stores the value, updates the content description and asks for a redraw.
 */
package acr.browser.lightning.icon;

import acr.browser.lightning.R;
import acr.browser.lightning.Preconditions;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.text.NumberFormat;

public final class TabCountView extends View {
    private final RectF bounds;
    private final Paint paint;
    /**
     * Field initialisers run after the super constructor call, so getContext() already returns the
     * context here; the digits follow that locale.
     */
    private final NumberFormat numberFormat = NumberFormat.getInstance(Preconditions.getLocale(getContext()));
    private final PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private final PorterDuffXfermode srcOverMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
    private int count = 0;
    private float cornerRadius = 0.0f;
    private float inset = 0.0f;

    public final void setCount(int count) {
        this.count = count;
        // Accessibility gets the raw number even when the view shows the infinity string for
        // counts above 99.
        setContentDescription(String.valueOf(count));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, 99 shows "99" in the locale's digits and 100 shows the infinity string.
        String text = this.count > 99 ? getContext().getString(R.string.infinity) : this.numberFormat.format(this.count);
        // The one Paint serves all three passes, so its xfermode has to be set back to SRC_OVER
        // before each pass that should paint.
        this.paint.setXfermode(this.srcOverMode);
        this.bounds.set(0.0f, 0.0f, getWidth(), getHeight());
        float radius = this.cornerRadius;
        canvas.drawRoundRect(this.bounds, radius, radius, this.paint);
        // Cut out the inside to leave only the outline.
        this.paint.setXfermode(this.clearMode);
        // One pixel less than the outer radius so the inner curve follows the outer one; for
        // example, radius 8 gives an inner radius of 7.
        float innerRadius = this.cornerRadius - 1;
        this.bounds.set(this.inset, this.inset, getWidth() - this.inset, getHeight() - this.inset);
        canvas.drawRoundRect(this.bounds, innerRadius, innerRadius, this.paint);
        this.paint.setXfermode(this.srcOverMode);
        // Centres the glyph box vertically because ascent is negative; for example, height 24,
        // ascent -11 and descent 3 give 12 - (-8 / 2) = 16.
        canvas.drawText(text, getWidth() / 2.0f, (getHeight() / 2) - ((this.paint.descent() + this.paint.ascent()) / 2), this.paint);
        super.onDraw(canvas);
    }

    public TabCountView(Context context) {
        // Mask 6 sets bits 2 and 4, so the attribute set becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public TabCountView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attribute set and only sets defStyleAttr to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public TabCountView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Paint paint = new Paint();
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        this.paint = paint;
        this.bounds = new RectF();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Passing 0 for the default style attribute and the default style resource means the
        // defStyleAttr given to this constructor does not feed these four values.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TabCountView, 0, 0);
        // Unset values fall back to the defaults given.
        this.paint.setColor(typedArray.getColor(R.styleable.TabCountView_tabCountTextColor, Color.BLACK));
        // getDimension returns pixels, so the 14 default is used as 14 raw pixels.
        this.paint.setTextSize(typedArray.getDimension(R.styleable.TabCountView_tabCountTextSize, 14.0f));
        this.cornerRadius = typedArray.getDimension(R.styleable.TabCountView_tabCountCornerRadius, 0.0f);
        this.inset = typedArray.getDimension(R.styleable.TabCountView_tabCountInset, 0.0f);
        // The TypedArray must not be read after recycle, so every value is read before this call.
        typedArray.recycle();
    }

    // The mask selects which arguments take their default values.
    public TabCountView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 nulls the attribute set and bit 4 zeroes defStyleAttr; the marker argument is
        // never read.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
