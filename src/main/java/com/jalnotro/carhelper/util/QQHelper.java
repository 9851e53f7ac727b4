/*
 * Static front for the Tencent QQ SDK. initTencent creates the shared Tencent instance, which the
 * login, share, user-info, openId and logout calls then use. initTencent must run first, because
 * every other method uses that static field without a null check. Login and share responses go to
 * QQLoginListener, which stores the token and openId. User-info responses go to UserInfoListener.
 */
package com.jalnotro.carhelper.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.jalnotro.carhelper.login.PhoneCallback;
import com.tencent.connect.UserInfo;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.Tencent;

public class QQHelper {


    static Tencent tencent;

    public static Tencent getTencent(){
        return  tencent;
    }

    public  static void shareToQQ(Activity activity){
        final Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, "要分享的标题");
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "要分享的摘要");
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "http://www.qq.com/news/1.html");
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "http://imgcache.qq.com/qzone/space_item/pre/0/66768.gif");
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "测试应用222222");

        // The OpenIdCallback is null here. A share response that carries token fields is still
        // stored on the shared instance, but no one is notified.
        tencent.shareToQQ(activity, params, new QQLoginListener(activity , null));
    }


    public static void loginQq(Activity activity, OpenIdCallback openIdCallback) {

        // On success, QQLoginListener stores the token and openId on the shared instance and then
        // calls openIdCallback.
        tencent.login(activity ,"all", new QQLoginListener(activity , openIdCallback));
    }

    public  static void fetchQQUserInfo(Activity activity, PhoneCallback phoneCallback){
        // Uses the token held by the shared instance, so a login must have completed first.
        UserInfo userInfo = new UserInfo(activity, tencent.getQQToken());
        userInfo.getUserInfo(new UserInfoListener(phoneCallback,activity));

    }

    public static void initTencent(Context context){
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID" ,context);
    }


    public static String getOpenId(){
       return tencent.getOpenId();
    }


    /**
     * 退出登录，清除缓存的openId和token
     *
     * @param context
     */
    public static void logoutQQ(Context context){
       // The openId and token are blanked on the shared instance before the SDK logout, so
       // getOpenId no longer returns the old value.
       tencent.setOpenId("");
        tencent.setAccessToken("", "0");
        tencent.logout(context);
    }
}
