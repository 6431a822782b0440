/*
 * Adds a fixed bottom margin under the last adapter item only, leaving the other offsets as the
 * superclass set them.
 */
package acr.browser.lightning.customviews;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LastItemPaddingDecoration extends RecyclerView.ItemDecoration {

    private int lastItemMargin;

    public LastItemPaddingDecoration(int lastItemMargin) {
        super();
        this.lastItemMargin = lastItemMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        // The count comes from the state, so the last item of the whole adapter is matched, not
        // the last visible child.
        int itemCount = state.getItemCount();

        if (itemCount > 0 && itemPosition == itemCount - 1) {
            outRect.set(outRect.left, outRect.top, outRect.right, lastItemMargin);
        }
    }
}
