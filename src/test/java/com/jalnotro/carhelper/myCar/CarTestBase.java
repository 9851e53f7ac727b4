package com.jalnotro.carhelper.myCar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnotro.carhelper.api.CarHelperApi;
import com.jalnotro.carhelper.api.ResponseCallback;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.bean.AddCarResp;
import com.jalnotro.carhelper.bean.BaseResp;
import com.jalnotro.carhelper.bean.CarOffenceInfo;
import com.jalnotro.carhelper.bean.QueryCarOffenceListResp;
import com.jalnotro.carhelper.bean.UserBriefInfo;
import com.jalnotro.carhelper.data.LocalDataManager;
import com.jalnotro.carhelper.main.MainTestBase;
import com.jalnotro.carhelper.main.ProvinceChooseActivity;

import org.junit.Before;

import java.util.ArrayList;
import java.util.function.Consumer;

/** Shared steps of the car and offence tests: server-side fixtures and finding texts on screens. */
public abstract class CarTestBase extends MainTestBase {
    protected static final String PHONE = "13900000008";
    protected static final String PSW = "abc123";

    @Before
    public void resetChooser() {
        ProvinceChooseActivity.selectedCities = new ArrayList<>();
    }

    /** Sends one request through CarHelperApi and waits for its successful answer. */
    @SuppressWarnings("unchecked")
    protected static <T extends BaseResp> T api(Class<T> type, Consumer<ResponseCallback<T>> request) {
        final Object[] got = new Object[1];
        request.accept(new ResponseCallback<T>(type, null) {
            @Override
            public void onSuccess(T result) {
                got[0] = result;
            }
        });
        await(() -> got[0] != null);
        return (T) got[0];
    }

    /** Registers PHONE and logs the app in with it. */
    protected static UserBriefInfo logIn() {
        UserBriefInfo user = api(UserBriefInfo.class, cb -> CarHelperApi.register(PHONE, PSW, cb));
        App.getInstance().setUserBriefInfo(user);
        return user;
    }

    /** A car 浙A12345 (朗逸, queried in 杭州市) added as AddCarActivity adds it; returns its summary. */
    protected static CarOffenceInfo addCar(String accountId) {
        String carId = api(AddCarResp.class, cb -> CarHelperApi.addCar(accountId, 1, "330100", "浙", "A12345",
                "123456", "654321", "401", "", cb)).getCarId();
        new CarInfoManager(App.getInstance()).addCar(carId, 1, "330100", "", "401", "浙", "A12345", "123456", "654321");
        ArrayList<CarOffenceInfo> rows = api(QueryCarOffenceListResp.class, cb -> CarHelperApi.queryCarOffences(
                new CarInfoManager(App.getInstance()).getCarsJson(), cb)).getCarOffencesInfoList();
        new LocalDataManager().replaceAllCarOffences(rows, App.getInstance());
        return rows.get(0);
    }

    /** Whether a shown text view under root contains that text. */
    protected static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (shows(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    protected static boolean shows(Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }

    /** Hands the result of a screen started for a result back to the screen that started it. */
    protected static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Taps the view under root whose text is exactly that text. */
    protected static boolean tap(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (tap(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
