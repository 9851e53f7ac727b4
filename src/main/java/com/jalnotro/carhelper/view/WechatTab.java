/*
 * Builds a horizontal row of two equal-width text tabs: the password tab is child 0 and the code
 * tab is child 1. A tap is turned into the tapped view's child index and passed to
 * setSelectedPosition. That method marks only the matching child as selected and reports the index
 * to the one registered listener. Nothing is selected until a host calls setSelectedPosition, and
 * until then getSelectedPosition returns 0.
 */
package com.jalnotro.carhelper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotro.carhelper.R;

/**
 * 登录页的两个标签（密码登录 / 免注册登录），选中时通知监听者切换页面
 */
public class WechatTab extends LinearLayout implements View.OnClickListener {

    public interface onPageChanged {
        void pageChange(int position);
    }

    private onPageChanged pageChangedListener;
    private int selectedPosition;

    public WechatTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        addTab(R.string.login_tab_password);
        addTab(R.string.login_tab_code);
    }

    private void addTab(int titleRes) {
        TextView tab = new TextView(getContext());
        tab.setText(titleRes);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(getResources().getColorStateList(R.color.login_tab_text));
        tab.setBackgroundResource(R.drawable.bg_login_tab);
        tab.setOnClickListener(this);
        // Width 0 with weight 1 splits the row evenly between the tabs, whatever their text
        // lengths.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    @Override
    public void onClick(View v) {
        setSelectedPosition(indexOfChild(v));
    }

    public void setPageChangedListener(onPageChanged listener) {
        pageChangedListener = listener;
    }

    /**
     * 每次都通知监听者，首次选中 0 时也一样
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A position outside 0..childCount-1 leaves no tab selected, but it is still stored and
        // reported.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        if (pageChangedListener != null) {
            pageChangedListener.pageChange(position);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
