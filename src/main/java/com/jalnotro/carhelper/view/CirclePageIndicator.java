/*
 * Draws a centred row of dots for a ViewPager and tracks the selected page by becoming that
 * pager's page-change listener, forwarding every callback to one optional outside listener. The
 * page arrives through onPageSelected or setCurrentItem and is kept in currentPage, which onDraw
 * reduces modulo the dot count.
 */
package com.jalnotro.carhelper.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.jalnotro.carhelper.main.adapter.CarItemPagerAdapter;

/**
 * One dot per item of the bound pager, the current one filled. For the looping
 * CarItemPagerAdapter the dots count its real items and mark position % count. The adapter is
 * read at every draw, since the pager's adapter may be replaced.
 */
public class CirclePageIndicator extends View implements PageIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
    }

    private int getItemCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter instanceof CarItemPagerAdapter) {
            return ((CarItemPagerAdapter) adapter).getItemCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemCount();
        // With no pager, no adapter or a single item nothing is drawn.
        if (count <= 1) {
            return;
        }
        float gap = radius * 4;
        // Centres the row: at density 2 the radius is 6 and the gap 24, so three dots in 200 px
        // start at 76 and sit at 76, 100 and 124.
        float x = (getWidth() - gap * (count - 1)) / 2;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentPage % count ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(x + gap * i, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public void setViewPager(ViewPager view) {
        viewPager = view;
        // This replaces any listener already set on the pager, so other code must register through
        // setOnPageChangeListener here to keep receiving events.
        viewPager.setOnPageChangeListener(this);
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // Needs setViewPager first, since viewPager is used without a check.
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The raw pager position is stored; the modulo at draw time maps looping positions, so 7
        // with 3 items lights dot 1.
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
