package com.jalnotro.carhelper.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An input row: a middle text before the field (the plate province or the plate type), the field,
 * and a clear button shown while the field has text. From the layout: android:text is the middle
 * text; android:hint, android:maxLength and android:editable apply to the field, and a field that
 * is not editable leaves its taps to the row.
 */
public class EditTextWithClearBtnEx extends LinearLayout {
    // framework attrs in ascending id order, as obtainStyledAttributes needs
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint,
            android.R.attr.maxLength, android.R.attr.editable};

    private final TextView tvMiddle;
    private final EditText et;

    public EditTextWithClearBtnEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        tvMiddle = new TextView(context);
        tvMiddle.setText(a.getText(0));
        tvMiddle.setPadding(0, 0, 16, 0);
        et = new EditText(context);
        et.setHint(a.getText(1));
        et.setSingleLine();
        et.setBackground(null);
        if (a.getInt(2, 0) > 0) {
            et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(a.getInt(2, 0))});
        }
        if (!a.getBoolean(3, true)) {
            et.setFocusable(false);
            et.setClickable(false);
        }
        a.recycle();
        final ImageView ivClear = new ImageView(context);
        ivClear.setImageResource(android.R.drawable.ic_input_delete);
        ivClear.setVisibility(GONE);
        ivClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                et.setText("");
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ivClear.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });
        addView(tvMiddle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(et, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(ivClear, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEt() {
        return et;
    }

    public Editable getText() {
        return et.getText();
    }

    public void setText(String text) {
        et.setText(text);
    }

    /**
     * Never null; "" when there is no middle text.
     */
    public String getMiddleText() {
        return tvMiddle.getText().toString();
    }

    public void setMiddleText(String text) {
        tvMiddle.setText(text);
    }

    /**
     * The listener gets this whole view, so it can tell the rows apart by their ids.
     */
    public void setMiddleTextClickListener(final OnClickListener listener) {
        tvMiddle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(EditTextWithClearBtnEx.this);
            }
        });
    }
}
