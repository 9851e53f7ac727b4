/*
 * Static helpers for the account flow: they store login data in PrefsStore, decide whether the
 * user counts as logged in, request a verification code, and pick the next screen after login.
 * After login, syncCarsAndNavigate uploads the locally stored cars through CarHelperApi.bindCars
 * and navigates from NavigateAfterLoginCallback's onSuccess. When there are no cars to upload, it
 * navigates at once. Password logins are saved with bind type 0. Bound logins save a uuid and a
 * bind type, and isLoggedIn depends on that split.
 */
package com.jalnotro.carhelper.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.jalnotro.carhelper.api.CarHelperApi;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.base.BaseActivity;
import com.jalnotro.carhelper.bean.BaseResp;
import com.jalnotro.carhelper.bean.CarOffenceInfo;
import com.jalnotro.carhelper.bean.LoginInfo;
import com.jalnotro.carhelper.main.MainActivity;
import com.jalnotro.carhelper.myCar.CarInfoManager;
import com.jalnotro.carhelper.offence.OffenceListActivity;
import com.jalnotro.carhelper.setting.MySettingActivity;
import com.jalnotro.carhelper.setting.OwnMessageActivity;

import org.json.JSONException;

public class AccountHelper {

    /**
     * Only the locally stored login info is cleared; no server request is made here.
     */
    public static void logout(){
        PrefsStore.clearLoginInfo(App.getInstance());
    }

    /**
     * The same context serves as both the API callback's context and its success toast's context.
     */
    public static void submitRequest(String phone , Context context) {
        CarHelperApi.sendVerifyCode(phone , new RequestSuccessCallback(BaseResp.class,context,context));

    }

    /**
     * 将本地车辆同步到服务器后跳转，本地没有车辆时直接跳转
     * @param intentExtra 可能为空
     */
    public static void syncCarsAndNavigate(String accountId, BaseActivity activitby , Intent intentExtra)  {
        CarInfoManager carInfoManager=new CarInfoManager(activitby);
        String carsJson = null;
        try {
            // If the export throws, carsJson stays null and the code takes the plain navigation
            // path, so a JSON error does not block leaving the login screen.
            carsJson = carInfoManager.exportCarsJson();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("dbg","syncCard="+carsJson);
        if(TextUtils.isEmpty(carsJson)){
            navigateAfterLogin(activitby,intentExtra);
        }else{
            // The waiting dialog is shown only on the upload path. Navigation then happens only
            // from NavigateAfterLoginCallback's onSuccess.
            activitby.showWaitingDialog();
            CarHelperApi.bindCars(accountId , carsJson , new NavigateAfterLoginCallback(BaseResp.class,activitby,activitby,intentExtra));
        }

    }

    /**
     * 保存编码后的密码
     * @param phone
     * @param password
     */
    public static void saveEncoded(String phone , String password){
        // Only the encoded password is stored, with a null uuid and bind type 0, so isLoggedIn
        // then checks the name and password.
        String base64Password = PasswordEncoder.encode(password);
        PrefsStore.saveLoginInfo(App.getInstance(), phone ,base64Password ,null ,0);
    }

    /***
     *保存登录信息 包括绑定类型和uuid
     * @param phone
     * @param uuid
     * @param bindType
     */
    public static void saveData(String phone , String uuid , int bindType){
        // The password is stored as null here. With a nonzero bindType, isLoggedIn checks the
        // uuid. With bindType 0, isLoggedIn reports false because the password is empty.
        PrefsStore.saveLoginInfo(App.getInstance(), phone ,null ,uuid ,bindType);

    }



    /**
     * @param activity
     * @param intentExtra 有可能为空所以下面要判断
     */
    static void navigateAfterLogin(BaseActivity activity  , Intent intentExtra){

        // With no extra intent, the user lands on MainActivity with the default flags.
        if (intentExtra == null) {
            activity.startActivity(new Intent(activity,MainActivity.class));
        } else {
            Intent intent = null;
            String type = intentExtra.getStringExtra("type");
            CarOffenceInfo carOffenceInfo = (CarOffenceInfo) intentExtra.getSerializableExtra("carOffenceInfo");
            // Routes by the type extra. For example, type "offence" opens OffenceListActivity with
            // the serialized CarOffenceInfo under the key "CarOffenceInfo". Any missing or unknown
            // type falls back to MainActivity.
            if ("ownMessage".equals(type)) {
                intent=new Intent(activity, OwnMessageActivity.class);
            }else if ("myInfo".equals(type)){
                intent=new Intent(activity,MySettingActivity.class);
            }else if ("offence".equals(type)){
                intent=new Intent(activity, OffenceListActivity.class);
                intent.putExtra("CarOffenceInfo", carOffenceInfo);
            }else{
                intent=new Intent(activity,MainActivity.class);
            }
            // CLEAR_TOP brings forward an existing instance of the target activity and drops the
            // activities above it in the back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }

    }




    /**
     * 是否已登录
     * @return
     */
    public static boolean isLoggedIn(){
        LoginInfo loginInfo = AccountHelper.getLoginInfo();

        // 绑定登录时检查uuid，否则检查用户名和密码
        if(loginInfo.getBindType() != 0){
            return !TextUtils.isEmpty(loginInfo.getUuid());
        }

        return !TextUtils.isEmpty(loginInfo.getName()) && !TextUtils.isEmpty(loginInfo.getPsw());
    }

    public static  LoginInfo getLoginInfo(){
        return PrefsStore.getLoginInfo(App.getInstance());
    }




}
