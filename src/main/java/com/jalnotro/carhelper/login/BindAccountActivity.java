/*
 * Links a QQ, WeChat or Weibo identity, chosen by the bindType extra (1, 2 or 3), to a phone
 * account. onCreate reads the extras, registers the countdown receiver and asks the matching
 * helper for the user's nickname, which arrives through the PhoneCallback methods. The user then
 * requests an SMS or voice code. Submitting calls verifyMobile, and only a success there leads to
 * thirdPartRegister with the phone, bindUUID and nickname. A successful register stores the user
 * info, saves the account data, syncs cars, navigates with the launch intent, and interrupts the
 * countdown thread.
 */
package com.jalnotro.carhelper.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.api.ApiCallback;
import com.jalnotro.carhelper.api.CarHelperApi;
import com.jalnotro.carhelper.api.ResponseCallback;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.base.BaseActivity;
import com.jalnotro.carhelper.bean.BaseResp;
import com.jalnotro.carhelper.bean.ThirdPartRegister;
import com.jalnotro.carhelper.bean.UserBriefInfo;
import com.jalnotro.carhelper.util.AccountHelper;
import com.jalnotro.carhelper.util.CountdownHandler;
import com.jalnotro.carhelper.util.CountdownTimer;
import com.jalnotro.carhelper.util.QQHelper;
import com.jalnotro.carhelper.util.TextFormatter;
import com.jalnotro.carhelper.util.ToastUtil;
import com.jalnotro.carhelper.util.WeiboShareHelper;
import com.jalnotro.carhelper.util.WxHelper;
import com.jalnotro.carhelper.view.EditTextWithClearBtn;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

/**
 * 已经有账号 关联账号
 */
public class BindAccountActivity extends BaseActivity implements View.OnClickListener, PhoneCallback {

    /**
     * Stays -1 when the extra is missing; only the values 1, 2 and 3 lead to any action in
     * bindThirdPartAccount, onBackPressed and bindThirdPart.
     */
    int                   bindType = -1;
    /**
     * Kept from readIntentExtras so that navigation after a successful bind gets the intent that
     * started this activity.
     */
    Intent                launchIntent;
    @InjectView(R.id.et_dynamic_code)
    EditText              etDynameicCode;
    @InjectView(R.id.btn_dynamic_code)
    Button                btnDynamicCode;
    @InjectView(R.id.et_phone_num)
    EditTextWithClearBtn  etPhone;
    @InjectView(R.id.btn_next)
    Button                btnNext;
    /**
     * Third-party identifier from the bindUUID extra. It goes into the qq, wx or wb field of the
     * register request and is passed to AccountHelper.saveData.
     */
    String                bindUUID;
    BroadcastReceiver     timeCountDownReceiver;
    Handler               countDownHandler;
    Thread                countDownThread;
    @InjectView(R.id.tv_setColor)
    TextView              tv_setColor;
    @InjectView(R.id.tv_voice_code)
    TextView              tv_voice_code;
    public String         loginType;
    /**
     * Set by onNickNameReceived and sent as the nickname for the selected platform. It stays null if
     * that callback has not arrived before binding.
     */
    private String        nickName;

    @Override
    public void onNickNameReceived(String nickName) {
        this.nickName = nickName;
        // Closes the waiting dialog that bindThirdPartAccount shows while fetching the Weibo name;
        // onTimeout closes it as well and leaves nickName unchanged.
        dismissWaitingDialog();
    }

    @Override
    public void onTimeout() {
        dismissWaitingDialog();
    }

    @Override
    public void onBackPressed() {
        // Weibo logout reports back asynchronously, so finish runs from either listener callback;
        // for QQ and WeChat, finish follows the logout call at once.
        if (bindType == 3) {
            WeiboShareHelper.logoutWeibo(this, new RequestListener() {
                @Override
                public void onComplete(String response) {
                    finish();
                }

                @Override
                public void onWeiboException(WeiboException e) {
                    finish();
                }
            });
        }
        if (bindType == 1) {
            QQHelper.logoutQQ(this);
            finish();
        }
        if (bindType == 2) {
            WxHelper.logoutWx(this);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_dynamic_code:
                sendDynamicCode();
                break;

            case R.id.tv_voice_code:
                sendVoiceCode();
                break;

            case R.id.btn_next:
                submitBind();
                break;
        }
    }

    private void submitBind() {
        String phone = etPhone.getText().toString().trim();
        // Trims the input and checks both emptiness and phone format, the same check used before
        // requesting a code.
        if (TextUtils.isEmpty(phone) || !TextFormatter.isPhoneNumber(phone)) {
            Toast.makeText(BindAccountActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        String code = etDynameicCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(this, getString(R.string.hint_dynamic_code));
            return;
        }
        bindPhone(phone, code);
    }

    private void bindPhone(final String phone, String code) {
        // Binding takes two server calls: the code is verified first, and bindThirdPart runs only
        // from this success callback, so an unverified number never reaches thirdPartRegister.
        CarHelperApi.verifyMobile(phone, code, new ApiCallback<BaseResp>(BaseResp.class, BindAccountActivity.this) {
            @Override
            public void onSuccess(BaseResp baseResp) {
                bindThirdPart(phone);
            }
        });
        showWaitingDialog();
    }

    final void bindThirdPart(final String phone) {
        ThirdPartRegister register = new ThirdPartRegister();
        register.setMobile(phone);
        // Fills the platform id and nickname for bindType 1 (QQ), 2 (WeChat) or 3 (Weibo); any
        // other value sends a request that carries only the mobile.
        switch (bindType) {
            case 1:
                register.setQq(bindUUID);
                register.setQqNickName(nickName);
                break;
            case 2:
                register.setWx(bindUUID);
                register.setWxNickName(nickName);
                break;
            case 3:
                register.setWb(bindUUID);
                register.setWbNickName(nickName);
                break;
        }
        CarHelperApi.thirdPartRegister(register, new ApiCallback<UserBriefInfo>(UserBriefInfo.class, BindAccountActivity.this) {
            @Override
            public void onSuccess(UserBriefInfo resp) {
                App.getInstance().setUserBriefInfo(resp);
                Log.d("jdoe", "success");
                // The account data is saved before syncCarsAndNavigate is called, so navigation
                // starts after the phone, id and type are stored.
                AccountHelper.saveData(phone, bindUUID, bindType);
                AccountHelper.syncCarsAndNavigate(resp.getAccountId(), BindAccountActivity.this, launchIntent);
                if (countDownThread != null) {
                    countDownThread.interrupt();
                }
            }
        });
    }

    private void sendDynamicCode() {
        String mobileNumber = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mobileNumber) || !TextFormatter.isPhoneNumber(mobileNumber)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        CarHelperApi.checkMobile(mobileNumber, new ResponseCallback<BaseResp>(BaseResp.class, this) {
            @Override
            public void onSuccess(BaseResp resp) {
                // The action name must equal the one registerCountDownReceiver filters on,
                // otherwise no tick ever reaches the button.
                countDownThread = CountdownTimer.startCountdown(BindAccountActivity.this, "timeCountDownBindThirdPart");
            }
        });
    }

    private void registerCountDownReceiver() {
        timeCountDownReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each broadcast becomes a what=1 message whose arg1 is the newTime extra, or 0 if
                // the extra is missing; countDownHandler is already set in onCreate before this
                // registration.
                if ("timeCountDownBindThirdPart".equals(intent.getAction())) {
                    if (countDownHandler != null) {
                        Message countDownMessage = new Message();
                        countDownMessage.what = 1;
                        countDownMessage.arg1 = intent.getIntExtra("newTime", 0);
                        countDownHandler.sendMessage(countDownMessage);
                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter("timeCountDownBindThirdPart");
        // Registered on this activity and removed in onDestroy.
        registerReceiver(timeCountDownReceiver, intentFilter);
    }

    private void readIntentExtras() {
        launchIntent = getIntent();
        if (launchIntent != null) {
            // Missing extras leave bindType at -1 and bindUUID and loginType null.
            bindType = launchIntent.getIntExtra("bindType", -1);
            bindUUID = launchIntent.getStringExtra("bindUUID");
            loginType = launchIntent.getStringExtra("type");
        }
    }

    private void bindThirdPartAccount() {
        // Each helper gets this activity as the PhoneCallback for the nickname or the timeout;
        // only the Weibo branch shows a waiting dialog.
        if (bindType == 3) {
            WeiboShareHelper.fetchWeiboUserName(this, this);
            showWaitingDialog();
        }
        if (bindType == 2) {
            WxHelper.fetchWxUserInfo(this, this);
        }
        if (bindType == 1) {
            QQHelper.fetchQQUserInfo(this, this);
        }
    }

    private void sendVoiceCode() {
        // This path checks only that the field is not empty, without trimming and without the
        // isPhoneNumber check that the SMS path uses.
        if (!TextUtils.isEmpty(etPhone.getEt().getText().toString()))
            AccountHelper.submitRequest(etPhone.getEt().getText().toString(), this);
        else {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account);
        initToolbar();
        // Injection runs after setContentView, because the views are looked up in the layout that
        // was just set.
        ButterKnife.inject(this);
        tv_setColor.setTextColor(getResources().getColor(android.R.color.darker_gray));
        btnDynamicCode.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        tv_voice_code.setOnClickListener(this);
        countDownHandler = new CountdownHandler(this, btnDynamicCode);
        registerCountDownReceiver();
        // Must run before bindThirdPartAccount, which branches on bindType; with bindType still
        // -1, no nickname would be fetched.
        readIntentExtras();
        bindThirdPartAccount();
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerCountDownReceiver in onCreate.
        unregisterReceiver(timeCountDownReceiver);
        super.onDestroy();
    }

}
