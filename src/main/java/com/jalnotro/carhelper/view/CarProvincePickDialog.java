/*
 * Shows a full-width bottom dialog of province abbreviation buttons and reports the one chosen.
 * onCreateView builds four rows of ten cells: 32 province buttons, six blank padding cells on the
 * last row and a confirm button two cells wide, all sized from the screen width. Province taps
 * keep one checked button in lastView; the confirm button, told apart by its tag of -1, passes
 * lastView's text to the PickListener and dismisses. initProvince must be called before the view
 * is built to preselect a province.
 */
package com.jalnotro.carhelper.view;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.jalnotro.carhelper.R;

/**
 * 车的省份选择对话框
 */
public class CarProvincePickDialog extends DialogFragment implements View.OnClickListener {

    LinearLayout llTop;
    LinearLayout llMiddle;
    LinearLayout llBottom;
    LinearLayout llLast;
    int lastIndex;
    RadioButton lastView;
    String chosenProvince;
    private int oneItemWidth;
    private PickListener mPickListener;
    /**
     * 32 entries: ten per row for indexes 0 to 29, then two on the last row.
     */
    private String[] provinces = {"辽", "吉", "黑", "蒙", "冀", "晋", "陕", "宁", "鲁", "皖", "苏", "浙", "渝",
            "沪", "津", "京", "豫", "鄂", "湘", "赣", "台", "闽", "滇", "琼", "川", "黔", "粤", "桂", "甘", "新",
            "藏", "青"};

    public interface PickListener {
        void onPickDone(String province);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // show without title
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Point point = new Point();
            // The display size is only logged here; the window width comes from setLayout.
            getDialog().getWindow().getWindowManager().getDefaultDisplay().getSize(point);
            // Full width, height of the content.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            Log.d("devlog", "dialog x=" + point.x);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Computed before any buttons are added because every cell's layout params use it.
        oneItemWidth = getOneItemWidth();
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.dialog_province_pick, container,
                false);
        llTop = (LinearLayout) view.findViewById(R.id.ll_top);
        llMiddle = (LinearLayout) view.findViewById(R.id.ll_middle);
        llBottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        llLast = (LinearLayout) view.findViewById(R.id.ll_last);
        for (int i = 0; i < 10; i++) {
            addButton(provinces[i], i, llTop);
        }
        for (int i = 10; i < 20; i++) {
            addButton(provinces[i], i, llMiddle);
        }
        for (int i = 20; i < 30; i++) {
            addButton(provinces[i], i, llBottom);
        }
        for (int i = 30; i < provinces.length; i++) {
            addButton(provinces[i], i, llLast);
        }
        // Pads the last row up to index 38, so its two provinces and six blanks plus the two-cell
        // confirm button make ten cells like the rows above.
        for (int i = provinces.length; i < 38; i++) {
            addEmptyButton("", i, llLast);
        }
        addFinishButton();

        return view;
    }

    private int getOneItemWidth() {
        Point point = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(point);
        int margin = (int) getResources().getDimension(R.dimen.body_little_margin);
        // Ten cells each with a left margin, plus one margin at the right end, share the screen
        // width: width 1080 and margin 10 give (1080 - 110) / 10 = 97.
        return (point.x - margin * 11) / 10;
    }

    private void addButton(String text, int index, final LinearLayout parent) {
        RadioButton rbProvince = new RadioButton(getActivity());
        rbProvince.setText(text);
        // A bitmap drawable with no bitmap hides the radio circle, leaving only the text on the
        // background.
        rbProvince.setButtonDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        rbProvince.setBackgroundResource(R.drawable.btn_car_province_bg);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(oneItemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins((int) getResources().getDimension(R.dimen.body_little_margin), 0, 0, 0);
        rbProvince.setLayoutParams(lp);
        // The tag is the province index, always 0 or more; onClick relies on that to tell
        // provinces from the confirm button.
        rbProvince.setTag(index);
        rbProvince.setTextColor(getResources().getColorStateList(R.color.txt_black_white_selector));
        rbProvince.setGravity(Gravity.CENTER);
        rbProvince.setOnClickListener(this);
        parent.addView(rbProvince);
        // Preselects the province passed to initProvince. This only works if initProvince ran before the
        // view was created.
        if (!TextUtils.isEmpty(chosenProvince) && text.equals(chosenProvince)) {
            lastIndex = index;
            lastView = rbProvince;
            rbProvince.setChecked(true);
        }
    }

    /**
     * Same cell as addButton but with a transparent background and no click listener, so blank
     * cells never reach onClick.
     */
    private void addEmptyButton(String text, int index, final LinearLayout parent) {
        RadioButton rbProvince = new RadioButton(getActivity());
        rbProvince.setText(text);
        rbProvince.setButtonDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        rbProvince
                .setBackgroundResource(android.R.color.transparent);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(oneItemWidth,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins((int) getResources().getDimension(R.dimen.body_little_margin), 0, 0, 0);
        rbProvince.setLayoutParams(lp);
        rbProvince.setTag(index);
        rbProvince.setTextColor(getResources().getColorStateList(R.color.txt_black_white_selector));
        rbProvince.setGravity(Gravity.CENTER);
        parent.addView(rbProvince);
    }

    private void addFinishButton() {
        Button btFinish = new Button(getActivity());
        btFinish.setText(getString(R.string.confirm));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(oneItemWidth * 2,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins((int) getResources().getDimension(R.dimen.body_little_margin), 0, 0, 0);
        btFinish.setLayoutParams(lp);
        btFinish.setBackgroundResource(R.drawable.btn_orange_round_bg);
        // A tag of -1 marks the confirm button for onClick.
        btFinish.setTag(-1);
        btFinish.setTextColor(getResources().getColor(android.R.color.white));
        btFinish.setOnClickListener(this);
        // Added to llLast after the blank cells, so it sits at the right end of the last row.
        llLast.addView(btFinish);
    }

    @Override
    public void onClick(View v) {
        // The cast assumes every clicked view carries an Integer tag, which holds for the views
        // this dialog registers.
        if ((Integer) v.getTag() >= 0) {
            // Buttons are unchecked by hand because they sit in four separate rows; lastView is
            // the one checked button across all of them.
            if (lastView != null) {
                lastView.setChecked(false);
            }
            lastView = (RadioButton) v;
            lastView.setChecked(true);
        } else {
            // With nothing picked the listener is not called, but the dialog still closes.
            if (mPickListener != null && lastView != null) {
                mPickListener.onPickDone(lastView.getText().toString());
            }
            this.dismiss();
        }

    }

    public PickListener getmPickListener() {
        return mPickListener;
    }

    public void setmPickListener(PickListener mPickListener) {
        this.mPickListener = mPickListener;
    }

    public void initProvince(String province) {
        this.chosenProvince = province;
    }
}
