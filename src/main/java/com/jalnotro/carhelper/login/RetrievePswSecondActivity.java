/*
 * Sets a new password for the mobile number passed in the intent. This is either the second step
 * of recovery (type 1, also the default) or the account-settings flow that gives a password-less
 * account one (type 2). The static checkNewPassword validates both fields, taking its context and
 * fields as arguments. onClick sends a valid password to resetPassword; on success, a type 2 run
 * marks the cached user info as having a password, then the screen closes.
 */
package com.jalnotro.carhelper.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.api.ApiCallback;
import com.jalnotro.carhelper.api.CarHelperApi;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.base.BaseActivity;
import com.jalnotro.carhelper.bean.BaseResp;
import com.jalnotro.carhelper.bean.UserBriefInfo;
import com.jalnotro.carhelper.util.ToastUtil;
import com.jalnotro.carhelper.view.EditTextWithClearBtn;

/**
 * 设置新密码：找回密码的第二步（type 1），或无密码账户在账户设置里设置密码（type 2）
 */
public class RetrievePswSecondActivity extends BaseActivity implements View.OnClickListener {
    EditTextWithClearBtn etPsw;
    EditTextWithClearBtn etPswConfirm;
    String mobile;
    int type;

    /**
     * 新密码 6-18 位、不含空格、两次输入一致；不合格时提示并返回 null
     */
    public static String checkNewPassword(Context context, EditTextWithClearBtn etPsw, EditTextWithClearBtn etPswConfirm) {
        // The input is not trimmed, so leading or trailing spaces count toward the length and are
        // then rejected by the space check.
        String pwd = etPsw.getText().toString();
        // Length counts chars: a 5-char or a 19-char entry fails, while 6 to 18 chars pass.
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || pwd.length() > 18) {
            ToastUtil.show(context, context.getString(R.string.hint_login_psw));
            return null;
        }
        if (pwd.contains(" ")) {
            // Only the first field is cleared; the confirm field keeps its text.
            etPsw.setText("");
            ToastUtil.show(context, "密码中不能含有空格");
            return null;
        }
        String pswConfirm = etPswConfirm.getText().toString();
        if (TextUtils.isEmpty(pswConfirm)) {
            ToastUtil.show(context, context.getString(R.string.hint_login_psw_confirm));
            return null;
        }
        // The comparison is exact and case-sensitive, e.g. "Abc123" versus "abc123" fails.
        if (!pswConfirm.equals(pwd)) {
            ToastUtil.show(context, context.getString(R.string.hint_psw_confirm_fail));
            return null;
        }
        return pwd;
    }

    @Override
    public void onClick(View v) {
        String pwd = checkNewPassword(this, etPsw, etPswConfirm);
        if (pwd == null) {
            return;
        }
        CarHelperApi.resetPassword(mobile, pwd, new ApiCallback<BaseResp>(BaseResp.class, this) {
            @Override
            public void onSuccess(BaseResp baseResp) {
                // Only type 2 sets the cached pwdType to HAVE_PSW; recovery leaves the cached user
                // info unchanged.
                if (type == 2) {
                    App.getInstance().getUserBriefInfo().setPwdType(UserBriefInfo.HAVE_PSW);
                }
                ToastUtil.show(RetrievePswSecondActivity.this, "密码设置成功");
                finish();
            }
        });
        showWaitingDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_psw_second);
        initToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // This is null if the caller omitted it; it is passed to resetPassword unchanged.
        mobile = getIntent().getStringExtra("mobile");
        // A missing type falls back to 1, the recovery flow.
        type = getIntent().getIntExtra("type", 1);
        setTitle(type == 2 ? R.string.title_set_psw : R.string.title_retrieve_psw);
        etPsw = (EditTextWithClearBtn) findViewById(R.id.et_new_psw);
        etPswConfirm = (EditTextWithClearBtn) findViewById(R.id.et_new_psw_confirm);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }
}
