/*
 * Persists app state in SharedPreferences, one private file per topic: login info as a Gson JSON
 * string, a WeChat token as separate fields, cached weather and oil JSON with their update times,
 * version numbers for the guide, showcase and overlay screens, and a saved update version string.
 * Every save writes through apply(), so in-memory reads see the change at once while the disk
 * write happens in the background. Each getter returns a fixed default when nothing is stored: 0,
 * an empty string, null, or a new LoginInfo.
 */
package com.jalnotro.carhelper.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.jalnotro.carhelper.bean.LoginInfo;
import com.jalnotro.carhelper.bean.WxToken;

public class PrefsStore {

    /**
     * Stores an empty string rather than removing the key; getLoginInfo treats that the same as no
     * saved login and answers with a new LoginInfo.
     */
    public static void clearLoginInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("loginInfo", "");
        editor.apply();
    }

    public static void saveGuideVersion(Context context, int versionNum) {
        SharedPreferences prefs = context.getSharedPreferences("guide_version", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("versionNum", versionNum);
        editor.apply();
    }

    /**
     * The update time and the JSON payload go into one edit, so they are applied together;
     * getWeatherLastUpdateTime and getWeather read them back.
     */
    public static void saveWeatherInfo(Context context, long lastUpdateTime, String weatherJson) {
        SharedPreferences prefs = context.getSharedPreferences("weather_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("lastUpdateTime", lastUpdateTime);
        editor.putString("weather", weatherJson);
        editor.apply();
    }

    /**
     * Each token field is stored under its own key, and createTime is stamped with the current
     * wall-clock millis at save time rather than taken from the token; getWxToken reads them back
     * into a new WxToken.
     */
    public static void saveWxToken(Context context, WxToken token) {
        SharedPreferences prefs = context.getSharedPreferences("wx_sp_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("accessToken", token.getAccessToken());
        editor.putInt("expiresIn", token.getExpiresIn());
        editor.putString("refreshToken", token.getRefreshToken());
        editor.putString("openId", token.getOpenId());
        editor.putString("unionId", token.getUnionId());
        editor.putLong("createTime", System.currentTimeMillis());
        Log.d("CarHelper", "openid saved");
        editor.apply();
    }

    public static void saveIgnoreUpdateVersion(Context context, String version) {
        SharedPreferences prefs = context.getSharedPreferences("ignore_update_version", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("version", version);
        editor.apply();
    }

    /**
     * Merges into the stored login rather than replacing it: it loads the current LoginInfo,
     * overwrites name, password and uuid only where the new value is non-empty, and then writes
     * the whole object back as JSON.
     */
    public static void saveLoginInfo(Context context, String userName, String psw, String bindValue, int bindType) {
        LoginInfo loginInfo = getLoginInfo(context);
        if (!TextUtils.isEmpty(userName)) {
            loginInfo.setName(userName);
        }
        if (!TextUtils.isEmpty(psw)) {
            loginInfo.setPsw(psw);
        }
        if (!TextUtils.isEmpty(bindValue)) {
            loginInfo.setUuid(bindValue);
        }
        // The bind type is always overwritten, even when every other argument is empty.
        loginInfo.setBindType(bindType);
        // Types 1, 2 and 3 also copy bindValue into the QQ, WeChat or Weibo id, even when it is
        // empty; any other type leaves those ids as they were. E.g. saveLoginInfo(ctx, "", "",
        // "abc", 2) keeps the stored name and password, sets uuid and wxId to "abc" and sets
        // bindType to 2.
        switch (bindType) {
            case 1:
                loginInfo.setQqId(bindValue);
                break;
            case 2:
                loginInfo.setWxId(bindValue);
                break;
            case 3:
                loginInfo.setWbId(bindValue);
                break;
        }
        Gson gson = new Gson();
        String loginInfoJson = gson.toJson(loginInfo);
        SharedPreferences prefs = context.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("loginInfo", loginInfoJson);
        editor.apply();
    }

    /**
     * An empty or missing entry yields a fresh LoginInfo, so an absent login gives an empty object
     * instead of null; non-empty text is parsed by Gson.
     */
    public static LoginInfo getLoginInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        String loginInfoJson = prefs.getString("loginInfo", "");
        if (TextUtils.isEmpty(loginInfoJson)) {
            return new LoginInfo();
        }
        Gson gson = new Gson();
        return gson.fromJson(loginInfoJson, LoginInfo.class);
    }

    public static void saveMainShowCaseVersion(Context context, int versionNum) {
        SharedPreferences prefs = context.getSharedPreferences("main_show_case_version", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("versionNum", versionNum);
        editor.apply();
    }

    /**
     * Same layout as the weather cache, kept in the oil_price file.
     */
    public static void saveOilPrice(Context context, long lastUpdateTime, String oilJson) {
        SharedPreferences prefs = context.getSharedPreferences("oil_price", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("lastUpdateTime", lastUpdateTime);
        editor.putString("oil", oilJson);
        editor.apply();
    }

    /**
     * Missing keys fall back to empty strings, 0 for expiresIn and 0 for createTime, so a token
     * that was never saved still builds a WxToken.
     */
    public static WxToken getWxToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("wx_sp_info", Context.MODE_PRIVATE);
        String accessToken = prefs.getString("accessToken", "");
        int expiresIn = prefs.getInt("expiresIn", 0);
        String refreshToken = prefs.getString("refreshToken", "");
        String openId = prefs.getString("openId", "");
        String unionId = prefs.getString("unionId", "");
        long createTime = prefs.getLong("createTime", 0);
        Log.d("CarHelper", "openid read");
        return new WxToken(accessToken, expiresIn, refreshToken,
                openId, unionId, createTime);
    }

    public static void saveOffenceOverlayVersion(Context context, int versionNum) {
        SharedPreferences prefs = context.getSharedPreferences("offence_overlay_version", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("versionNum", versionNum);
        editor.apply();
    }

    /**
     * Returns 0 when no weather has been saved.
     */
    public static long getWeatherLastUpdateTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("weather_info", Context.MODE_PRIVATE);
        return prefs.getLong("lastUpdateTime", 0);
    }

    public static long getOilLastUpdateTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("oil_price", Context.MODE_PRIVATE);
        return prefs.getLong("lastUpdateTime", 0);
    }

    /**
     * Returns null, not an empty string, when no weather JSON has been saved.
     */
    public static String getWeather(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("weather_info", Context.MODE_PRIVATE);
        return prefs.getString("weather", null);
    }

    public static String getOil(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("oil_price", Context.MODE_PRIVATE);
        return prefs.getString("oil", null);
    }

    /**
     * The version getters return 0 when the number was never saved.
     */
    public static int getGuideVersion(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("guide_version", Context.MODE_PRIVATE);
        return prefs.getInt("versionNum", 0);
    }

    public static int getMainShowCaseVersion(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main_show_case_version", Context.MODE_PRIVATE);
        return prefs.getInt("versionNum", 0);
    }

    public static int getOffenceOverlayVersion(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("offence_overlay_version", Context.MODE_PRIVATE);
        return prefs.getInt("versionNum", 0);
    }

    /**
     * Returns an empty string when no version was saved.
     */
    public static String getIgnoreUpdateVersion(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ignore_update_version", Context.MODE_PRIVATE);
        return prefs.getString("version", "");
    }

}
