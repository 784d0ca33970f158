/*
 * A ViewPager whose swiping can be switched off. While pagingEnabled is false, both touch hooks
 * skip the ViewPager logic and return false, so the pager neither takes over a gesture nor scrolls
 * to another page.
 */
package com.ai.viewer.illustrator.helper.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ViewerViewPager extends ViewPager {
    public boolean pagingEnabled = true;

    public ViewerViewPager(Context context) {
        super(context);
    }

    public ViewerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }

        // Not intercepting leaves the whole gesture to the child page, so taps and scrolls inside
        // it still work.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onTouchEvent(event);
        }

        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
