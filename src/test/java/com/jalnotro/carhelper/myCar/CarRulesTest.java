/*
 * Checks the add-car form's validation through the toast that the confirm button raises. Three
 * plate prefixes are tried, and each one switches the engine and frame fields to a different rule.
 */
package com.jalnotro.carhelper.myCar;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.view.EditTextWithClearBtn;
import com.jalnotro.carhelper.view.EditTextWithClearBtnEx;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The add-car form's rules: the plate, the engine/frame numbers the plate's rule asks for, five cities. */
public class CarRulesTest extends CarTestBase {

    private static String submit(AddCarActivity add) {
        add.findViewById(R.id.btn_confirm).performClick();
        // ShadowToast keeps the most recent toast, so the text returned belongs to this click only
        // if it raised one.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void plateMustBeGivenInItsFormat() {
        AddCarActivity add = open(AddCarActivity.class, new Intent());
        // An empty plate is rejected before its format is checked.
        assertEquals("请输入车牌号码", submit(add));
        ((EditTextWithClearBtnEx) add.findViewById(R.id.et_car_num)).setText("12345A");
        // A plate that starts with digits is refused as malformed.
        assertEquals("请输入正确的车牌号码", submit(add));
    }

    @Test
    public void engineAndFrameAsThePlateRuleDemands() {
        AddCarActivity add = open(AddCarActivity.class, new Intent());
        EditTextWithClearBtnEx plate = (EditTextWithClearBtnEx) add.findViewById(R.id.et_car_num);
        EditTextWithClearBtn engine = (EditTextWithClearBtn) add.findViewById(R.id.et_engine);
        plate.setMiddleText("浙");
        plate.setText("A12345"); // the last 6 characters of both
        await(() -> add.findViewById(R.id.ll_frame).isShown());
        engine.setText("1234567");
        // Under the last-six rule the field caps input at six characters, so typing 1234567 keeps
        // 123456.
        assertEquals("123456", engine.getText().toString());
        engine.setText("");
        assertEquals("请输入发动机号", submit(add));
        engine.setText("12345");
        // Five characters are refused with the letters-or-digits message, not a length message.
        assertEquals("发动机号只能输入字母或数字", submit(add));
        engine.setText("123456");
        // With a valid engine number, the next missing field the rule asks for is the frame
        // number.
        assertEquals("请输入车架号", submit(add));
        plate.setMiddleText("京");
        plate.setText("A12345"); // the full engine number, no frame number
        // Changing the prefix to 京 must hide the frame row and lift the six-character cap.
        await(() -> !add.findViewById(R.id.ll_frame).isShown());
        assertEquals("请输入完整发动机号", engine.getEt().getHint().toString());
        engine.setText("LJ4A12345678"); // the 6 of the earlier rule no longer cuts it
        assertEquals("LJ4A12345678", engine.getText().toString());
        plate.setMiddleText("沪");
        plate.setText("A12345"); // the full frame number, no engine number
        await(() -> add.findViewById(R.id.ll_frame).isShown());
        EditTextWithClearBtn frame = (EditTextWithClearBtn) add.findViewById(R.id.et_frame);
        // The 17-character frame number is kept whole, so no six-character cap applies under 沪.
        frame.setText("LSVAB2BJ0EN123456");
        assertEquals("LSVAB2BJ0EN123456", frame.getText().toString());
    }
}
