/*
 * Draws a divider drawable between the rows of a RecyclerView that uses a LinearLayoutManager.
 * getItemOffsets reserves a gap before every item from adapter position 1 on. The gap is the
 * divider's intrinsic height in vertical lists and its intrinsic width in horizontal ones.
 * onDrawOver then paints the divider into that gap after the children are drawn. Both methods go
 * through getOrientation, which rejects any other layout manager.
 */
package com.jalnotro.carhelper.offence;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

     private Drawable divider;
     /**
      * When true, onDrawOver also draws above position 0, into space that getItemOffsets never
      * reserves.
      */
     private boolean includeFirst = false;
     /**
      * When true, one extra divider is drawn just past the last attached child.
      */
     private boolean drawLast = false;

     public DividerItemDecoration(Drawable divider) {
         this.divider = divider;
     }

     /**
      * Returns VERTICAL or HORIZONTAL. A null layout manager fails the instanceof test and throws,
      * the same as a non-linear one.
      */
     private int getOrientation(RecyclerView parent) {
         if (parent.getLayoutManager() instanceof LinearLayoutManager) {
             LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
             return layoutManager.getOrientation();
         } else {
             throw new IllegalStateException(
                     "DividerItemDecoration can only be used with a LinearLayoutManager.");
         }
     }

     @Override
     public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
         super.getItemOffsets(outRect, view, parent, state);
         // Without a drawable, no space is reserved, matching onDrawOver, which then draws
         // nothing.
         if (divider == null) {
             return;
         }

         // don't draw dividers for the first item
         int pos = parent.getChildAdapterPosition(view);
         // Besides position 0, this also skips NO_POSITION (-1), which a view can report while it
         // is being removed.
         if (pos < 1) {
             return;
         }

         // Example: a drawable 2 px high in a vertical list gives every item from position 1 a 2
         // px top offset.
         if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
             outRect.top = divider.getIntrinsicHeight();
         } else {
             outRect.left = divider.getIntrinsicWidth();
         }
     }

     @Override
     public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

         if (divider == null) {
             super.onDrawOver(c, parent, state);
             return;
         }

         final int orientation = getOrientation(parent);

         // Only the cross-axis pair is fixed here; the main-axis pair is recomputed for each child
         // below.
         int left = 0;
         int right = 0;
         int top = 0;
         int bottom = 0;

         final int dividerSize;
         final int childCount = parent.getChildCount();

         // The divider spans the parent's inner width (vertical) or inner height (horizontal), so
         // it stays inside the padding.
         if (orientation == LinearLayoutManager.VERTICAL) {
             dividerSize = divider.getIntrinsicHeight();
             left = parent.getPaddingLeft();
             right = parent.getWidth() - parent.getPaddingRight();
         } else {
             dividerSize = divider.getIntrinsicWidth();
             top = parent.getPaddingTop();
             bottom = parent.getHeight() - parent.getPaddingBottom();
         }

         // With includeFirst false, the child at adapter position 0 gets no drawn divider, as it
         // gets no space in getItemOffsets.
         for (int i = 0; i < childCount; i++) {
             final View child = parent.getChildAt(i);
             if (!includeFirst && parent.getChildAdapterPosition(child) < 1) {
                 continue;
             }
             final RecyclerView.LayoutParams parms = (RecyclerView.LayoutParams) child
                     .getLayoutParams();

             if (orientation == LinearLayoutManager.VERTICAL) {
                 // The divider ends at the outer edge of the child's top margin and fills the
                 // dividerSize gap that getItemOffsets leaves before it.
                 bottom = child.getTop() - parms.topMargin;
                 // Example: a child with top 100 and topMargin 4, and a divider 2 px high, gives
                 // bounds from 94 to 96.
                 top = bottom - dividerSize;
             } else {
                 right = child.getLeft() - parms.leftMargin;
                 left = right - dividerSize;
             }

             divider.setBounds(left, top, right, bottom);
             divider.draw(c);
         }

         // The childCount check keeps getChildAt from being called with -1. The last attached
         // child is the last visible row, not necessarily the last adapter item.
         if (drawLast && childCount > 0) {
             final View child = parent.getChildAt(childCount - 1);
             final RecyclerView.LayoutParams parms = (RecyclerView.LayoutParams) child
                     .getLayoutParams();

             if (orientation == LinearLayoutManager.VERTICAL) {
                 // This divider sits past the bottom margin, where no offset is reserved, so it
                 // overlaps whatever lies below.
                 top = child.getBottom() + parms.bottomMargin;
                 bottom = top + dividerSize;
             } else {
                 left = child.getRight() + parms.rightMargin;
                 right = left + dividerSize;
             }

             divider.setBounds(left, top, right, bottom);
             divider.draw(c);
         }
     }
 }
