package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for cn.trinea's AutoScrollViewPager (android-auto-scroll-view-pager), which no Maven
 * repository serves. Written for this app: only what the app calls (the two constructors,
 * through customviews/CustomAutoScrollViewPager); otherwise a plain ViewPager.
 */
public class AutoScrollViewPager extends ViewPager {

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
