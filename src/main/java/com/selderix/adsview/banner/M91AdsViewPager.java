/*
 * ViewPager subclass that only forwards the two standard constructors and adds no behavior of its
 * own.
 */
package com.selderix.adsview.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class M91AdsViewPager extends ViewPager {
    public M91AdsViewPager(Context context) {
        super(context);
    }


    public M91AdsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
