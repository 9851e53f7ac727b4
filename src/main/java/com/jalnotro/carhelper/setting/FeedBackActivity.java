/*
 * Sends the trimmed feedback text with the current city name and, when user info is present, the
 * account id, then thanks the user and closes on success.
 */
package com.jalnotro.carhelper.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.api.ApiCallback;
import com.jalnotro.carhelper.api.CarHelperApi;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.base.BaseActivity;
import com.jalnotro.carhelper.bean.BaseResp;
import com.jalnotro.carhelper.bean.CityInfo;
import com.jalnotro.carhelper.util.ToastUtil;

/**
 * 意见反馈: 内容为空时不提交; 附带登录用户的 accountId 和所在城市.
 */
public class FeedBackActivity extends BaseActivity {
    private EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        initToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Looked up once here; submit reads it on every tap.
        etContent = (EditText) findViewById(R.id.et_feedback);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Trimming first makes whitespace-only input count as empty.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(this, "请输入反馈内容");
            return;
        }
        CityInfo city = App.getInstance().getCityInfo();
        // With no user info the id stays null and is passed on as null.
        String accountId = App.getInstance().getUserBriefInfo() == null ? null : App.getInstance().getUserBriefInfo().getAccountId();
        showWaitingDialog();
        // An unknown city is sent as an empty name rather than null.
        CarHelperApi.submitFeedback(content, city == null ? "" : city.getName(), accountId,
                new ApiCallback<BaseResp>(BaseResp.class, this) {
                    @Override
                    public void onSuccess(BaseResp result) {
                        ToastUtil.show(FeedBackActivity.this, "提交成功,感谢您的反馈");
                        // The screen closes only from onSuccess.
                        finish();
                    }
                });
    }
}
