/*
 * Registers an account by phone number. requestDynamicCode checks the number with the server and,
 * on success, starts a countdown thread tagged with the action string the registered receiver
 * listens for. The receiver forwards each broadcast time value to a handler bound to the code
 * button. submitRegistration validates the form, then chains two calls: verifyMobile with the
 * entered code, and on success register. A successful register stores the user, saves the
 * credentials, navigates through AccountHelper and interrupts the countdown thread. The receiver
 * is registered in onCreate and unregistered in onDestroy.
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
import com.jalnotro.carhelper.bean.UserBriefInfo;
import com.jalnotro.carhelper.util.AccountHelper;
import com.jalnotro.carhelper.util.CountdownHandler;
import com.jalnotro.carhelper.util.CountdownTimer;
import com.jalnotro.carhelper.util.TextFormatter;
import com.jalnotro.carhelper.util.ToastUtil;
import com.jalnotro.carhelper.view.EditTextWithClearBtn;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.et_register_name)
    EditTextWithClearBtn etName;
    @InjectView(R.id.et_register_psw)
    EditTextWithClearBtn etPsw;
    @InjectView(R.id.et_register_psw_confirm)
    EditTextWithClearBtn etPswConfirm;
    @InjectView(R.id.et_dynamic_code)
    EditText etDynameicCode;
    @InjectView(R.id.btn_dynamic_code)
    Button btnDynamicCode;
    @InjectView(R.id.btn_confirm)
    Button btnConfirm;
    @InjectView(R.id.tv_setColor)
    TextView tv_setColor;
    @InjectView(R.id.tv_voice_code)
    TextView tv_voice_code;
    /**
     * Receives what=1 messages carrying the broadcast time value in arg1. It is created in
     * onCreate before the receiver is registered.
     */
    Handler timerHandler;
    BroadcastReceiver timeReceiver;
    /**
     * Set only when a code request succeeds, so it stays null if no code was requested; that is
     * why loginAfterRegister checks it before interrupting.
     */
    Thread countDownThread;
    /**
     * Last step of the chain, reached only after verifyMobile succeeds. Its post-login work
     * matches NormalLoginFragment.requestLogin, except that it passes null where the login form
     * passes the incoming intent.
     */
    private void loginAfterRegister(final String login, final String pwd) {
        CarHelperApi.register(login, pwd, new ApiCallback<UserBriefInfo>(UserBriefInfo.class,this) {
            @Override
            public void onSuccess(UserBriefInfo info) {
                App.getInstance().setUserBriefInfo(info);
                Log.d("fei","success");
                AccountHelper.saveEncoded(login, pwd);
                AccountHelper.syncCarsAndNavigate(info.getAccountId(), RegisterActivity.this,null);
                if(countDownThread!=null){
                    countDownThread.interrupt();
                }
            }
        });

        showWaitingDialog();
    }
    /**
     * Registration is gated on the code: register is never called unless verifyMobile reports
     * success for this number and code.
     */
    private void submitRegister(final String login, String code, final String pwd) {
        CarHelperApi.verifyMobile(login, code, new ApiCallback<BaseResp>(BaseResp.class, this) {
            @Override
            public void onSuccess(BaseResp baseResp) {
                loginAfterRegister(login, pwd);
            }
        });

        showWaitingDialog();
    }
    private void registerTimeReceiver(){
        timeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Forwards only the countdown action, and only once a handler exists. A broadcast
                // without the newTime extra yields 0.
                if("timeCountDown".equals(action)&&timerHandler!=null)
                {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = intent.getIntExtra("newTime",0);
                    timerHandler.sendMessage(msg);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter("timeCountDown");
        registerReceiver(timeReceiver, intentFilter);
    }
    /**
     * Unlike the other two actions, this checks only that the name is non-empty, not its phone
     * format, and passes the untrimmed text.
     */
    private void requestVoiceCode() {
        if(!TextUtils.isEmpty(etName.getEt().getText().toString()))
            AccountHelper.submitRequest(etName.getEt().getText().toString(),this);
        else{
            Toast.makeText(RegisterActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
    }
    /**
     * Checks run in order and stop at the first failure: phone format, password length of 6 to 18,
     * no spaces, confirmation present, confirmation equal, code present. For example, password
     * "abcdef" with confirmation "abcdeg" stops at the equality check with the confirm-fail hint.
     */
    private void submitRegistration() {
        String login = etName.getText().toString().trim();
        if(TextUtils.isEmpty(login) || !TextFormatter.isPhoneNumber(login)) {
            Toast.makeText(RegisterActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        String pwd = etPsw.getText().toString();
        if(TextUtils.isEmpty(pwd) || pwd.length() < 6 || pwd.length() > 18) {
            ToastUtil.show(this, getString(R.string.hint_login_psw));
            return;
        }
        if (pwd.contains(" ")) {
            etPsw.setText("");
            ToastUtil.show(this, "密码中不能含有空格");
            return;
        }
        // The confirmation is compared to the untrimmed password, so any difference in spacing
        // also fails the equality check.
        String pswConfirm = etPswConfirm.getText().toString();
        if(TextUtils.isEmpty(pswConfirm)) {
            ToastUtil.show(this, getString(R.string.hint_login_psw_confirm));
            return;
        }
        if(!pswConfirm.equals(pwd)) {
            ToastUtil.show(this, getString(R.string.hint_psw_confirm_fail));
            return;
        }

        String dynamicCode = etDynameicCode.getText().toString().trim();
        if(TextUtils.isEmpty(dynamicCode)) {
            ToastUtil.show(this, getString(R.string.hint_dynamic_code));
            return;
        }

        submitRegister(login, dynamicCode, pwd);
    }

    /**
     * The countdown starts only after a successful checkMobile response, not when the button is
     * tapped.
     */
    private void requestDynamicCode() {
        String login = etName.getText().toString().trim();
        if(TextUtils.isEmpty(login) || !TextFormatter.isPhoneNumber(login)) {
            Toast.makeText(RegisterActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        CarHelperApi.checkMobile(login, new ResponseCallback<BaseResp>(BaseResp.class, this) {
            @Override
            public void onSuccess(BaseResp baseResp) {
                // The returned thread is kept so that a later successful registration can
                // interrupt it.
                countDownThread = CountdownTimer.startCountdown(RegisterActivity.this,"timeCountDown");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dynamic_code:
                requestDynamicCode();
                break;
            case R.id.btn_confirm:
                submitRegistration();
                break;
            case R.id.tv_voice_code:
                requestVoiceCode();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Injection follows setContentView because lookups search this layout; the listener and
        // handler setup below then need the injected views.
        ButterKnife.inject(this);
        tv_setColor.setTextColor(getResources().getColor(android.R.color.darker_gray));
        btnDynamicCode.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        tv_voice_code.setOnClickListener(this);
        // The handler is built before the receiver is registered, so the first forwarded broadcast
        // already has somewhere to go.
        timerHandler = new CountdownHandler(this,btnDynamicCode);
        registerTimeReceiver();
    }
    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate. After this, countdown broadcasts no
        // longer reach timerHandler.
        unregisterReceiver(timeReceiver);
        super.onDestroy();
    }
}
