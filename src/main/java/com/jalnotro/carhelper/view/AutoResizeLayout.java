/*
 * Lays children out in rows like wrapped text: a child that no longer fits in the remaining width
 * starts a new row below the tallest child of the current row. onMeasure and onLayout repeat the
 * same fitting rule, the first to compute the total height and the second to place children,
 * optionally filling each row from the right in reverse child order.
 */
package com.jalnotro.carhelper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * auto wrap layout
 */
public class AutoResizeLayout extends ViewGroup {

    /**
     * When true, children are placed last-first from the right edge; the setter does not request a
     * new layout, so set it before layout runs.
     */
    private boolean right2Left = false;

    public AutoResizeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoResizeLayout(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int left, top, childWidth, childHeight, maxHeight;
        top = 0 + getPaddingTop();
        // left holds the width still free in the current row, starting at the full content width.
        left = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        maxHeight = 0;
        int childLeft;

        for (int i = 0; i < getChildCount(); i++) {
            View child;
            if (right2Left) {
                child = getChildAt(getChildCount() - i - 1);
            } else {
                child = getChildAt(i);
            }
            childHeight = child.getMeasuredHeight();
            childWidth = child.getMeasuredWidth();

            // Wrapping moves down by the tallest child of the row just ended; for the first child
            // maxHeight is 0, so a child wider than the row still stays on the top row.
            if (childWidth > left) {
                top += maxHeight;
                maxHeight = 0;
                left = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            }

            if (right2Left) {
                // Example: paddingLeft 10, left 280, child 100 gives x = 190, so rows fill from
                // the right content edge.
                childLeft = getPaddingLeft() + left - childWidth;
            } else {
                // Equals paddingLeft plus the width already used: with width 300, padding 10 on
                // both sides and a first child of 100, x is 10, then 110 for the next child.
                childLeft = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - left + getPaddingLeft();
            }

            child.layout(childLeft, top, childLeft + childWidth, top + childHeight);

            if (childHeight > maxHeight) {
                maxHeight = childHeight;
            }
            left -= childWidth;

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int left, top, childWidth, maxHeight;
        left = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        top = 0;
        maxHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {

            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            int childHeight = child.getMeasuredHeight();
            childWidth = child.getMeasuredWidth();

            if (childWidth > left) {
                top += maxHeight;
                left = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
                maxHeight = 0;
            }

            if (childHeight > maxHeight) {
                maxHeight = childHeight;
            }

            left -= childWidth;
        }
        // Height is the summed rows plus vertical padding; width is always the spec's size.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), top
                + maxHeight + getPaddingTop() + getPaddingBottom());
    }

    public void setRight2Left(boolean right2Left) {
        this.right2Left = right2Left;
    }
}
