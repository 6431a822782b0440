/*
 * Supplies the carousel's prebuilt page views to the ViewPager, from a private copy of the list
 * passed in. Each page gets a click listener that converts its pager position into a real image
 * index. The listener passes that index to the loader's handleItemClick, reaching the loader
 * through the AdsViewScrollCallback back-reference. release drops the callback and the click
 * listeners.
 */
package com.selderix.adsview.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private List<View> views = new ArrayList<View>();
    private M91AdsView.PageScrollCallback scrollCallback;
    /**
     * Number of real images, used as the modulus when mapping a page position to an image index.
     */
    private int cycleCount;
    private View currentView;

    BannerPagerAdapter(M91AdsView.PageScrollCallback callback, List<View> views, int cycleCount) {
        this.views.addAll(views);
        this.scrollCallback = callback;
        this.cycleCount = cycleCount;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Views are never recreated; the same instance is added back each time the pager asks for
        // this position.
        currentView = views.get(position);
        currentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (scrollCallback != null) {
                    // Copies at both ends click as their real twin: with 3 images, position 0
                    // gives 2 and position 4 gives 0; with one image the only page gives 0.
                    int imageIndex = (position - 1 + cycleCount) % cycleCount;
                    BannerAdLoader loader = ((AdsViewScrollCallback) scrollCallback).adsView.loader;
                    if(loader != null)
                        loader.handleItemClick(imageIndex);
                }
            }
        });

        container.addView(currentView);
        return currentView;
    }

    /**
     * Clears only the adapter's own list; the ads view's pageViews list is separate and is cleared
     * by its own release.
     */
    public void release() {
        this.scrollCallback = null;
        if (views != null && views.size() > 0) {
            //先清除Item 上的点击监听事件
            for (int i = 0; i < views.size(); i++) {
                views.get(i).setOnClickListener(null);
            }
            views.clear();
        }

    }
}
