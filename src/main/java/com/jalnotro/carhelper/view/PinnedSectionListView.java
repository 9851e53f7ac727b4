/*
 * Draws, after the list's own children, the header of the section holding the first visible row,
 * found by walking back to the nearest row whose view type the adapter marks as pinned. The header
 * view is cached by position and rebuilt only when that section changes. When the next row is
 * itself a header reaching into the pinned one, the pinned view is shifted up by the overlap, with
 * an optional shadow beneath.
 */
package com.jalnotro.carhelper.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that keeps the section header of the first visible row pinned at its top; the next
 * header pushes it up. Sections are the rows whose view type the adapter reports as pinned.
 */
public class PinnedSectionListView extends ListView {

    public static interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{Color.parseColor("#40000000"), Color.TRANSPARENT});
    private boolean shadowVisible = true;
    private View pinnedView;
    private int pinnedPosition = -1;

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShadowVisible(boolean visible) {
        shadowVisible = visible;
        invalidate();
    }

    private boolean isPinned(int position) {
        ListAdapter adapter = getAdapter();
        // The range check keeps the backward walk and the next-row test inside the adapter.
        return position >= 0 && position < adapter.getCount()
                && ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(adapter.getItemViewType(position));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!(getAdapter() instanceof PinnedSectionListAdapter) || getChildCount() == 0) {
            return;
        }
        int section = getFirstVisiblePosition();
        while (section >= 0 && !isPinned(section)) {
            section--;
        }
        if (section < 0) {
            return;
        }
        if (section != pinnedPosition || pinnedView == null) {
            // A null convertView makes the adapter build a fresh view, kept apart from the list's
            // recycled rows.
            pinnedView = getAdapter().getView(section, null, this);
            ViewGroup.LayoutParams lp = pinnedView.getLayoutParams();
            // A fixed layout height is used exactly, otherwise the view measures to its content;
            // its width is the list's width inside the padding.
            int heightSpec = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            pinnedView.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY), heightSpec);
            pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
            pinnedPosition = section;
        }
        int height = pinnedView.getHeight();
        int top = 0;
        // 下一个分组头顶上来时把当前的推上去
        View next = getChildAt(1);
        if (next != null && isPinned(getFirstVisiblePosition() + 1) && next.getTop() < height) {
            // With a header 40 px high and the next header's top at 25, top is -15, sliding the
            // pinned one up.
            top = next.getTop() - height;
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), top);
        pinnedView.draw(canvas);
        if (shadowVisible) {
            // The shadow is a fifth of the header height: 8 px under a 40 px header.
            shadow.setBounds(0, height, pinnedView.getWidth(), height + height / 5);
            shadow.draw(canvas);
        }
        canvas.restore();
    }
}
