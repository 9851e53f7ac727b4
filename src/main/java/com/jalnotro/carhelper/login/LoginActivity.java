/*
 * Hosts the login screen: two login fragments stacked in one container, a tab strip that picks
 * which one is visible, and icons and links that open registration, password retrieval or the
 * inherited login methods. onCreate injects views, wires clicks, then reuses fragments restored
 * from the saved Bundle or adds new ones, and finally selects tab 0. onSaveInstanceState stores
 * the tab position, the text typed in both fragments and fragment references under fixed keys. The
 * framework calls onRestoreInstanceState after onCreate, and it pushes that text back into the
 * fragments and reselects the saved tab.
 */
package com.jalnotro.carhelper.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.view.WechatTab;

public class LoginActivity extends ToolbarBaseActivity implements View.OnClickListener {
    @InjectView(R.id.iv_wx)
    ImageView ivWx;
    @InjectView(R.id.iv_wb)
    ImageView ivWb;
    @InjectView(R.id.iv_qq)
    ImageView ivQQ;
    @InjectView(R.id.register)
    TextView tvRegister;
    @InjectView(R.id.psw_forget)
    TextView tvPswForget;
    @InjectView(R.id.fl_container)
    FrameLayout flContainer;
    @InjectView(R.id.tabs)
    WechatTab tabs;
    /**
     * Both references are set by the end of onCreate and are dereferenced without checks in the
     * save, restore and tab callbacks, so they must never be left null.
     */
    NormalLoginFragment normalLoginFragment;
    AvoidRegisterLoginFragment avoidRegisterLoginFragment;


    private void openRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    private void openRetrievePsw() {
        Intent intent = new Intent(this, RetrievePswActivity.class);
        startActivity(intent);
    }

    @Override
    protected int getEntryType() {
        return 1;
    }

    /**
     * Only the five views given this listener in onCreate reach here; an id not matched by the
     * switch does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register:
                openRegister();
                break;
            case R.id.psw_forget:
                openRetrievePsw();
                break;
            case R.id.iv_wb:
                loginWeibo();
                break;
            case R.id.iv_wx:
                loginWechat();
                break;
            case R.id.iv_qq:
                loginQq();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("fei", "LoginActivity savedInstanceState");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Injection must follow setContentView because lookups search the inflated layout. The
        // listeners below must follow injection because the fields are null until then.
        ButterKnife.inject(this);
        ivWx.setOnClickListener(this);
        ivWb.setOnClickListener(this);
        ivQQ.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvPswForget.setOnClickListener(this);

        // On recreation the FragmentManager has already re-added both fragments during
        // super.onCreate. They are fetched by the keys onSaveInstanceState used rather than
        // created again, which would add a second copy of each to fl_container.
        if (savedInstanceState != null) {
            normalLoginFragment = (NormalLoginFragment) getSupportFragmentManager().getFragment(savedInstanceState, "normalLoginFragment");
            avoidRegisterLoginFragment = (AvoidRegisterLoginFragment) getSupportFragmentManager().getFragment(savedInstanceState, "avoidRegisterLoginFragment");
        }
        // On a first launch both references are null, so two separate add transactions put both
        // fragments into fl_container. From then on visibility is decided only by the show and
        // hide calls in pageChange.
        if (normalLoginFragment == null) {
            normalLoginFragment = NormalLoginFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, normalLoginFragment).commit();
            Log.d("fei", "LoginActivity normalLoginFragment == null");
        } else {
            Log.d("fei", "LoginActivity normalLoginFragment != null");
        }

        if (avoidRegisterLoginFragment == null) {
            avoidRegisterLoginFragment = AvoidRegisterLoginFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, avoidRegisterLoginFragment).commit();
            Log.d("fei", "LoginActivity avoidRegisterLoginFragment  = null");
        } else {
            Log.d("fei", "LoginActivity avoidRegisterLoginFragment  != null");
        }


        // Position 0 shows normalLoginFragment and hides avoidRegisterLoginFragment; any
        // other position swaps the two, so the fragments always end in opposite states.
        tabs.setPageChangedListener(new WechatTab.onPageChanged() {
            @Override
            public void pageChange(int position) {
                if (position == 0) {
                    getSupportFragmentManager().beginTransaction().show(normalLoginFragment).commit();
                    getSupportFragmentManager().beginTransaction().hide(avoidRegisterLoginFragment).commit();
                } else {
                    getSupportFragmentManager().beginTransaction().hide(normalLoginFragment).commit();
                    getSupportFragmentManager().beginTransaction().show(avoidRegisterLoginFragment).commit();
                }
            }
        });
        // Starts on the first tab; a saved position is applied later by onRestoreInstanceState.
        tabs.setSelectedPosition(0);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can restore the view hierarchy
        super.onRestoreInstanceState(savedInstanceState);

        // Restore state members from saved instance
        String phoneLogin = "";
        // These defaults matter only for a null Bundle. For a non-null Bundle the getString
        // fallbacks give empty text when a key is absent.
        String loginPsw = null;
        String login = null;
        if (savedInstanceState != null) {
            phoneLogin = savedInstanceState.getString("normalLoginName", "");
            loginPsw = savedInstanceState.getString("normalPwd", "");
            login = savedInstanceState.getString("avoidLoginName", "");
        }
        // restoreInput caches the values as well as setting them, so the text survives even if the
        // fragment's views are rebuilt afterwards.
        normalLoginFragment.restoreInput(phoneLogin, loginPsw);
        avoidRegisterLoginFragment.setPhoneNumber(login);
        Log.d("fei", "LoginActivity onRestoreInstanceState");
        if (savedInstanceState != null) {
            // Falls back to tab 0 when no position was saved; for example, a saved 1 reselects the
            // second tab after rotation.
            tabs.setSelectedPosition(savedInstanceState.getInt("position", 0));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("position", tabs.getSelectedPosition());
        String login = avoidRegisterLoginFragment.getLoginNameView().getEt().getText().toString();
        String phoneLogin = normalLoginFragment.getLoginNameEdit().getEt().getText().toString();
        String loginPsw = normalLoginFragment.getPswEdit().getText().toString();
        savedInstanceState.putString("avoidLoginName", login);
        savedInstanceState.putString("normalLoginName", phoneLogin);
        savedInstanceState.putString("normalPwd", loginPsw);
        // putFragment records a reference the FragmentManager can resolve after recreation. It
        // requires the fragment to be attached to this manager, which the add in onCreate ensures.
        getSupportFragmentManager().putFragment(savedInstanceState, "normalLoginFragment", normalLoginFragment);
        getSupportFragmentManager().putFragment(savedInstanceState, "avoidRegisterLoginFragment", avoidRegisterLoginFragment);
        Log.d("fei", "LoginActivity onSaveInstanceState");
    }
}
