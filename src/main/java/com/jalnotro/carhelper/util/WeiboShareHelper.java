/*
 * Wraps the Weibo SDK for sharing, fetching the user's screen name and logging out. A single
 * static share API is created by initWeiboApi and used by shareToWeibo, so initWeiboApi has to run
 * first. The other calls build their API objects from the access token that WeiboTokenStore holds.
 * A token returned by authorization during a share is written back to that store, and logout
 * clears it.
 */
package com.jalnotro.carhelper.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.login.PhoneCallback;
import com.jalnotro.carhelper.weiboApi.LogoutAPI;
import com.jalnotro.carhelper.weiboApi.UsersAPI;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.utils.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiboShareHelper {

    static final String TAG = WeiboShareHelper.class.getSimpleName();

    /**
     * Null until initWeiboApi assigns it; getShareApi returns whatever is current.
     */
    private static IWeiboShareAPI shareApi = null;

    public static IWeiboShareAPI getShareApi() {
        return shareApi;
    }


    /**
     * Builds a multi-part message of text, the launcher icon as an image and a webpage object, and
     * sends it with the stored token; when the SDK reports authorization through onComplete, the
     * new token is saved.
     */
    public static void shareToWeibo(final Activity activity) {
        // 1. 初始化微博的分享消息
         WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        textObject.text = "车助手分享";
        weiboMessage.textObject = textObject;

        ImageObject imageObject = new ImageObject();
        // The cast expects the launcher mipmap to load as a BitmapDrawable; any other drawable
        // type throws ClassCastException.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) activity.getResources().getDrawable(R.mipmap.ic_launcher);
        Bitmap bitmap = bitmapDrawable.getBitmap();
        imageObject.setImageObject(bitmap);
        weiboMessage.imageObject = imageObject;
        WebpageObject mediaObject = new WebpageObject();
        // A fresh GUID identifies the webpage object on each share.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = "网页标题";
        mediaObject.description = "车助手";
        weiboMessage.mediaObject = mediaObject;


        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        // The scope string lists the permissions requested when authorization takes place.
        AuthInfo authInfo =
                new AuthInfo(activity, "YOUR_WEIBO_APP_KEY",
                        "http://www.app.example/",
                        "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

        Oauth2AccessToken oauth2AccessToken = WeiboTokenStore.readAccessToken(activity.getApplicationContext());
        // An empty string is passed when no token is stored.
        String token = "";
        if (oauth2AccessToken != null) {
            token = oauth2AccessToken.getToken();
        }
        shareApi.sendRequest(activity, request, authInfo, token, new WeiboAuthListener() {

            @Override
            public void onWeiboException(WeiboException e) {
            }

            @Override
            public void onComplete(Bundle bundle) {
                // Replaces the stored token with the one parsed from the authorization result and
                // shows it in a short toast.
                Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
                WeiboTokenStore.writeAccessToken(activity.getApplicationContext(), newToken);
                Toast.makeText(activity.getApplicationContext(), "onAuthorizeComplete token = " + newToken.getToken(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public static void initWeiboApi(Context applicationContext) {
        shareApi = WeiboShareSDK.createWeiboAPI(applicationContext, "YOUR_WEIBO_APP_KEY");
    }

    /**
     * Reads the stored token, calls UsersAPI.show with its uid, and reports the result's
     * screen_name through onNickNameReceived. A request failure reports onTimeout, and JSON that
     * cannot be parsed or lacks screen_name reports an empty nickname.
     */
    public static void fetchWeiboUserName(Context applicationContext, final PhoneCallback loginCallback) {
        Oauth2AccessToken accessToken = WeiboTokenStore.readAccessToken(applicationContext);
        UsersAPI api = new UsersAPI(applicationContext, "YOUR_WEIBO_APP_KEY", accessToken);
        // Long.valueOf throws NumberFormatException if the stored uid is not numeric.
        api.show(Long.valueOf(accessToken.getUid()), new RequestListener() {

            @Override
            public void onWeiboException(WeiboException e) {
                Log.d(TAG, e.toString());
                loginCallback.onTimeout();
            }

            @Override
            public void onComplete(String result) {
                //返回json，解析json
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String screenName = jsonObject.getString("screen_name");
                    loginCallback.onNickNameReceived(screenName);

                } catch (JSONException e) {
                    e.printStackTrace();
                    loginCallback.onNickNameReceived("");
                }
            }
        });

    }

    /**
     * The stored token is cleared right after api.logout is called, regardless of what
     * logoutListener receives.
     */
    public static void logoutWeibo(Context applicationContext, RequestListener logoutListener) {
        Oauth2AccessToken accessToken = WeiboTokenStore.readAccessToken(applicationContext);
        LogoutAPI api = new LogoutAPI(applicationContext, "YOUR_WEIBO_APP_KEY", accessToken);
        api.logout(logoutListener);
        WeiboTokenStore.clear(applicationContext);
    }

}
