/*
 * A vertical tab with a top label and a bottom label. The bottom label can show an icon above its
 * text. Both TextViews are built in code during construction and share one style: white text, size
 * from tab_text_size, centred, with 5dp vertical margins. Icons and texts come from android:src
 * and the WeatherTab attributes, and the setters replace them later. Icons are given 31dp square
 * bounds.
 */
package com.jalnotro.carhelper.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.util.ToastUtil;

public class WeatherTab extends LinearLayout {

    /**
     * A single-entry attribute array, so index 0 in the TypedArray is android:src.
     */
    private static final int[] systemAttrs = {android.R.attr.src};
    private TextView textViewBottom;
    private TextView textViewTop;

    public WeatherTab(Context context) {
        super(context);
        initStyle(null);
    }

    public WeatherTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyle(attrs);
    }

    public WeatherTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initStyle(attrs);
    }

    /**
     * The LayoutParams are LinearLayout.LayoutParams, so the gravity field places the label
     * horizontally inside this vertical layout. The dimension is read in pixels and passed to
     * setTextSize after px2sp, following the same pattern as SimpleTab.
     */
    private void setTextStyle(TextView tv){
        tv.setTextColor(Color.WHITE);
        float textSize = getResources().getDimension(R.dimen.tab_text_size);
        textSize = ToastUtil.px2sp(getContext(), textSize);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.setMargins(0, ToastUtil.dip2px(getContext(), 5), 0, ToastUtil.dip2px(getContext(), 5));
        tv.setLayoutParams(lp);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setTextSize(textSize);
    }

    /**
     * Without android:src (or attributes) the bottom label has no icon.
     */
    public void initStyle(AttributeSet set) {
        // The one-argument constructor passes a null set, and then the values come only from the
        // theme.
        TypedArray systemArray = getContext().obtainStyledAttributes(set, systemAttrs);
        Drawable drawable = systemArray.getDrawable(0);
        if (drawable != null) drawable.setBounds(0, 0, ToastUtil.dip2px(getContext(), 31), ToastUtil.dip2px(getContext(), 31));
        systemArray.recycle();

        TypedArray tabArray = getContext().obtainStyledAttributes(set, R.styleable.WeatherTab);
        String topText = tabArray.getString(R.styleable.WeatherTab_weatherTopText);
        String bottomText = tabArray.getString(R.styleable.WeatherTab_weatherBottomText);
        tabArray.recycle();

        // Vertical orientation stacks the top label above the bottom one, in the order they are
        // added.
        setOrientation(VERTICAL);
        textViewTop = new TextView(getContext());
        setTextStyle(textViewTop);
        addView(textViewTop);


        textViewBottom = new TextView(getContext());
        textViewBottom.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        setTextStyle(textViewBottom);
        addView(textViewBottom);

        // A missing attribute gives a null string, which TextView shows as empty text.
        textViewTop.setText(topText);
        textViewBottom.setText(bottomText);
    }

    public void setBottomText(String text) {
        textViewBottom.setText(text);
    }

    /**
     * The id must name an existing drawable, or getDrawable throws; WeatherInfoActivity only calls
     * this after checking for a non-zero id.
     */
    public void setBottomIcon(int id) {
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, ToastUtil.dip2px(getContext(), 31), ToastUtil.dip2px(getContext(), 31));
        textViewBottom.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    public void setTopText(String text) {
        textViewTop.setText(text);
    }
}
