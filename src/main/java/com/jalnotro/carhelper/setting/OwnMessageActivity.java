/*
 * Shows the logged-in user's messages in a list topped by a fixed header view, and sends a
 * mark-as-read request for a message when its row is tapped. When no user is logged in, the login
 * screen is opened instead of loading. Pressing back starts MainActivity with extra "toFragment"
 * set to 4 and the CLEAR_TOP flag.
 */
package com.jalnotro.carhelper.setting;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.api.CarHelperApi;
import com.jalnotro.carhelper.api.ResponseCallback;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.base.BaseActivity;
import com.jalnotro.carhelper.bean.BaseResp;
import com.jalnotro.carhelper.bean.OwnMessageResp;
import com.jalnotro.carhelper.login.LoginActivity;
import com.jalnotro.carhelper.main.MainActivity;
import com.jalnotro.carhelper.setting.adapter.AppMessageAdapter;

import java.util.ArrayList;

public class OwnMessageActivity extends BaseActivity {
    @InjectView(R.id.lv_own_message_list)
    ListView lv_own_message_list;
    /**
     * Set from the server response in loadMessages; item clicks read it at position minus one
     * because the header occupies list position 0.
     */
    ArrayList<OwnMessageResp.OwnMessage> messages;

    /**
     * Queries messages with both optional arguments null; the adapter is set only for a non-empty
     * list, and otherwise the empty-text view is attached.
     */
    private void loadMessages() {
        if (App.getInstance().getUserBriefInfo() != null)
            CarHelperApi.queryOwnMessage(App.getInstance().getUserBriefInfo().getAccountId(), null, null, new ResponseCallback<OwnMessageResp>(OwnMessageResp.class, this) {
                @Override
                public void onSuccess(OwnMessageResp response) {
                    messages = response.getMessage();
                    if (messages != null && messages.size() > 0) {
                        lv_own_message_list.setAdapter(new AppMessageAdapter(messages, OwnMessageActivity.this));
                    } else {
                        lv_own_message_list.setEmptyView(findViewById(R.id.tv_empty_text));
                    }
                }
            });
        else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public void onBackPressed() {

        // The MainActivity start is issued before super.onBackPressed closes this screen.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("toFragment", 4);
        startActivity(intent);
        Log.d("dbg", "OwnMessageActivity  onBackPressed");
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_own_message);
        initToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ButterKnife.inject(this);

        // The header is added before loadMessages sets an adapter, which older Android versions
        // require for addHeaderView.
        lv_own_message_list.addHeaderView(View.inflate(this, R.layout.add_to_listview, null));
        loadMessages();/*获取自己的消息*/
        lv_own_message_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 第0项是列表头部
                if (position < 1) {
                    return;
                }
                // Example: tapping position 1 reads messages index 0, the first message below the
                // header.
                OwnMessageResp.OwnMessage message = messages.get(position - 1);
                String sn = message.getNoticeBulletinSn();
                if (App.getInstance().getUserBriefInfo() != null) {
                    // Marking as read needs a logged-in user; without one the tap is ignored.
                    CarHelperApi.markNoticeRead(App.getInstance().getUserBriefInfo().getAccountId(), sn, new ResponseCallback<BaseResp>(BaseResp.class, OwnMessageActivity.this) {
                        @Override
                        public void onSuccess(BaseResp object) {
                            // Only code "0" shows the toast; the list itself is not refreshed
                            // after marking.
                            if ("0".equals(object.getCode())) {
                                Toast.makeText(OwnMessageActivity.this, "改变成功", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key starts MainActivity; the method returns false for every key, reporting
        // the event as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("toFragment", 4);
            startActivity(intent);
        }
        Log.d("dbg", "OwnMessageActivity  onKeyDown");
        return false;
    }

}
