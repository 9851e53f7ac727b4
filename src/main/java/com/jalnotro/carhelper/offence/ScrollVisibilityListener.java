/*
 * Abstract scroll listener that sums vertical scroll deltas. It calls onHide when the total rises
 * above threshold and onShow when the total drops below it. isShown makes each callback fire only
 * when the state changes.
 */
package com.jalnotro.carhelper.offence;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

public abstract class ScrollVisibilityListener extends RecyclerView.OnScrollListener {

    int threshold;
    /**
     * Starts false, so the first scroll with a total below threshold calls onShow.
     */
    boolean isShown;
    int totalDy;
    public ScrollVisibilityListener(int theshold){
        this.threshold = theshold;
    }

    public abstract void onHide();

    public abstract void onShow();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        totalDy += dy;
        // Example: with threshold 100, scrolling 60 then 50 gives totals 60 (onShow) and 110
        // (onHide). A total equal to threshold triggers neither.
        if (totalDy > threshold && isShown) {
            onHide();
            isShown = false;
        }
        else if (totalDy < threshold && !isShown ) {
            onShow();
            isShown = true;
        }
        Log.d("dev", "dy = " + dy + " total =" + totalDy + " isShow =" + isShown);
    }

}
