package com.jalnotro.carhelper.offence;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.bf;
import android.support.v7.widget.bi;
import android.support.v7.widget.br;
import android.view.View;

/**
 * Draws a drawable between the items of a RecyclerView. Any layout manager other than
 * LinearLayoutManager throws IllegalStateException.
 */
public class DividerItemDecoration extends bf {

     private Drawable divider;
     private boolean includeFirst = false;
     private boolean drawLast = false;

     public DividerItemDecoration(Drawable divider) {
         this.divider = divider;
     }

     /**
      * The result is compared with LinearLayoutManager.VERTICAL, and anything else is treated as
      * horizontal.
      */
     private int getOrientation(RecyclerView parent) {
         if (parent.getLayoutManager() instanceof LinearLayoutManager) {
             LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
             return layoutManager.e();
         } else {
             throw new IllegalStateException(
                     "DividerItemDecoration can only be used with a LinearLayoutManager.");
         }
     }

     @Override
     public void a(Rect outRect, View view, RecyclerView parent, br state) {
         super.a(outRect, view, parent, state);
         if (divider == null) {
             return;
         }

         // don't draw dividers for the first item
         int pos = parent.c(view);
         // Positions below 1 get no space. Other items get the divider's intrinsic size before
         // them.
         if (pos < 1) {
             return;
         }

         if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
             outRect.top = divider.getIntrinsicHeight();
         } else {
             outRect.left = divider.getIntrinsicWidth();
         }
     }

     @Override
     public void b(Canvas c, RecyclerView parent, br state) {

         // With no drawable nothing is drawn.
         if (divider == null) {
             super.b(c, parent, state);
             return;
         }

         final int orientation = getOrientation(parent);

         // Only the cross axis is fixed up front: left and right when vertical, top and bottom
         // when horizontal. The main axis is set per child.
         int left = 0;
         int right = 0;
         int top = 0;
         int bottom = 0;

         final int dividerSize;
         final int childCount = parent.getChildCount();

         if (orientation == LinearLayoutManager.VERTICAL) {
             dividerSize = divider.getIntrinsicHeight();
             left = parent.getPaddingLeft();
             right = parent.getWidth() - parent.getPaddingRight();
         } else {
             dividerSize = divider.getIntrinsicWidth();
             top = parent.getPaddingTop();
             bottom = parent.getHeight() - parent.getPaddingBottom();
         }

         // The index counts attached children, not adapter positions. With includeFirst false, the
         // first visible child gets no drawn divider.
         for (int i = includeFirst ? 0 : 1; i < childCount; i++) {
             final View child = parent.getChildAt(i);
             final bi parms = (bi) child
                     .getLayoutParams();

             if (orientation == LinearLayoutManager.VERTICAL) {
                 // The divider starts at the outer edge of the child's top margin and extends
                 // dividerSize toward the child.
                 top = child.getTop() - parms.topMargin;
                 bottom = top + dividerSize;
             } else {
                 left = child.getLeft() - parms.leftMargin;
                 right = left + dividerSize;
             }

             divider.setBounds(left, top, right, bottom);
             divider.draw(c);
         }

         // An extra divider after the last visible child, drawn only when drawLast is set.
         if (drawLast && childCount > 0) {
             final View child = parent.getChildAt(childCount - 1);
             final bi parms = (bi) child
                     .getLayoutParams();

             if (orientation == LinearLayoutManager.VERTICAL) {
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
