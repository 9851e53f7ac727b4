/*
 * Wraps the WeChat SDK for login and sharing. initWxApi resolves the app id and secret, preferring
 * manifest meta-data over the static fields, then creates and registers the shared IWXAPI.
 * sendAuthRequest, isWxAvailable, shareWebpage, logoutWx and buildAccessTokenUrl all rely on that
 * state, so initWxApi must run first. fetchWxUserInfo reads the token stored by PrefsStore and
 * requests the user's nickname from the OAuth host.
 */
package com.jalnotro.carhelper.util;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.api.CarHelperApi;
import com.jalnotro.carhelper.bean.QQWXUserInfo;
import com.jalnotro.carhelper.bean.WxToken;
import com.jalnotro.carhelper.login.PhoneCallback;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WxHelper {


    private static String appId;
    private static String appSecret;
    private static IWXAPI api;

    public static String getAppId(Context context) {
        // A non-empty meta-data value wins; otherwise the static appId is returned, which is null
        // before initWxApi sets it.
        String id = AppUtils.getMetaValue(context, "WX_APP_ID");
        return TextUtils.isEmpty(id) ? appId : id;
    }

    public static String buildUserInfoUrl(String accessToken, String openId) {
        // E.g. token "abc" and openid "o1" give the host followed by
        // "/sns/userinfo?access_token=abc&openid=o1"; the values are inserted without URL
        // encoding.
        return String.format("%s/sns/userinfo?access_token=%s&openid=%s",
                getWxHost(), accessToken, openId);
    }

    public static void fetchWxUserInfo(Context context, final  PhoneCallback loginCallback) {
        // Uses whatever token is stored; if none was saved, the URL carries empty strings.
        WxToken token = PrefsStore.getWxToken(context);
        String userInfoUrl = buildUserInfoUrl(token.getAccessToken(), token.getOpenId());
        CarHelperApi.sendRequest(userInfoUrl, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        parseNickname(response);
                    }

                    void parseNickname(String response) {
                        Gson gson = new Gson();
                        // Gson maps the JSON body onto QQWXUserInfo; the nickname passed on can be
                        // null if the body has no such field.
                        QQWXUserInfo userInfo = gson.fromJson(response, QQWXUserInfo.class);
                        String nickname = userInfo.getNickname();
                        Log.d("CarHelper", "nickName =" + nickname);
                        loginCallback.onNickNameReceived(nickname);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every Volley error, not only a timeout, is reported as onTimeout.
                        loginCallback.onTimeout();
                    }
                });
    }

    /** Host of WeChat's OAuth API, setting carhelper.wx.host. */
    static String getWxHost() {
        return System.getProperty("carhelper.wx.host", "https://api.weixin.qq.com");
    }

    public static void sendAuthRequest(String state) {
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo lets the resulting token read the user's profile, as fetchWxUserInfo
        // needs; state comes back with the result.
        req.scope = "snsapi_userinfo";
        req.state = state;
        api.sendReq(req);
    }

    public static boolean isWxAvailable() {
        // True only when the WeChat app is installed and its version supports the SDK API.
        return api.isWXAppInstalled() && api.isWXAppSupportAPI();
    }

    public static IWXAPI getApi() {
        return api;
    }

    public static String getAppSecret(Context context) {
        String secret = AppUtils.getMetaValue(context, "WX_APP_SECRET");
        return TextUtils.isEmpty(secret) ? appSecret : secret;
    }

    public static String buildAccessTokenUrl(String appCode) {
        // Uses the static appId and appSecret, not the context lookups, so initWxApi must have
        // run; appCode is the authorization code from the login result.
        return String.format("%s/sns/oauth2/access_token?appid=%s&secret=%s&code=" +
                        "%s&grant_type=authorization_code",
                getWxHost(), appId, appSecret, appCode);
    }

    public static void initWxApi(Context context) {
        appId = getAppId(context);
        appSecret = getAppSecret(context);
        // The third argument turns on the SDK's signature check.
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }

    public static void showNotInstalledDialog(Context mActivity) {
        DialogUtil.showRemindDialog(mActivity, "微信客户端未安装，请确认",
                "知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    public static void shareWebpage(Context mActivity) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "www.baidu.com";

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mActivity.getString(R.string.app_name);
        msg.description = "微信分享";
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp suffix gives each share request its own transaction id.
        req.transaction = "webPage" + System.currentTimeMillis();
        req.message = msg;

        api.sendReq(req);
    }

    public static void logoutWx(Context context) {
        api.unregisterApp();
        // Overwrites the saved token with one from WxToken's no-argument constructor; saveWxToken
        // still stamps a fresh createTime.
        PrefsStore.saveWxToken(context, new WxToken());
    }


}
