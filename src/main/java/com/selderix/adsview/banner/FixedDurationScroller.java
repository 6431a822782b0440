/*
 * Scroller that the ViewPager receives by reflection; any animation started with an explicit
 * duration runs for the duration stored here instead, which is 200 ms until setDuration is called.
 */
package com.selderix.adsview.banner;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class  FixedDurationScroller extends Scroller {

    private int duration = 200;

    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy);
    }
}
