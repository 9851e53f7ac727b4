/*
 * A LinearLayout whose helper finds a view tagged "mapView" by scanning the children of each
 * direct child.
 */
package com.jalnotro.carhelper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 地图滑动
 */
public class MapScrollview extends LinearLayout {

    private boolean giveMap = false;

    public MapScrollview(Context context) {
        super(context);
    }

    public MapScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MapScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View getMapView() {
        int count = getChildCount();

        for (int v = 0; v < count; v++) {
            // Assumes every direct child is a LinearLayout, else the cast throws; only that one
            // level below is searched.
            LinearLayout row = (LinearLayout) getChildAt(v);
            for (int i = 0; i < row.getChildCount(); i++) {
                View child = row.getChildAt(i);
                if (child != null && child.getTag() != null && child.getTag().equals("mapView")) {
                    return child;
                }
            }
        }
        // The first match in row order wins; null when no child carries the tag.
        return null;
    }

}
