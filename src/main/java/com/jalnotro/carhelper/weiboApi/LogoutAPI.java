/*
 * Ends the Weibo session of one access token. logout posts the token, with the app key, to the
 * end_session endpoint through AsyncWeiboRunner and leaves the outcome to the caller's
 * RequestListener. The token is read only when logout runs, so accessToken must be non-null by
 * then.
 */
package com.jalnotro.carhelper.weiboApi;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * 微博注销接口：结束当前会话
 */
public class LogoutAPI {
    private static final String END_SESSION_URL = "https://api.weibo.com/2/account/end_session.json";

    private final Context context;
    private final String appKey;
    private final Oauth2AccessToken accessToken;

    public LogoutAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        this.context = context;
        this.appKey = appKey;
        this.accessToken = accessToken;
    }

    public void logout(RequestListener listener) {
        WeiboParameters params = new WeiboParameters(appKey);
        params.put("access_token", accessToken.getToken());
        new AsyncWeiboRunner(context).requestAsync(END_SESSION_URL, params, "POST", listener);
    }
}
