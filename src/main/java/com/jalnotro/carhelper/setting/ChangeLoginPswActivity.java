/*
 * Checks the old and new password fields on a confirm tap and sends the change for the logged-in
 * user's mobile number. On success the saved auto-login password is replaced with the new one and
 * the screen closes. The three input fields are looked up in onCreate and must be set before any
 * tap reaches onClick.
 */
package com.jalnotro.carhelper.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.api.ApiCallback;
import com.jalnotro.carhelper.api.CarHelperApi;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.base.BaseActivity;
import com.jalnotro.carhelper.bean.BaseResp;
import com.jalnotro.carhelper.login.RetrievePswSecondActivity;
import com.jalnotro.carhelper.util.AccountHelper;
import com.jalnotro.carhelper.util.ToastUtil;
import com.jalnotro.carhelper.view.EditTextWithClearBtn;

/**
 * 修改登录密码：原密码和新密码
 */
public class ChangeLoginPswActivity extends BaseActivity implements View.OnClickListener {
    EditTextWithClearBtn etOldPsw;
    EditTextWithClearBtn etPsw;
    EditTextWithClearBtn etPswConfirm;

    @Override
    public void onClick(View v) {
        // The old password is sent as typed, without trimming; only an empty field stops here.
        String oldPwd = etOldPsw.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.show(this, getString(R.string.hint_old_psw));
            return;
        }
        // A null result stops the submit before any request is made.
        final String pwd = RetrievePswSecondActivity.checkNewPassword(this, etPsw, etPswConfirm);
        if (pwd == null) {
            return;
        }
        // The mobile number of the user in session identifies the account to change.
        final String mobile = App.getInstance().getUserBriefInfo().getMobile();
        CarHelperApi.changePassword(mobile, oldPwd, pwd, new ApiCallback<BaseResp>(BaseResp.class, this) {
            @Override
            public void onSuccess(BaseResp baseResp) {
                // 自动登录用保存的密码，改为新密码
                AccountHelper.saveEncoded(mobile, pwd);
                ToastUtil.show(ChangeLoginPswActivity.this, "密码修改成功");
                finish();
            }
        });
        showWaitingDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_login_psw);
        initToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.title_change_psw);
        etOldPsw = (EditTextWithClearBtn) findViewById(R.id.et_old_psw);
        etPsw = (EditTextWithClearBtn) findViewById(R.id.et_new_psw);
        etPswConfirm = (EditTextWithClearBtn) findViewById(R.id.et_new_psw_confirm);
        // Only the confirm button leads to onClick, so the handler does not check which view was
        // tapped.
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }
}
