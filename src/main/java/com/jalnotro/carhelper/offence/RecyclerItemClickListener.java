/*
 * Turns single taps on RecyclerView rows into ItemClickCallback calls. Every intercepted event
 * goes to a GestureDetector whose onSingleTapUp returns true, so the callback fires on the up
 * event of a tap over a child. onInterceptTouchEvent always returns false, so the RecyclerView
 * still scrolls and the children still get their own touches.
 */
package com.jalnotro.carhelper.offence;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
     GestureDetector gestureDetector ;
    private  ItemClickCallback listener;

        public RecyclerItemClickListener(Context context, ItemClickCallback listener){
            this.listener = listener;

             // Only a single tap-up reports true; scrolls, flings and long presses give false and
             // trigger no click.
             gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
         }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {

             // Returns null when the touch falls on padding or between items; then no click is
             // reported.
             View childView = view.findChildViewUnder(event.getX(),event.getY());
            if (childView!=null && listener!=null && gestureDetector.onTouchEvent(event)) {
                listener.onItemClick(childView, view.getChildAdapterPosition(childView));
            }
            // Because this never intercepts, RecyclerView never routes events to onTouchEvent
            // below, which is why it can stay empty.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView view, MotionEvent event) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
        }
    }
