/*
 * Keeps the looping carousel consistent as pages change. Pager positions 1..pageCount are real
 * pages, while 0 and pageCount+1 are copies of the last and first. onPageSelected maps each
 * position to a real index for the indicators and currentPosition. onPageScrollStateChanged jumps
 * without animation from a copy to its real twin when a drag starts or scrolling settles, and
 * switches the custom scroller between a 250 ms drag duration and the view's scrollDuration.
 * M91AdsView.setupViews registers it only when there is more than one page.
 */
package com.selderix.adsview.banner;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.selderix.R;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    final M91AdsView adsView;

    BannerPageChangeListener(M91AdsView adsView) {
        this.adsView = adsView;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Styles 0 and 1 and styles 3 and 4 delegate to the view, the cube style is updated here
        // with the same index mapping, and any other style updates no indicator.
        switch (adsView.indicatorStyle) {
            // Circle indicators, with or without title
            case 0:
            case 1:
                adsView.updateImageIndicators(position);
                break;

            // Cube indicators
            case 2:
                // (position - 1 + pageCount) % pageCount turns a pager position into an image
                // index, e.g. with 3 pages position 0 gives 2, 1 gives 0 and 4 gives 0.
                adsView.indicatorViews.get((position - 1 + adsView.pageCount) % adsView.pageCount).setImageResource(adsView.customIndicatorRes ? adsView.selectedIndicatorRes : R.drawable.indicator_cube_selected);
                for (int i = 0; i < adsView.indicatorViews.size(); i++) {
                    if (i != (position - 1 + adsView.pageCount) % adsView.pageCount) {
                        adsView.indicatorViews.get(i).setImageResource(adsView.customIndicatorRes ? adsView.unselectedIndicatorRes : R.drawable.indicator_cube_unselected);
                    }
                }

                break;

            // Page counter, with or without title
            case 3:
            case 4:
                adsView.updateTextIndicator(position);
                break;
        }

        // Copies map to their real twin: with 3 pages, position 4 stores 1 and position 0 stores
        // 3.
        adsView.currentPosition = position == adsView.pageCount + 1 ? 1 : position == 0 ? adsView.pageCount : position;

        Log.e("position", "" + ((position - 1) + adsView.pageCount) % adsView.pageCount);
    }


    @Override
    public void onPageScrollStateChanged(int state) {
        int position = adsView.viewPager.getCurrentItem();

        switch (state) {
            // At rest, restore the normal animation duration and, if the pager stopped on a copy,
            // jump to the matching real page so the next swipe continues the loop.
            case ViewPager.SCROLL_STATE_IDLE:
                if (adsView.scrollCallback != null)
                    ((AdsViewScrollCallback) adsView.scrollCallback).onScrollSettled(position);
                if (adsView.fixedScroller != null)
                    adsView.fixedScroller.setDuration(adsView.scrollDuration);

                if (position == adsView.pageCount + 1) {
                    adsView.viewPager.setCurrentItem(1, false);
                } else if (position == 0) {
                    adsView.viewPager.setCurrentItem(adsView.pageCount, false);
                }
                break;
            // Dragging uses a shorter 250 ms duration, and a drag that starts on a copy is moved
            // to the matching real page first.
            case ViewPager.SCROLL_STATE_DRAGGING:

                if (adsView.scrollCallback != null)
                    ((AdsViewScrollCallback) adsView.scrollCallback).onScrollStarted(position);
                if (adsView.fixedScroller != null)
                    adsView.fixedScroller.setDuration(250);

                if (position == 0) {
                    adsView.viewPager.setCurrentItem(adsView.pageCount, false);
                }
                if (position == adsView.pageCount + 1) {
                    adsView.viewPager.setCurrentItem(1, false);
                }
                break;
        }
    }
}
