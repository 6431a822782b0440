/*
 * Keeps the auto-scrolling pager's child drawing order in step with its children on Android N and
 * newer. Before each lookup it reads ViewPager's private cached list of drawing-ordered children
 * by reflection. When that list is missing or its size differs from the current child count, it
 * calls ViewPager's private sort method to rebuild the list, then delegates to the superclass.
 */
package acr.browser.lightning.customviews;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class CustomAutoScrollViewPager extends AutoScrollViewPager {


    public CustomAutoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomAutoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        try {
            // On Android N and newer, re-sort the cached drawing order when it is out of sync with the children
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // The reflection depends on these private member names in ViewPager. If either
                    // is absent, the lookup throws and the error is only logged below, and drawing
                    // goes on through the superclass.
                    Field drawingOrderField = ViewPager.class.getDeclaredField("mDrawingOrderedChildren");
                    drawingOrderField.setAccessible(true);
                    ArrayList<View> drawingOrderedChildren = (ArrayList<View>) drawingOrderField.get(this);
                    if (drawingOrderedChildren == null || drawingOrderedChildren.size() != getChildCount()) {
                        Method sortChildDrawingOrder = ViewPager.class.getDeclaredMethod("sortChildDrawingOrder");
                        sortChildDrawingOrder.setAccessible(true);
                        sortChildDrawingOrder.invoke(this);
                    }
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The superclass maps position i through the cached list, which is why a stale list is
            // re-sorted above first.
            return super.getChildDrawingOrder(childCount, i);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when the superclass throws. Every position then gets the last child index,
        // for example 4 for five children.
        return childCount - 1;
    }
}
