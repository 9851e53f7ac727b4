/*
 * Keeps one Weibo access token in a private preferences file named weibo_token, writing uid,
 * token, refresh token and expiry time under fixed keys and rebuilding a token from them on read.
 * saveToken and getToken are aliases for the write and read methods.
 */
package com.jalnotro.carhelper.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 保存微博授权 token；未保存时返回空 token（uid 为空）
 */
public class WeiboTokenStore {

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        SharedPreferences.Editor editor = context.getSharedPreferences("weibo_token", Context.MODE_PRIVATE).edit();
        editor.putString("uid", token.getUid());
        editor.putString("accessToken", token.getToken());
        editor.putString("refreshToken", token.getRefreshToken());
        editor.putLong("expiresTime", token.getExpiresTime());
        // apply writes to disk in the background; reads in this process see the new values at
        // once.
        editor.apply();
    }

    public static Oauth2AccessToken readAccessToken(Context context) {
        Oauth2AccessToken token = new Oauth2AccessToken();
        SharedPreferences prefs = context.getSharedPreferences("weibo_token", Context.MODE_PRIVATE);
        token.setUid(prefs.getString("uid", ""));
        token.setToken(prefs.getString("accessToken", ""));
        token.setRefreshToken(prefs.getString("refreshToken", ""));
        // A token that was never saved comes back with expiry time 0.
        token.setExpiresTime(prefs.getLong("expiresTime", 0));
        return token;
    }

    public static void clear(Context context) {
        // Removes every key in the file, so a later read gives the empty token.
        context.getSharedPreferences("weibo_token", Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static void saveToken(Context context, Oauth2AccessToken token) {
        writeAccessToken(context, token);
    }

    public static Oauth2AccessToken getToken(Context context) {
        return readAccessToken(context);
    }
}
