/*
 * A ViewPager that advances itself through a Runnable on a main-looper Handler; startAutoScroll
 * posts it once, each run schedules the next, and stopAutoScroll removes it.
 */
package com.mi.elu.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A pager that moves to the next page every interval while auto scrolling is on, and back to the
 * first after the last.
 */
public class AutoScrollViewPager extends ViewPager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read on each run, so a new interval applies from the next scheduled step.
     */
    private long interval = 3000;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With no adapter or no pages it skips the move but keeps rescheduling.
            if (getAdapter() != null && getAdapter().getCount() > 0) {
                int item = getCurrentItem() + 1;
                // With 4 pages, from item 3 the next is 4, which wraps to 0.
                setCurrentItem(item >= getAdapter().getCount() ? 0 : item);
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Milliseconds between pages. */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        // Removing first keeps a single chain running when start is called twice.
        handler.removeCallbacks(next);
        handler.postDelayed(next, interval);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(next);
    }
}
