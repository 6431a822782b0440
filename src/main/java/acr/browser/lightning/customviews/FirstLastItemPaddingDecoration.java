/*
 * Adds a fixed horizontal margin before the first adapter item and after the last one. Only the
 * matching side of the offset rectangle is replaced, so offsets set by the superclass on the other
 * sides stay.
 */
package acr.browser.lightning.customviews;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FirstLastItemPaddingDecoration extends RecyclerView.ItemDecoration {

    private int itemMargin;

    public FirstLastItemPaddingDecoration(int itemMargin) {
        super();
        this.itemMargin = itemMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A view not bound to an adapter position never matches either check.
        int itemPosition = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();

        // With a single item both the left and the right margin are applied.
        if (itemCount > 0 && itemPosition == itemCount - 1) {
            outRect.set(outRect.left, outRect.top, itemMargin, outRect.bottom);
        }
        if (itemCount > 0  && itemPosition == 0) {
            // With a single item both branches run, so that item gets the margin on the left and
            // on the right.
            outRect.set(itemMargin, outRect.top, outRect.right, outRect.bottom);
        }
    }
}
