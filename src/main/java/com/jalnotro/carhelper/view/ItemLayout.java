/*
 * Builds a horizontal key/value row in code: a fixed-width key label followed by a value label
 * that fills the rest, both taking text, width and colors from the ItemLayout styled attributes.
 * Callers then change the value's text or color through the setters.
 */
package com.jalnotro.carhelper.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.util.ToastUtil;

/**
 * common item layout
 */
public class ItemLayout extends LinearLayout {

    /**
     * Passed to setTextSize, whose default unit is sp.
     */
    private final int DEFAULT_TEXT_SIZE = 14; // sp
    /**
     * Default key width, converted to pixels through ToastUtil.dp2px before use.
     */
    private final int DEFAULT_TEXT_WIDTH = 80; // dp

    private TextView tvKey;
    private TextView tvValue;

    public ItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);
    }

    public ItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    /**
     * Both constructors need a non-null attrs, since it is read directly here as well as through
     * obtainStyledAttributes.
     */
    private void init(Context context, AttributeSet attrs) {
        final TypedArray styledAttrs = context.obtainStyledAttributes(attrs,
                R.styleable.ItemLayout);

        // Reads android:layout_width as an int, falling back to MATCH_PARENT when absent; it is
        // reapplied to this view's own LayoutParams with wrap_content height.
        int width = attrs.getAttributeIntValue(
                "http://schemas.android.com/apk/res/android", "layout_width",
                LayoutParams.MATCH_PARENT);
        attrs.getAttributeIntValue(
                "http://schemas.android.com/apk/res/android", "layout_height",
                LayoutParams.MATCH_PARENT);
        final CharSequence key = styledAttrs.getText(R.styleable.ItemLayout_itemKeyText);
        final CharSequence value = styledAttrs
                .getText(R.styleable.ItemLayout_itemValueText);
        final float keyWidth = styledAttrs.getDimension(R.styleable.ItemLayout_itemKeyWidth, ToastUtil
                .dp2px(getContext(), DEFAULT_TEXT_WIDTH));
        final int valueColor = styledAttrs.getColor(R.styleable.ItemLayout_itemValueColor,
                getResources().getColor(android.R.color.darker_gray));
        final int keyColor = styledAttrs.getColor(R.styleable.ItemLayout_itemKeyColor,
                getResources().getColor(android.R.color.black));
        // Every value is read before recycle, after which the TypedArray must not be used.
        styledAttrs.recycle();

        // The same body_margin offset is used as padding on all four sides.
        int padding = getContext().getResources().getDimensionPixelOffset(R.dimen.body_margin);

        this.setLayoutParams(new LayoutParams(width, LayoutParams.WRAP_CONTENT));
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setPadding(padding, padding, padding, padding);
        this.setBackgroundResource(android.R.color.white);

        tvKey = new TextView(context);
        // The float dimension is truncated to whole pixels.
        tvKey.setLayoutParams(new LayoutParams((int) keyWidth,
                LayoutParams.WRAP_CONTENT));
        tvKey.setText(key);
        tvKey.setTextColor(keyColor);
        tvKey.setTextSize(DEFAULT_TEXT_SIZE);
        tvKey.setGravity(Gravity.LEFT | Gravity.TOP);
        addView(tvKey);

        tvValue = new TextView(context);
        // MATCH_PARENT inside the horizontal row gives the value whatever width remains after the
        // key and padding.
        tvValue.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        tvValue.setText(value);
        tvValue.setTextColor(valueColor);
        tvValue.setTextSize(DEFAULT_TEXT_SIZE);
        tvValue.setGravity(Gravity.LEFT | Gravity.TOP);
        addView(tvValue);
    }

    public void setValueText(String str) {
        tvValue.setText(str);
    }

    /**
     * Needs a Context only to resolve the green color resource; the red setter uses the Color.RED
     * constant.
     */
    public void setValueTextColorGreen(Context context) {
        tvValue.setTextColor(context.getResources().getColor(
                R.color.txt_status_green));
    }

    public void setValueTextColorRed() {
        tvValue.setTextColor(Color.RED);
    }

}
