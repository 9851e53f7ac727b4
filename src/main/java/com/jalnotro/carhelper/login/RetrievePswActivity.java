/*
 * First step of password recovery: the user enters a phone number, requests an SMS code, then
 * submits the code. A code request first checks the number with the server; on success it starts a
 * countdown thread that broadcasts under the "timeCountDownRetrievePsw" action. The receiver
 * registered in onCreate forwards each tick to a CountdownHandler built around the code button.
 * Submitting verifies the phone and code, then opens RetrievePswSecondActivity with the mobile and
 * type 1 and finishes. onDestroy unregisters the receiver and interrupts the countdown thread if
 * one was started.
 */
package com.jalnotro.carhelper.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.api.ApiCallback;
import com.jalnotro.carhelper.api.CarHelperApi;
import com.jalnotro.carhelper.api.ResponseCallback;
import com.jalnotro.carhelper.base.BaseActivity;
import com.jalnotro.carhelper.bean.BaseResp;
import com.jalnotro.carhelper.util.CountdownHandler;
import com.jalnotro.carhelper.util.CountdownTimer;
import com.jalnotro.carhelper.util.TextFormatter;
import com.jalnotro.carhelper.util.ToastUtil;
import com.jalnotro.carhelper.view.EditTextWithClearBtn;

/**
 * 找回密码第一步：手机号和短信验证码，校验通过后设置新密码
 */
public class RetrievePswActivity extends BaseActivity implements View.OnClickListener {
    EditTextWithClearBtn etPhone;
    EditText etDynamicCode;
    Button btnDynamicCode;
    Handler timerHandler;
    BroadcastReceiver timeReceiver;
    Thread countDownThread;

    /**
     * Returns the trimmed number, or null after a toast when it is empty or fails
     * TextFormatter.isPhoneNumber. Both callers stop on null.
     */
    private String readPhone() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !TextFormatter.isPhoneNumber(phone)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return null;
        }
        return phone;
    }

    private void requestDynamicCode() {
        String phone = readPhone();
        if (phone == null) {
            return;
        }
        // The countdown starts only in onSuccess, after the server has accepted the number.
        CarHelperApi.checkMobile(phone, new ResponseCallback<BaseResp>(BaseResp.class, this) {
            @Override
            public void onSuccess(BaseResp baseResp) {
                // The reference is kept so that onDestroy can interrupt the thread.
                countDownThread = CountdownTimer.startCountdown(RetrievePswActivity.this, "timeCountDownRetrievePsw");
            }
        });
    }

    private void submitCode() {
        final String phone = readPhone();
        if (phone == null) {
            return;
        }
        // Only emptiness is checked here; whether the code is correct is left to verifyMobile.
        String code = etDynamicCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(this, getString(R.string.hint_dynamic_code));
            return;
        }
        CarHelperApi.verifyMobile(phone, code, new ApiCallback<BaseResp>(BaseResp.class, this) {
            @Override
            public void onSuccess(BaseResp baseResp) {
                Intent intent = new Intent(RetrievePswActivity.this, RetrievePswSecondActivity.class);
                intent.putExtra("mobile", phone);
                // Type 1 tells the second step that this is recovery, which selects the recovery
                // title there.
                intent.putExtra("type", 1);
                startActivity(intent);
                // Finishing removes this step from the back stack, so pressing back on the second
                // step does not return here.
                finish();
            }
        });
        // The waiting dialog is shown right after the request is issued, without waiting for its
        // reply.
        showWaitingDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dynamic_code:
                requestDynamicCode();
                break;
            case R.id.btn_next:
                submitCode();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_psw);
        initToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.title_retrieve_psw);
        etPhone = (EditTextWithClearBtn) findViewById(R.id.et_phone_num);
        etDynamicCode = (EditText) findViewById(R.id.et_dynamic_code);
        btnDynamicCode = (Button) findViewById(R.id.btn_dynamic_code);
        btnDynamicCode.setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
        // The handler receives each tick as message what 1, with the remaining time in arg1.
        timerHandler = new CountdownHandler(this, btnDynamicCode);
        timeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // If the broadcast lacks newTime, 0 is sent.
                timerHandler.obtainMessage(1, intent.getIntExtra("newTime", 0), 0).sendToTarget();
            }
        };
        // This action must match the name passed to CountdownTimer.startCountdown, or no ticks
        // arrive.
        registerReceiver(timeReceiver, new IntentFilter("timeCountDownRetrievePsw"));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(timeReceiver);
        // The thread is null when no code was ever requested successfully.
        if (countDownThread != null) {
            countDownThread.interrupt();
        }
        super.onDestroy();
    }
}
