/*
 * Holds SimpleTab children and keeps a single one checked by id: a tab that becomes checked calls
 * notifyChecked, which checks the matching child and unchecks the rest. getCheckedId reads back
 * the current choice and assumes every direct child is a SimpleTab.
 */
package com.jalnotro.carhelper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SimpleTabLinearLayout extends LinearLayout {

    public SimpleTabLinearLayout(Context context) {
        super(context);
    }

    public SimpleTabLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleTabLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        View checkedView = findViewById(viewId);
        // Views that are missing or not a SimpleTab are skipped.
        if (checkedView != null && checkedView instanceof SimpleTab) {
            ((SimpleTab) checkedView).setChecked(checked);
        }
    }

    /**
     * Returns 0 if no tab is checked. If several are checked, the last one in child order wins:
     * with ids A, B and C where A and C are checked, it returns C.
     */
    public int getCheckedId(){
        int checkedId = 0;
        for (int i = 0; i < getChildCount(); i++) {
            SimpleTab st = (SimpleTab)getChildAt(i);
            if (st.isChecked()) {
                checkedId = getChildAt(i).getId();
            }
        }
        return checkedId;
    }

    /**
     * Lookups go through findViewById, so if two children share an id, the first match in the
     * subtree is the one that gets updated.
     */
    public void notifyChecked(int checkedId) {
        for (int i = 0; i < getChildCount(); i++) {
            int id = getChildAt(i).getId();
            if (checkedId == id) {
                setCheckedStateForView(checkedId, true);
            } else {
                setCheckedStateForView(getChildAt(i).getId(), false);
            }
        }
    }
}
