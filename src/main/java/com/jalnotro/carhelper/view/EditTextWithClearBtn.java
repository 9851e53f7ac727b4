/*
 * Builds a horizontal row of an inner EditText and a clear button, copying hint and inputType from
 * the layout attributes onto the field. The row watches the field's text and shows the button only
 * while the field is enabled and not empty; tapping the button empties the field, which in turn
 * hides the button. Callers read and set the text through the row, or reach the field itself with
 * getEt.
 */
package com.jalnotro.carhelper.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 带清除按钮的输入框；android:hint 和 android:inputType（如密码）交给里面的 EditText
 */
public class EditTextWithClearBtn extends LinearLayout implements TextWatcher, View.OnClickListener {
    /**
     * The array positions are the indices read back from the TypedArray in the constructor.
     */
    private static final int[] ATTRS = {android.R.attr.hint, android.R.attr.inputType};

    private final EditText et;
    private final ImageView btnClear;

    public EditTextWithClearBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        et = new EditText(context);
        TypedArray array = context.obtainStyledAttributes(attrs, ATTRS);
        et.setHint(array.getText(0));
        // Without an inputType attribute the field takes plain text.
        et.setInputType(array.getInt(1, InputType.TYPE_CLASS_TEXT));
        // The TypedArray must be recycled once read.
        array.recycle();
        et.addTextChangedListener(this);
        // Zero width with weight 1 gives the field all the width the button does not take.
        addView(et, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        btnClear = new ImageView(context);
        btnClear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        btnClear.setVisibility(GONE);
        btnClear.setOnClickListener(this);
        addView(btnClear, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEt() {
        return et;
    }

    public Editable getText() {
        return et.getText();
    }

    public void setText(CharSequence text) {
        et.setText(text);
    }

    public void setHint(String hint) {
        et.setHint(hint);
    }

    public void setTextMaxLength(int maxLength) {
        // Replaces every input filter on the field with this one length limit.
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * false: 文字不可编辑也不响应点击，点击交给外层
     */
    public void setTextEnabled(boolean enabled) {
        et.setEnabled(enabled);
        et.setClickable(enabled);
        et.setLongClickable(enabled);
    }

    @Override
    public void onClick(View v) {
        et.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        btnClear.setVisibility(et.isEnabled() && s.length() > 0 ? VISIBLE : GONE);
    }
}
