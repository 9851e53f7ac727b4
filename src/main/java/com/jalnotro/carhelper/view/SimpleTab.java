/*
 * A tab view that wraps a radio button and a count label, inflated from tab_layout and styled from
 * XML attributes when they are given. When the radio button becomes checked, the tab tells a
 * SimpleTabLinearLayout parent. The parent then checks the tab with that id and unchecks every
 * other child. A listener set from outside gets every checked and unchecked change after the
 * parent has been told. The parent matches tabs by view id, so sibling tabs need distinct ids.
 */
package com.jalnotro.carhelper.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.util.ToastUtil;

public class SimpleTab extends RelativeLayout {
    private RadioButton radioButton;
    private TextView tvNum;
    private float defaultTextsize = 14;
    CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public SimpleTab(Context context) {
        super(context);
        initView(null);
    }

    public SimpleTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public SimpleTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    @SuppressLint("NewApi")
    private void initView(AttributeSet set) {
        // With a null root the inflated layout's own layout_* attributes are ignored, and addView
        // then gives it default params.
        RelativeLayout rl = (RelativeLayout) inflate(getContext(), R.layout.tab_layout, null);
        addView(rl);
        radioButton = (RadioButton) rl.findViewById(R.id.radio_button);
        tvNum = (TextView) rl.findViewById(R.id.tv_num);
        // Only the XML constructors pass attributes, so a tab built in code keeps the radio button
        // exactly as the layout defines it.
        if (set != null) {
            TypedArray array = getContext().obtainStyledAttributes(set, R.styleable.SimpleTab);
            Drawable drawable = array.getDrawable(R.styleable.SimpleTab_tabDrawableTop);
            CharSequence cs = array.getText(R.styleable.SimpleTab_tabText);
            ColorStateList csl = array.getColorStateList(R.styleable.SimpleTab_tabTextColor);
            // getDimension returns pixels, and setTextSize(float) takes sp, so the value is
            // converted back to sp. The default is in sp, so it is given in pixels here.
            float textSize = array.getDimension(R.styleable.SimpleTab_tabTextSize, defaultTextsize * getResources().getDisplayMetrics().scaledDensity);
            textSize = ToastUtil.px2sp(getContext(), textSize);
            if (drawable != null) {
                Log.d("fei", "bounds = " + drawable.getBounds());
                radioButton.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
            // The tab's own background is copied to the radio button; setBackground needs API 16,
            // so older devices use the deprecated setter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                radioButton.setBackground(getBackground());
            } else {
                radioButton.setBackgroundDrawable(getBackground());
            }
            if (csl != null) radioButton.setTextColor(csl);
            radioButton.setTextSize(textSize);
            // LayoutParams here is RelativeLayout.LayoutParams, making the button fill the
            // inflated container.
            radioButton.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (cs != null) radioButton.setText(cs);
            // The TypedArray is recycled only after its last read; reading it after recycle is not
            // allowed.
            array.recycle();
        }
        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change to checked notifies the parent. Siblings that the parent unchecks
                // reach this listener with false, so they do not call back into the parent. The
                // tab that was just checked does not fire again either, because CompoundButton
                // reports only real changes.
                if (isChecked) {
                    notifyParentChecked();
                    Log.d("fei", "checkedId = " + getId());
                }
                if(checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });
    }

    public String getText(){
        return radioButton.getText().toString();
    }

    public boolean isChecked() {
        return radioButton.isChecked();
    }

    /**
     * If the parent is any other view group, nothing happens and the tab acts as a standalone
     * radio button with no mutual exclusion.
     */
    public void notifyParentChecked() {
        if (getParent() instanceof SimpleTabLinearLayout) {
            ((SimpleTabLinearLayout) getParent()).notifyChecked(getId());
        }
    }

    /**
     * Setting true here fires the radio button's listener, so a check made in code also unchecks
     * the siblings through the parent.
     */
    public void setChecked(boolean checked) {
        radioButton.setChecked(checked);
        Log.d("fei", "checkedId = " + getId() + " isChecked=" + radioButton.isChecked());
    }

    public void setNum(String num) {
        tvNum.setText(num);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    public void setText(String txt){
        radioButton.setText(txt);
    }
}
