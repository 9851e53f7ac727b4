/*
 * Base activity shared by the app's screens. It locks portrait orientation, reports resume and
 * pause to analytics, maps the toolbar's home button to back, and mirrors the activity title into
 * a custom toolbar title view. It keeps one waiting dialog per activity, found by fragment tag,
 * which ApiCallback dismisses when a request ends. It also saves the App's user info as JSON in
 * the instance state and writes it back to App on restore, because App holds it only in memory.
 */
package com.jalnotro.carhelper.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.bean.UserBriefInfo;
import com.jalnotro.carhelper.view.WaitingDialog;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends AppCompatActivity {

    /**
     * One tag is used both to find and to show the waiting dialog, so these methods work on a
     * single dialog per activity.
     */
    private final String dialogTag = "showDialog";

    protected Toolbar toolbar;

    protected TextView titleView;

    protected TextView leftTitleView;

    private void restoreUserInfo(Bundle savedInstanceState) {
        // A missing key yields the empty default. In that case nothing is restored and App keeps
        // whatever it already holds.
        String str = savedInstanceState.getString("userBriefInfo", "");
        if (!TextUtils.isEmpty(str)) {
            Gson gson = new Gson();
            UserBriefInfo userBriefInfo = gson.fromJson(str, UserBriefInfo.class);
            App.getInstance().setUserBriefInfo(userBriefInfo);
        }
    }

    /**
     * Nothing is written when App has no user, so a later restore finds no key and leaves App
     * unchanged.
     */
    void saveUserInfo(Bundle outState) {
        Gson gson = new Gson();
        UserBriefInfo userBriefInfo = App.getInstance().getUserBriefInfo();
        if (userBriefInfo != null) {
            outState.putString("userBriefInfo", gson.toJson(userBriefInfo));
        }
    }

    /**
     * Must be called after setContentView with a layout that contains the bar, toolbar_title and
     * toolbar_left views. The built-in title is hidden so that only titleView shows text.
     */
    protected void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.bar);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        leftTitleView = (TextView) findViewById(R.id.toolbar_left);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public synchronized void showWaitingDialog() {
        // The tag lookup keeps repeated calls from stacking a second dialog while one is already
        // registered.
        if (getSupportFragmentManager().findFragmentByTag(dialogTag) == null) {
            new WaitingDialog().show(getSupportFragmentManager(), dialogTag);
        }
    }

    public synchronized void dismissWaitingDialog() {
        // dismissAllowingStateLoss lets this run after onSaveInstanceState without throwing, for
        // example when a response arrives while the activity is in the background.
        if (getSupportFragmentManager().findFragmentByTag(dialogTag) != null) {
            ((WaitingDialog) getSupportFragmentManager().findFragmentByTag(dialogTag)).dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces portrait on every screen that extends this class.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home button is handled, yet true is returned for every item, so a subclass with
        // other menu items must override this.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The framework calls this only when saved state exists, so the bundle is not null here.
        restoreUserInfo(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveUserInfo(outState);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Empty titles are ignored and the previous text stays. titleView is null until
        // initToolbar runs, so titles set before then are not shown.
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

}
