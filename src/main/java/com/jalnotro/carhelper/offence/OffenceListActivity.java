/*
 * Shows the traffic offences of one car in a vertical RecyclerView below a summary header.
 * onCreate reads the CarOffenceInfo extra, then loadCarInfo takes the query city from
 * CarInfoManager, or fetches the car's info first when there is none. A successful query goes
 * through OffenceLoadTask, which rewrites local storage and calls showOffences on the main thread;
 * a failed one shows the stored offences instead. The offences list is shared with OffenceAdapter,
 * so it is changed in place and then notifyDataSetChanged is called. Scrolling hides or shows the
 * toolbar and header, and tapping a row opens OffenceDetailActivity.
 */
package com.jalnotro.carhelper.offence;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.api.ApiCallback;
import com.jalnotro.carhelper.api.CarHelperApi;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.base.BaseActivity;
import com.jalnotro.carhelper.bean.CarInfo;
import com.jalnotro.carhelper.bean.CarOffenceInfo;
import com.jalnotro.carhelper.bean.OffenceInfo;
import com.jalnotro.carhelper.bean.QueryOffenceResp;
import com.jalnotro.carhelper.data.LocalDataManager;
import com.jalnotro.carhelper.login.LoginActivity;
import com.jalnotro.carhelper.myCar.CarInfoManager;
import com.jalnotro.carhelper.offence.adapter.OffenceAdapter;
import com.jalnotro.carhelper.util.AppUtils;
import com.jalnotro.carhelper.util.PrefsStore;
import com.jalnotro.carhelper.util.TextFormatter;
import com.jalnotro.carhelper.util.ToastUtil;

import java.util.ArrayList;

public class OffenceListActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.list_view)
    RecyclerView listView;
    @InjectView(R.id.ll_statistics)
    LinearLayout llStatistics;
    @InjectView(R.id.tv_total_count)
    TextView tvTotalCount;
    @InjectView(R.id.tv_will_pay)
    TextView tvWillPay;
    @InjectView(android.R.id.empty)
    LinearLayout empty;
    @InjectView(R.id.btn_back)
    Button btn_back;
    OffenceAdapter adapter;
    LinearLayoutManager layoutManager;
    CarOffenceInfo carOffenceInfo;
    /**
     * The same instance is handed to OffenceAdapter, so it must never be reassigned; showOffences
     * clears and refills it instead.
     */
    ArrayList<OffenceInfo> offences = new ArrayList<>();
    /**
     * Set in onCreateOptionsMenu. It stays null until the menu exists, which is why onResume
     * checks it.
     */
    private MenuItem loginMenuItem;

    /**
     * A null or empty list hides the header and shows the empty view, leaving the current rows
     * untouched. A non-empty list replaces the rows.
     */
    void showOffences(ArrayList<OffenceInfo> list) {
        if (list!= null && list.size()!= 0) {
            offences.clear();
            offences.addAll(list);
            adapter.notifyDataSetChanged();
        }else{
            llStatistics.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        }
    }

    private void loadOffences(String city){
        // On success the header is shown before the task starts. Storage work happens in
        // OffenceLoadTask, which later calls showOffences.
        CarHelperApi.queryOffence(carOffenceInfo.getCarId(), city, new ApiCallback<QueryOffenceResp>(QueryOffenceResp.class,this) {
            @Override
            public void onSuccess(QueryOffenceResp queryOffenceResp) {
                llStatistics.setVisibility(View.VISIBLE);
                new OffenceLoadTask(OffenceListActivity.this, queryOffenceResp.getResults(),carOffenceInfo.getCarId()).execute();
            }

            @Override
            public void onFailure() {
                //reload from db
                LocalDataManager localDataManager  = new LocalDataManager();
                // Falls back to what was last stored for this car, so an empty store leads to the
                // empty view.
                ArrayList<OffenceInfo> localOffences = localDataManager.getOffencesByCarId(OffenceListActivity.this,carOffenceInfo.getCarId());
                showOffences(localOffences);
            }
        });
    }

    private void openOffenceDetail(OffenceInfo offenceInfo){
        Intent intent = new Intent(this,OffenceDetailActivity.class);
        intent.putExtra("offenceInfo", offenceInfo);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offence_list);
        initToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must come after setContentView, because the views are looked up in the inflated layout,
        // and before listView is used below.
        ButterKnife.inject(this);
        adapter = new OffenceAdapter(this, offences);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listView.setAdapter(adapter);
        listView.setLayoutManager(layoutManager);

        listView.addOnItemTouchListener(new RecyclerItemClickListener(this, new ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                //open offence detail
                openOffenceDetail(offences.get(position));

            }

        }));
        Drawable divider = ResourcesCompat.getDrawable(getResources(),R.drawable.divider_rectangle,null );
        // The decoration requires the LinearLayoutManager set above; otherwise it throws when
        // measuring or drawing.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(divider);
        listView.addItemDecoration(itemDecoration);
        setupScrollListener();

        btn_back.setOnClickListener(this);
        // bindStatistics sets carOffenceInfo, which loadCarInfo and every later callback read, so
        // it must run first.
        bindStatistics();
        loadCarInfo();
        showOverlayTip();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }

    private void showOverlayTip() {
        // The overlay appears once per version code. Example: stored 3 and current 4 means it is
        // shown and 4 is stored, so the next launch skips it.
        int lastVer= PrefsStore.getOffenceOverlayVersion(this);
        int curVer =  AppUtils.getVersionCode(this);
        if (curVer > lastVer) {
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.offence_helper_overlay);
            View layout= dialog.findViewById(R.id.layout_overlay);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            PrefsStore.saveOffenceOverlayVersion(this, curVer);
        }
    }

    private void bindStatistics() {
        Intent intent = getIntent();
        if (intent != null) {
            carOffenceInfo = (CarOffenceInfo) intent.getSerializableExtra("CarOffenceInfo");
        }
        // carOffenceInfo must be non-null here, so this screen needs the CarOffenceInfo extra. The
        // total and handled counts fill the offence_total placeholders in the emphasis colour.
        SpannableStringBuilder strTotal = TextFormatter.formatColoredResource(this, R.string.offence_total, getResources().getColor(R.color.txt_emphasize_color), carOffenceInfo.getNum(), carOffenceInfo.getHandedNum());
        SpannableStringBuilder willPay = TextFormatter.formatColoredResource(this, R.string.offence_will_pay, getResources().getColor(R.color.txt_emphasize_color), carOffenceInfo.getSumAmount(), carOffenceInfo.getSumPorint());
        tvTotalCount.setText(strTotal);
        tvWillPay.setText(willPay);
    }

    private void loadCarInfo(){
        CarInfoManager carInfoManager = new CarInfoManager(this);
        String city = carInfoManager.getOffenceCitys(carOffenceInfo.getCarId());
        // A null or empty city means no city is stored for this car, so the car info is queried
        // first and its city is used.
        if (TextUtils.isEmpty(city)){
            fetchCarInfo();
        }else{
            loadOffences(city);
        }
        // Runs in both branches, right after the request is started.
        showWaitingDialog();
    }

    private void fetchCarInfo(){
        // Stays null when no user is logged in, and is then passed to queryCarInfo as null.
        String accountId = null;
        if (App.getInstance().getUserBriefInfo() != null){
            accountId = App.getInstance().getUserBriefInfo().getAccountId();
        }
        CarHelperApi.queryCarInfo(carOffenceInfo.getCarId(), accountId, new ApiCallback<CarInfo>(CarInfo.class,this) {
            @Override
            public void onSuccess(CarInfo carInfo) {
                CarInfoManager carInfoManager = new CarInfoManager(OffenceListActivity.this);
                // The fetched car is stored before its city is used to load the offences.
                carInfoManager.saveCar(carInfo);
                showWaitingDialog();
                loadOffences(carInfo.getCity());
            }

        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        loginMenuItem = menu.findItem(R.id.action_login_register);
        // The login item is shown only while there is no user info.
        if (App.getInstance().getUserBriefInfo() != null){
            loginMenuItem.setVisible(false);
        }else{
            loginMenuItem.setVisible(true);
        }
        return true;
    }

    private void goToLogin(){
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("type", "offence");
        intent.putExtra("carOffenceInfo", carOffenceInfo);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The login item is handled here; every other item, including the up arrow enabled in
        // onCreate, goes to the superclass.
        boolean b =false;
        if (item.getItemId() == R.id.action_login_register){
            goToLogin();
            b =true;
        }else{
            b =  super.onOptionsItemSelected(item);
        }

        return b;
    }

    private void setupScrollListener(){
        // The threshold is 56 dp converted to pixels. A total scroll beyond it hides the toolbar
        // and header.
        int threshold = ToastUtil.dpToPx(this,56.0F);
        listView.setOnScrollListener(new ScrollVisibilityListener(threshold) {
            @Override
            public void onHide() {
                hideStatistics();
            }

            @Override
            public void onShow() {
                showStatistics();
            }

        });
    }
    final void hideStatistics() {
        // Both views move up by the toolbar height. Only the header animation calls start(); the
        // toolbar's animator starts on its own at the next frame.
        toolbar.animate().translationY(-toolbar.getHeight()).setInterpolator(new AccelerateInterpolator(2));
        llStatistics.animate().translationY(-toolbar.getHeight()).setInterpolator(new AccelerateInterpolator(2)).start();
    }

    final void showStatistics() {
        toolbar.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
        llStatistics.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the login item after returning, for example from LoginActivity. loginMenuItem
        // may still be null if the menu has not been created yet.
        if (App.getInstance().getUserBriefInfo() != null){
            if (loginMenuItem != null) {
                loginMenuItem.setVisible(false);
            }
        }else{
            if (loginMenuItem != null) {
                loginMenuItem.setVisible(true);
            }
        }
    }
}
