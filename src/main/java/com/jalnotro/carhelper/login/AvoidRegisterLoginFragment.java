/*
 * Logs a user in with a phone number and a one-time code, without registering first. The user asks
 * for an SMS code or a voice code. The SMS path checks the number's format, calls checkMobile, and
 * on success starts a countdown thread under the action name timeCountDownNoPswLogin. A receiver
 * registered in onCreateView filters on that same name and passes each newTime value to
 * CountdownHandler, which drives btnDynamicCode. Submitting calls verifyCode; on success the user
 * info is stored in App, AccountHelper syncs cars and navigates, and the countdown thread is
 * interrupted.
 */
package com.jalnotro.carhelper.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.api.ApiCallback;
import com.jalnotro.carhelper.api.CarHelperApi;
import com.jalnotro.carhelper.api.ErrorMessages;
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

/**
 * 免注册登录
 */
public class AvoidRegisterLoginFragment extends Fragment implements View.OnClickListener {

    @InjectView(R.id.et_login_name)
    EditTextWithClearBtn etLoginName;
    @InjectView(R.id.et_dynamic_code)
    EditText etDynameicCode;
    @InjectView(R.id.btn_dynamic_code)
    Button btnDynamicCode;
    @InjectView(R.id.login)
    Button btnLogin;
    @InjectView(R.id.tv_setColor)
    TextView tv_setColor;
    @InjectView(R.id.tv_voice_code)
    TextView tv_voice_code;
    /**
     * Created and registered on the host activity in onCreateView and unregistered in
     * onDestroyView, so it lives exactly as long as the fragment's view.
     */
    BroadcastReceiver timeCountDownReceiver;
    Handler countDownHandler;
    /**
     * Returned by CountdownTimer.startCountdown after checkMobile succeeds; it stays null until a
     * code is requested, and the login success path interrupts it.
     */
    Thread countDownThread;

    /**
     * Lets a number be set before the view exists; onCreateView copies it into the login field.
     */
    private String phoneNumber;

    public static AvoidRegisterLoginFragment newInstance() {
        return new AvoidRegisterLoginFragment();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Puts focus back on the phone field each time the fragment switches from hidden to shown.
        if (!hidden) {
            etLoginName.getEt().requestFocus();
        }
    }

    private void loginWithCode(String loginName, String loginCode) {

        // Starts from the default error table and adds text for server code "14", so that code is
        // shown as a wrong-verification-code message.
        ErrorMessages errorMessages = ErrorMessages.createDefault();
        errorMessages.putMessage("14", "验证码错误");

        CarHelperApi.verifyCode(loginName, loginCode, new ApiCallback<UserBriefInfo>(UserBriefInfo.class, getActivity(), errorMessages) {
            @Override
            public void onSuccess(UserBriefInfo resp) {
                App.getInstance().setUserBriefInfo(resp);
                Log.d("jdoe", "success");
                // Both this call and showWaitingDialog below cast the host to BaseActivity, so the
                // fragment only works inside such an activity; any other host throws
                // ClassCastException.
                AccountHelper.syncCarsAndNavigate(resp.getAccountId(), (BaseActivity) getActivity(), getActivity().getIntent());
                // Stops the countdown so the button stops updating after login; the field is null
                // if no code was requested.
                if (countDownThread != null) {
                    countDownThread.interrupt();
                }
            }
        });
        ((BaseActivity) getActivity()).showWaitingDialog();
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        // Before onCreateView the view field is null, so only the stored value changes and
        // onCreateView applies it later.
        if (etLoginName != null) {
            etLoginName.setText(phoneNumber);
        }
    }

    public EditTextWithClearBtn getLoginNameView() {
        return etLoginName;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_dynamic_code:
                sendDynamicCode();
                break;

            case R.id.tv_voice_code:
                sendVoiceCode();
                break;

            case R.id.login:
                submitLogin();
                break;
        }
    }

    private void sendVoiceCode() {
        // This path checks only that the field is not empty, without trimming and without the
        // isPhoneNumber check that the SMS path uses.
        if (!TextUtils.isEmpty(etLoginName.getEt().getText().toString()))
            AccountHelper.submitRequest(etLoginName.getEt().getText().toString(), getActivity());
        else {
            Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendDynamicCode() {
        // Surrounding spaces are trimmed before validation, so a number typed with a trailing
        // space still passes the format check.
        String mobileNumber = etLoginName.getText().toString().trim();
        if (TextUtils.isEmpty(mobileNumber) || !TextFormatter.isPhoneNumber(mobileNumber)) {
            Toast.makeText(getActivity(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        CarHelperApi.checkMobile(mobileNumber, new ResponseCallback<BaseResp>(BaseResp.class, getActivity()) {
            @Override
            public void onSuccess(BaseResp resp) {
                // The action name must equal the one registerCountDownReceiver filters on,
                // otherwise no tick ever reaches the button.
                countDownThread = CountdownTimer.startCountdown(getActivity(), "timeCountDownNoPswLogin");
            }
        });
    }

    private void registerCountDownReceiver() {
        timeCountDownReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each broadcast becomes a what=1 message whose arg1 is the newTime extra, or 0 if
                // the extra is missing. The handler, created on the main thread in onCreateView,
                // handles the message there.
                if ("timeCountDownNoPswLogin".equals(intent.getAction())) {
                    if (countDownHandler != null) {
                        Message countDownMessage = new Message();
                        countDownMessage.what = 1;
                        countDownMessage.arg1 = intent.getIntExtra("newTime", 0);
                        countDownHandler.sendMessage(countDownMessage);
                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter("timeCountDownNoPswLogin");
        getActivity().registerReceiver(timeCountDownReceiver, intentFilter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_avoid_register_login, container, false);
        // Injection must come before every use of the annotated fields below, because they are
        // null until it runs.
        ButterKnife.inject(this, view);
        tv_setColor.setTextColor(getResources().getColor(android.R.color.darker_gray));
        // Applies any number passed to setPhoneNumber before the view existed.
        etLoginName.getEt().setText(phoneNumber);
        btnLogin.setOnClickListener(this);
        btnDynamicCode.setOnClickListener(this);
        tv_voice_code.setOnClickListener(this);
        // The handler has to exist before the receiver is registered, so the receiver's null check
        // passes from the first broadcast.
        countDownHandler = new CountdownHandler(getActivity(), btnDynamicCode);
        registerCountDownReceiver();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with registerReceiver in onCreateView; if the view is created again, a fresh
        // receiver is registered.
        getActivity().unregisterReceiver(timeCountDownReceiver);
        super.onDestroyView();
    }

    private void submitLogin() {
        String loginName = etLoginName.getText().toString().trim();
        // Uses the same trim and format check as sendDynamicCode, so a login request never carries
        // a badly formatted number.
        if (TextUtils.isEmpty(loginName) || !TextFormatter.isPhoneNumber(loginName)) {
            Toast.makeText(getActivity(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        String loginCode = etDynameicCode.getText().toString().trim();
        // An empty code stops the request and shows the hint_dynamic_code string as a toast.
        if (TextUtils.isEmpty(loginCode)) {
            ToastUtil.showToast(getActivity(), getString(R.string.hint_dynamic_code));
            return;
        }
        loginWithCode(loginName, loginCode);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
