/*
 * Covers a stored car once it exists: editing it in the add screen's edit mode, deleting it, and
 * showing it when only its local row exists. Each check looks at the server through CarHelperApi
 * and at the local store through CarInfoManager. The last test registers an account without
 * logging the app in, adds a car while logged out, and then logs in through the login screen. It
 * expects the server to list that car under the account afterwards.
 */
package com.jalnotro.carhelper.myCar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.api.CarHelperApi;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.bean.AddCarResp;
import com.jalnotro.carhelper.bean.CarInfo;
import com.jalnotro.carhelper.bean.CarOffenceInfo;
import com.jalnotro.carhelper.bean.QueryCarInfoListResp;
import com.jalnotro.carhelper.bean.UserBriefInfo;
import com.jalnotro.carhelper.login.LoginActivity;
import com.jalnotro.carhelper.main.MainActivity;
import com.jalnotro.carhelper.view.EditTextWithClearBtn;
import com.jalnotro.carhelper.view.EditTextWithClearBtnEx;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Editing and deleting a car, and the cars added logged out joining the account at login. */
public class CarEditDeleteTest extends CarTestBase {

    private static AddCarActivity openEdit(CarOffenceInfo car) {
        // An action_type of 1 with a car_info extra opens the add screen as an editor for that
        // car.
        AddCarActivity edit = open(AddCarActivity.class, new Intent().putExtra("action_type", 1).putExtra("car_info", car));
        // The series name and the engine row fill in asynchronously from the stored car. Edits
        // made before they appear could be overwritten.
        await(() -> shows(edit, "朗逸") && edit.findViewById(R.id.ll_engine).isShown());
        return edit;
    }

    @Test
    public void editCar() {
        CarOffenceInfo car = addCar(null);
        AddCarActivity edit = openEdit(car);
        assertEquals("修改车辆", text(edit, R.id.toolbar_title));
        assertEquals("杭州市 ", text(edit, R.id.tv_choosed_city));
        EditTextWithClearBtnEx plate = (EditTextWithClearBtnEx) edit.findViewById(R.id.et_car_num);
        assertEquals("浙A12345", plate.getMiddleText() + plate.getText());
        // '&', '=' and '+' in a form value reach the server intact
        String remark = "家用车&周末=1+1";
        ((EditTextWithClearBtn) edit.findViewById(R.id.et_remark)).setText(remark);
        edit.findViewById(R.id.btn_confirm).performClick();
        // started(MainActivity.class) confirms that saving went back to the main screen before the
        // stored values are read.
        started(MainActivity.class);
        assertEquals(remark, api(CarInfo.class, cb -> CarHelperApi.queryCarInfo(car.getCarId(), null, cb)).getRemark());
        // The remark is read back from both the server and the local store, since an edit updates
        // both.
        assertEquals(remark, new CarInfoManager(edit).findCar(car.getCarId()).getRemark());
    }

    @Test
    public void carStoredByAnEditIsQueriedLoggedOut() {
        String carId = api(AddCarResp.class, cb -> CarHelperApi.addCar(null, 1, "330100", "浙", "A12345",
                "123456", "654321", "401", "", cb)).getCarId();
        // stored as an edit stores it: the car's row, no offence summary row yet
        new CarInfoManager(App.getInstance()).updateCar(carId, 1, "330100", "", "401", "浙", "A12345", "123456", "654321");
        MainActivity main = openMain();
        await(() -> shows(main, "浙A12345") && shows(main, "罚款 350 元"));
    }

    private static void delete(CarOffenceInfo car) {
        AddCarActivity edit = openEdit(car);
        Menu menu = ((Toolbar) edit.findViewById(R.id.bar)).getMenu();
        // performIdentifierAction returns false when the menu has no such item. The assertion
        // therefore also checks that the delete action exists in edit mode.
        assertTrue(menu.performIdentifierAction(R.id.action_car_del, 0));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        started(MainActivity.class);
        // After the confirmation, the local store must no longer find the car.
        assertNull(new CarInfoManager(edit).findCar(car.getCarId()));
    }

    @Test
    public void deleteCarLoggedOutAndLoggedIn() {
        // The first deletion runs with no account and the second with one, so both the local-only
        // path and the server path are used.
        delete(addCar(null));
        String accountId = logIn().getAccountId();
        delete(addCar(accountId));
        assertTrue(api(QueryCarInfoListResp.class, cb -> CarHelperApi.queryCarList(accountId, cb)).getCarInfosList().isEmpty());
    }

    @Test
    public void carsAddedLoggedOutJoinTheAccountAtLogin() {
        // Registering through the API opens the account but does not log the app in; the login
        // happens later through the screen.
        String accountId = api(UserBriefInfo.class, cb -> CarHelperApi.register(PHONE, PSW, cb)).getAccountId();
        addCar(null);
        LoginActivity login = open(LoginActivity.class, new Intent());
        ((EditTextWithClearBtn) login.findViewById(R.id.et_login_name)).setText(PHONE);
        ((EditTextWithClearBtn) login.findViewById(R.id.password)).setText(PSW);
        login.findViewById(R.id.login).performClick();
        MainActivity main = open(MainActivity.class, started(MainActivity.class));
        await(() -> shows(main, "浙A12345"));
        // Exactly one car is on the account, the one added while logged out.
        assertEquals(1, api(QueryCarInfoListResp.class, cb -> CarHelperApi.queryCarList(accountId, cb)).getCarInfosList().size());
    }
}
