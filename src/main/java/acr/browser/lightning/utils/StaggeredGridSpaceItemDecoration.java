package acr.browser.lightning.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the given space around each card of a staggered grid: half of it on each side, so two
 * neighbouring cards end up one space apart, and a full space below each card.
 */
public class StaggeredGridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public StaggeredGridSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space / 2, 0, space / 2, space);
    }
}
