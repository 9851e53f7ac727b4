/*
 * Provides the phone-and-password login form shown inside LoginActivity. A tap on the login button
 * runs validateAndLogin. If the input passes, requestLogin calls CarHelperApi.login and shows a
 * waiting dialog. On success the user info is stored app-wide, the credentials are saved through
 * AccountHelper, and navigation is handed to AccountHelper along with the activity's intent.
 * restoreInput caches text so that onCreateView can reapply it whenever the view is rebuilt.
 */
package com.jalnotro.carhelper.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.api.ApiCallback;
import com.jalnotro.carhelper.api.CarHelperApi;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.base.BaseActivity;
import com.jalnotro.carhelper.bean.UserBriefInfo;
import com.jalnotro.carhelper.util.AccountHelper;
import com.jalnotro.carhelper.util.TextFormatter;
import com.jalnotro.carhelper.util.ToastUtil;
import com.jalnotro.carhelper.view.EditTextWithClearBtn;

public class NormalLoginFragment extends Fragment implements View.OnClickListener {

    @InjectView(R.id.et_login_name)
    EditTextWithClearBtn etLoginName;

    @InjectView(R.id.password)
    EditTextWithClearBtn etPsw;

    @InjectView(R.id.login)
    Button btnLogin;
    /**
     * Text cached by restoreInput. onCreateView copies it into the fields, which covers a restore
     * that happens before the views exist.
     */
    private String loginName;
    private String password;

    public static NormalLoginFragment newInstance() {
        NormalLoginFragment fragment = new NormalLoginFragment();

        return fragment;
    }

    /**
     * The callback calls getActivity() only when the response arrives, so it relies on the
     * fragment still being attached then. Both the callback and the dialog call cast the host to
     * BaseActivity.
     */
    private void requestLogin(final String login, final String pwd) {
        CarHelperApi.login(login, pwd, new ApiCallback<UserBriefInfo>(UserBriefInfo.class, getActivity()) {


            @Override
            public void onSuccess(UserBriefInfo info) {
                App.getInstance().setUserBriefInfo(info);
                Log.d("fei", "success");

                AccountHelper.saveEncoded(login, pwd);
                AccountHelper.syncCarsAndNavigate(info.getAccountId(), (BaseActivity) getActivity(), getActivity().getIntent());
            }
        });

        ((BaseActivity) getActivity()).showWaitingDialog();
    }


    private void bindListeners() {
        btnLogin.setOnClickListener(this);
    }

    /**
     * Checks run in order: phone format, then a password length of 6 to 18 inclusive, then spaces.
     * For example, "abc 12" has 6 characters and passes the length check, but it is rejected for
     * its space and the password field is cleared. The name is trimmed but the password is not, so
     * a leading or trailing space also counts as a space.
     */
    private void validateAndLogin() {
        String loginName = etLoginName.getText().toString().trim();
        if (TextUtils.isEmpty(loginName) || !TextFormatter.isPhoneNumber(loginName)) {
            Toast.makeText(getActivity(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        String psw = etPsw.getText().toString();
        if (TextUtils.isEmpty(psw) || psw.length() < 6 || psw.length() > 18) {
            ToastUtil.show(getActivity(), getString(R.string.hint_login_psw));
            return;
        }

        if (psw.contains(" ")) {
            etPsw.setText("");
            ToastUtil.show(getActivity(), "密码中不能含有空格");
            return;
        }
        requestLogin(loginName, psw);
    }

    /**
     * LoginActivity calls this while restoring state. The null checks cover a call made before
     * onCreateView has injected the views; in that case only the cached fields carry the text.
     */
    public void restoreInput(String name, String pwd) {
        loginName = name;
        password = pwd;
        if (etLoginName != null) {
            etLoginName.setText(loginName);
        }

        if (etPsw != null) {
            etPsw.setText(password);
        }
    }

    public EditTextWithClearBtn getLoginNameEdit() {
        return etLoginName;
    }

    public EditTextWithClearBtn getPswEdit() {
        return etPsw;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                validateAndLogin();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_normal_login, container, false);
        ButterKnife.inject(this, view);
        // Reapplies the cached text every time the view is created. Before any restore, both
        // values are null.
        etLoginName.getEt().setText(loginName);
        etPsw.getEt().setText(password);
        bindListeners();
        return view;
    }

}
