/*
 * Shows a guide image once per newer app version and hides it at the first touch. init compares
 * the installed version code with the last one stored in PrefsStore and stores the new code at
 * once, so the guide appears on one construction only, whether or not it is touched.
 */
package com.jalnotro.carhelper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.jalnotro.carhelper.util.AppUtils;
import com.jalnotro.carhelper.util.PrefsStore;

/**
 * 新版本首次启动 app 时展示步骤引导
 */
public class MainShowCaseView extends ImageView {

    public MainShowCaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MainShowCaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainShowCaseView(Context context) {
        super(context);
        init();
    }

    private void init() {
        int versionCode = AppUtils.getVersionCode(getContext());
        // Example: stored 5 and installed 6 shows it and stores 6; the next check, 6 > 6, hides
        // it.
        if (versionCode > PrefsStore.getMainShowCaseVersion(getContext())) {
            this.setVisibility(VISIBLE);
            PrefsStore.saveMainShowCaseVersion(getContext(), versionCode);
        } else {
            this.setVisibility(GONE);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            this.setVisibility(GONE);

        Log.d("devlog", "MainGuideView dispatchTouchEvent event = "
                + event.getAction());
        // The touch is still passed on after hiding.
        return super.dispatchTouchEvent(event);
    }
}
