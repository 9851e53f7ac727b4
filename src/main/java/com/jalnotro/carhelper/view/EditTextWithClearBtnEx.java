package com.jalnotro.carhelper.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * An EditTextWithClearBtn with a middle text before the field (the plate province or the plate
 * type). From the layout: android:text is the middle text; android:maxLength and android:editable
 * apply to the field, and a field that is not editable leaves its taps to the row.
 */
public class EditTextWithClearBtnEx extends EditTextWithClearBtn {
    // framework attrs in ascending id order, as obtainStyledAttributes needs
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.maxLength, android.R.attr.editable};

    private final TextView tvMiddle;

    public EditTextWithClearBtnEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        tvMiddle = new TextView(context);
        tvMiddle.setText(a.getText(0));
        tvMiddle.setPadding(0, 0, 16, 0);
        EditText et = getEt();
        et.setSingleLine();
        et.setBackground(null);
        if (a.getInt(1, 0) > 0) {
            setTextMaxLength(a.getInt(1, 0));
        }
        if (!a.getBoolean(2, true)) {
            et.setFocusable(false);
            et.setClickable(false);
        }
        a.recycle();
        addView(tvMiddle, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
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
