/*
 * Account settings screen that shows and toggles the QQ, WeChat and Weibo bindings, opens the
 * set-password or change-password screen, and logs out. All state is read from the user brief info
 * held by App: refreshBindState copies it into the labels, and onClick then treats each label's
 * text as the binding state to decide between unbinding and binding. Each unbind asks for
 * confirmation, calls unbindThirdAccount with a type code, and clears the local name and id only
 * when the response code is "0". onCreate closes the screen when no user is logged in.
 */
package com.jalnotro.carhelper.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.api.ApiCallback;
import com.jalnotro.carhelper.api.CarHelperApi;
import com.jalnotro.carhelper.api.ResponseCallback;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.bean.BaseResp;
import com.jalnotro.carhelper.bean.UserBriefInfo;
import com.jalnotro.carhelper.bean.WxToken;
import com.jalnotro.carhelper.login.RetrievePswSecondActivity;
import com.jalnotro.carhelper.login.ToolbarBaseActivity;
import com.jalnotro.carhelper.main.MainActivity;
import com.jalnotro.carhelper.util.AccountHelper;
import com.jalnotro.carhelper.util.DialogUtil;
import com.jalnotro.carhelper.util.PrefsStore;
import com.jalnotro.carhelper.util.QQHelper;
import com.jalnotro.carhelper.util.WeiboShareHelper;
import com.jalnotro.carhelper.util.WxHelper;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class MySettingActivity extends ToolbarBaseActivity implements View.OnClickListener {
    @InjectView(R.id.btn_logout)
    Button btnLogout;

    @InjectView(R.id.ll_wb)//微博
            LinearLayout ll_wb;
    @InjectView(R.id.ll_wx)
    LinearLayout ll_wx;
    /**
     * Captured in onCreate; onResume dereferences it without a null check, and when it is null
     * onCreate has already called finish().
     */
    UserBriefInfo userInfo;

    @InjectView(R.id.ll_qq)
    LinearLayout ll_qq;

    @InjectView(R.id.ll_edit_psw)
    LinearLayout llEditPsw;
    @InjectView(R.id.ll_set_psw)
    LinearLayout llSetPsw;

    @InjectView(R.id.tv_qq_bind)
    TextView tv_qq_bind;

    @InjectView(R.id.tv_wx_bind)
    TextView tv_wx_bind;
    @InjectView(R.id.tv_wb_bind)
    TextView tv_wb_bind;
    @InjectView(R.id.tv_nick_wb)
    TextView tv_nick_wb;
    @InjectView(R.id.tv_nick_wx)
    TextView tv_nick_wx;
    @InjectView(R.id.tv_nick_qq)
    TextView tv_nick_qq;
    /**
     * These numbers match the type codes passed as strings to unbindThirdAccount: "1" for QQ, "2"
     * for Weibo and "3" for WeChat.
     */
    private final int typeQq = 1, typeWeibo = 2, typeWeixin = 3;

    /**
     * On confirmation, asks the server to unbind type "1"; the local QQ session is logged out only
     * after the server reports success.
     */
    private void unbindQq() {
        DialogUtil.showDialog(this, "解除绑定", "确定解绑QQ吗？", "解绑", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CarHelperApi.unbindThirdAccount(App.getInstance().getUserBriefInfo().getAccountId(), "1", new ResponseCallback<BaseResp>(BaseResp.class, MySettingActivity.this) {
                    @Override
                    public void onSuccess(BaseResp response) {
                        // Any code other than "0" leaves the fields and labels unchanged, so the
                        // row still reads "解绑" and can be tapped again.
                        if ("0".equals(response.getCode())) {
                            // Both the name and the id are cleared, because refreshBindState
                            // decides the label from the id alone.
                            App.getInstance().getUserBriefInfo().setQqName("");
                            App.getInstance().getUserBriefInfo().setQq("");
                            QQHelper.logoutQQ(MySettingActivity.this);
                            tv_nick_qq.setText("");
                            tv_qq_bind.setText("绑定");
                            Toast.makeText(MySettingActivity.this, "解绑成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }, "取消", null);
    }

    /**
     * Rebuilds the nicknames, the bind labels and the password row from the current user info; it
     * must run after ButterKnife.inject because every view it touches is an injected field.
     */
    private void refreshBindState() {
        tv_nick_wb.setText(App.getInstance().getUserBriefInfo().getWeiboName());
        tv_nick_wx.setText(App.getInstance().getUserBriefInfo().getWeixinName());
        tv_nick_qq.setText(App.getInstance().getUserBriefInfo().getQqName());
        // A null or empty id counts as unbound, so the label becomes "绑定" and a tap on the row
        // starts binding.
        if (TextUtils.isEmpty(App.getInstance().getUserBriefInfo().getQq())) {
            tv_qq_bind.setText("绑定");
        } else {
            tv_qq_bind.setText("解绑");
        }
        if (TextUtils.isEmpty(App.getInstance().getUserBriefInfo().getWeixin())) {
            tv_wx_bind.setText("绑定");
        } else {
            tv_wx_bind.setText("解绑");
        }
        if (TextUtils.isEmpty(App.getInstance().getUserBriefInfo().getWeibo())) {
            tv_wb_bind.setText("绑定");
        } else {
            tv_wb_bind.setText("解绑");
        }
        // The row listeners are attached here, not in onCreate; each refresh attaches the same
        // listener again, which replaces the previous one.
        ll_wb.setOnClickListener(this);
        ll_wx.setOnClickListener(this);
        ll_qq.setOnClickListener(this);

        String type = App.getInstance().getUserBriefInfo().getPwdType();
        // Only a pwdType equal to NO_PSW shows the set-password row; a null or empty pwdType falls
        // to the else branch and shows change-password.
        if (!TextUtils.isEmpty(type) && type.equals(UserBriefInfo.NO_PSW)) {
            llSetPsw.setVisibility(View.VISIBLE);
            llEditPsw.setVisibility(View.GONE);
        } else {
            llSetPsw.setVisibility(View.GONE);
            llEditPsw.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 打开设置密码
     */
    private void openSetPsw() {
        // Passes the account's mobile number and the type value 2 as extras to the password
        // screen.
        Intent intent = new Intent(this, RetrievePswSecondActivity.class);
        intent.putExtra("mobile", App.getInstance().getUserBriefInfo().getMobile());
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    /**
     * 退出当前账户
     */
    private void logout() {
        // The in-memory user is cleared before AccountHelper.logout runs, so code that checks App
        // for a user sees it as logged out from this point.
        App.getInstance().setUserBriefInfo(null);

        Log.d("dbg", "success");

        AccountHelper.logout();

        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, an existing MainActivity in the task is brought forward and every
        // activity above it, including this one, is removed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    @Override
    public void onClick(View view) {
        // Each binding row acts on its label text, so those labels must stay in step with the user
        // info; refreshBindState and the unbind callbacks keep them so.
        switch (view.getId()) {
            case R.id.ll_wb:
                if ("解绑".equals(tv_wb_bind.getText().toString()))
                    unbindWeibo();
                else bindWeibo();
                break;
            case R.id.ll_wx:
                if ("解绑".equals(tv_wx_bind.getText().toString()))
                    unbindWeixin();
                else bindWechat();
                break;
            case R.id.ll_qq:
                if ("解绑".equals(tv_qq_bind.getText().toString()))
                    unbindQq();
                else bindQq();
                break;
            case R.id.ll_edit_psw:
                Intent intent = new Intent(this, ChangeLoginPswActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_set_psw:
                openSetPsw();
                break;
            case R.id.btn_logout:
                logout();
                break;

        }

    }

    /**
     * Same flow as unbindQq with type "3": the server call comes first, and WxHelper.logoutWx runs
     * only after a "0" response.
     */
    private void unbindWeixin() {
        DialogUtil.showDialog(this, "解除绑定", "确定解绑微信吗", "解绑", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CarHelperApi.unbindThirdAccount(App.getInstance().getUserBriefInfo().getAccountId(), "3",
                        new ResponseCallback<BaseResp>(BaseResp.class, MySettingActivity.this) {
                            @Override
                            public void onSuccess(BaseResp object) {
                                if ("0".equals(object.getCode())) {
                                    App.getInstance().getUserBriefInfo().setWeixinName("");
                                    App.getInstance().getUserBriefInfo().setWeixin("");
                                    tv_nick_wx.setText("");
                                    tv_wx_bind.setText("绑定");
                                    WxHelper.logoutWx(MySettingActivity.this);
                                    Toast.makeText(MySettingActivity.this, "解绑成功", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

            }
        }, "取消", null);
    }

    /**
     * Unlike the other two unbinds, this one shows a waiting dialog, logs out of the Weibo SDK
     * first, and sends the type "2" unbind to the server only from onComplete, using ApiCallback
     * rather than ResponseCallback.
     */
    private void unbindWeibo() {
        DialogUtil.showDialog(this, "解除绑定", "确定解绑微博吗？", "解绑", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showWaitingDialog();
                WeiboShareHelper.logoutWeibo(MySettingActivity.this, new RequestListener() {
                    @Override
                    public void onComplete(String s) {
                        CarHelperApi.unbindThirdAccount(App.getInstance().getUserBriefInfo().getAccountId(),
                                "2", new ApiCallback<BaseResp>(BaseResp.class, MySettingActivity.this) {
                                    @Override
                                    public void onSuccess(BaseResp response) {
                                        if ("0".equals(response.getCode())) {
                                            App.getInstance().getUserBriefInfo().setWeiboName("");
                                            App.getInstance().getUserBriefInfo().setWeibo("");
                                            tv_nick_wb.setText("");
                                            tv_wb_bind.setText("绑定");
                                            Toast.makeText(MySettingActivity.this, "解绑成功", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                });
                    }

                    @Override
                    public void onWeiboException(WeiboException e) {
                        Toast.makeText(MySettingActivity.this, "微博服务错误", Toast.LENGTH_SHORT).show();
                        dismissWaitingDialog();
                    }
                });
            }
        }, "取消", null);
    }

    @Override
    protected int getEntryType() {
        return 2;
    }

    /**
     * Re-reads the labels from the user info each time the base activity calls this hook.
     */
    @Override
    protected void onBindFinished() {
        refreshBindState();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);

        initToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Binds the @InjectView fields; every view access below, including refreshBindState,
        // depends on this having run.
        ButterKnife.inject(this);
        userInfo = App.getInstance().getUserBriefInfo();

        // With no logged-in user the screen closes without attaching any listeners.
        if (userInfo == null) {
            finish();
        } else {
            refreshBindState();
            btnLogout.setOnClickListener(this);

            llEditPsw.setOnClickListener(this);
            llSetPsw.setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshBindState();
        // A stored WeChat token with a union id while the account still has no WeChat id triggers
        // bindWechat, so returning to this screen continues a bind that has not yet reached the
        // account.
        WxToken token = PrefsStore.getWxToken(this);
        if (token != null && !TextUtils.isEmpty(token.getUnionId()) && TextUtils.isEmpty(userInfo.getWeixin())) {
            bindWechat();
        }
    }
}
