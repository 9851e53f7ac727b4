/*
 * Builds the form-encoded request bodies for the API calls. Each builder fills an org.json
 * JSONObject and flattens it with toQueryString into URL-encoded key=value pairs joined by '&'.
 * Optional fields are skipped when empty. Passwords pass through PasswordEncoder.encode, except in
 * buildPlainLoginParams. A JSONException from a put is printed and stops the remaining puts in
 * that builder, but whatever was put so far is still encoded and returned.
 */
package com.jalnotro.carhelper.api;

import android.text.TextUtils;

import com.jalnotro.carhelper.bean.ThirdPartRegister;
import com.jalnotro.carhelper.util.PasswordEncoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 构造各接口上传到后台的参数
 *
 */
public class RequestParams {

    /**
     * JSONObject rejects NaN and infinite doubles. A bad lat therefore aborts the try before lon
     * and r are put, and the method returns an empty string.
     */
    public static String buildAccidentParams(double lat, double lon, int range) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lat", lat);
            jsonObject.put("lon", lon);
            jsonObject.put("r", range);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toQueryString(jsonObject);
    }

    /**
     * Each id and nickname is added only when non-empty. The mobile is written under both
     * accountName and mobile. A null mobile leaves both keys out, because org.json removes a key
     * that is put with null.
     */
    public static String buildThirdPartRegisterParams(ThirdPartRegister param) {
        JSONObject  object = new JSONObject();
        try {
            if (!TextUtils.isEmpty(param.getQq())) {
                object.put("qq", param.getQq());
            }
            if (!TextUtils.isEmpty(param.getQqNickName())) {
                object.put("qqName", param.getQqNickName());
            }
            if (!TextUtils.isEmpty(param.getWx())) {
                object.put("weixin", param.getWx());
            }
            if (!TextUtils.isEmpty(param.getWxNickName())) {
                object.put("weixinName", param.getWxNickName());
            }
            if (!TextUtils.isEmpty(param.getWb())) {
                object.put("weibo", param.getWb());
            }
            if (!TextUtils.isEmpty(param.getWbNickName())) {
                object.put("weiboName", param.getWbNickName());
            }

            object.put("accountName", param.getMobile());
            object.put("mobile", param.getMobile());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return toQueryString(object);
    }

    public static String buildMobileParams(String mobile) {
        JSONObject object = new JSONObject();
        try{
            object.put("mobile", mobile);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        return toQueryString(object);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either value omits that field. carType, city,
     * carNo1 and carNo2 are always put, though a null string still disappears through org.json's
     * null handling. The int carType is written as text: 2 becomes carType=2.
     */
    public static String buildAddCarParams(String accountId, int carType, String city, String carNo1, String carNo2,
                                           String engineNo, String frameNo, String carBrand, String remark) {
        JSONObject param = new JSONObject();
        try {
            if (!TextUtils.isEmpty(accountId)) {
                param.put("accountId", accountId);
            }
            param.put("carType", carType);
            param.put("city", city);
            param.put("carNo1", carNo1);
            param.put("carNo2", carNo2);

            if (!TextUtils.isEmpty(engineNo)) {
                param.put("engineNo", engineNo);
            }

            if (!TextUtils.isEmpty(frameNo)) {
                param.put("frameNo", frameNo);
            }

            if (!TextUtils.isEmpty(carBrand)) {
                param.put("carBrand", carBrand);
            }

            if (!TextUtils.isEmpty(remark)) {
                param.put("remark", remark);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return toQueryString(param);
    }

    public static String buildVerifyParams(String mobile, String vCode) {
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", mobile);
            object.put("vCode", vCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toQueryString(object);
    }

    /**
     * Same layout as buildAddCarParams, with carId put first and unconditionally.
     */
    public static String buildEditCarParams(String carId, String accountId, int carType, String city, String carNo1, String carNo2,
                                            String engineNo, String frameNo, String carBrand, String remark) {
        JSONObject param = new JSONObject();
        try {

            param.put("carId", carId);
            if (!TextUtils.isEmpty(accountId)) {
                param.put("accountId", accountId);
            }
            param.put("carType", carType);
            param.put("city", city);
            param.put("carNo1", carNo1);
            param.put("carNo2", carNo2);

            if (!TextUtils.isEmpty(engineNo)) {
                param.put("engineNo", engineNo);
            }

            if (!TextUtils.isEmpty(frameNo)) {
                param.put("frameNo", frameNo);
            }

            if (!TextUtils.isEmpty(carBrand)) {
                param.put("carBrand", carBrand);
            }

            if (!TextUtils.isEmpty(remark)) {
                param.put("remark", remark);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return toQueryString(param);
    }

    /**
     * Only the non-empty ids are sent, under qq, weiXin and weiBo. These camel-case keys differ
     * from the lowercase weixin and weibo used in buildThirdPartRegisterParams. With all three ids
     * empty, the body is an empty string.
     */
    public static String buildThirdPartLoginParams(String qq, String weiXin, String weiBo) {
        JSONObject object = new JSONObject();
        try{
            if (!TextUtils.isEmpty(qq)) {
                object.put("qq", qq);
            }
            if (!TextUtils.isEmpty(weiXin)) {
                object.put("weiXin", weiXin);
            }
            if (!TextUtils.isEmpty(weiBo)) {
                object.put("weiBo", weiBo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return toQueryString(object);
    }

    public static String buildPrefixParams(String p) {
        JSONObject object = new JSONObject();
        try{
            object.put("prefix", p);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toQueryString(object);
    }

    /**
     * The account doubles as the mobile number. The encoded password goes under loginPwd, whereas
     * the login builders use the key password.
     */
    public static String buildRegisterParams(String account, String password) {
        JSONObject object = new JSONObject();
        try {
            object.put("accountName", account);
            object.put("loginPwd", PasswordEncoder.encode(password));
            object.put("mobile", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toQueryString(object);
    }

    /**
     * content and address are always put; accountId only when it is non-empty.
     */
    public static String buildFeedbackParams(String content, String accountId, String address) {
        JSONObject param = new JSONObject();
        try{
            param.put("content", content);
            if (!TextUtils.isEmpty(accountId)) {
                param.put("accountId", accountId);
            }
            param.put("address", address);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toQueryString(param);
    }

    public static String buildCarsParams(String cars) {
        JSONObject param = new JSONObject();
        try {
            param.put("cars", cars);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toQueryString(param);
    }

    /**
     * Uses the same keys as buildPlainLoginParams; the only difference is that the password is
     * encoded here.
     */
    public static String buildLoginParams(String account, String password) {
        JSONObject object = new JSONObject();
        try {
            object.put("accountName", account);
            object.put("password", PasswordEncoder.encode(password));
            object.put("mobile", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toQueryString(object);
    }

    /**
     * Unlike the other builders, pages and currentPage are checked only against null. An empty
     * string is still sent as an empty value, such as pages=.
     */
    public static String buildOwnMessageParams(String accountId, String pages, String currentPage) {
        JSONObject object = new JSONObject();
        try {
            object.put("accountId", accountId);
            if (pages != null) {
                object.put("pages", pages);
            }
            if (currentPage != null) {
                object.put("currentPage", currentPage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return toQueryString(object);
    }

    public static String buildAccountParams(String accountId) {
        JSONObject object = new JSONObject();
        try{
            object.put("accountId", accountId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toQueryString(object);
    }

    /**
     * Keys mobile and validateCode, distinct from the mobile and vCode pair in buildVerifyParams.
     */
    public static String buildVerifyCodeParams(String mobile, String validateCode) {
        JSONObject object = new JSONObject();
        try{
            object.put("validateCode", validateCode);
            object.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toQueryString(object);
    }

    public static String buildChangePasswordParams(String mobile, String oldPwd, String newPwd) {
        JSONObject object = new JSONObject();
        try{
            object.put("mobile", mobile);
            object.put("oldPwd", PasswordEncoder.encode(oldPwd));
            object.put("newPwd", PasswordEncoder.encode(newPwd));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return toQueryString(object);
    }

    public static String buildCityParams(String city) {
        JSONObject object = new JSONObject();
        try{
            object.put("city", city);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toQueryString(object);
    }

    /**
     * The password is sent exactly as given, without PasswordEncoder.
     */
    public static String buildPlainLoginParams(String account, String password) {
        JSONObject object = new JSONObject();
        try {
            object.put("accountName", account);
            object.put("password", password);
            object.put("mobile", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toQueryString(object);
    }

    public static String buildTrafficCityParams(String city) {
        JSONObject object = new JSONObject();
        try{
            object.put("city", city);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toQueryString(object);
    }

    /**
     * Only the new password is sent, encoded, under newPwd.
     */
    public static String buildResetPasswordParams(String mobile, String password) {
        JSONObject object = new JSONObject();
        try{
            object.put("mobile", mobile);
            object.put("newPwd", PasswordEncoder.encode(password));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toQueryString(object);
    }

    public static String buildPhoneParams(String mobile) {
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toQueryString(object);
    }

    /**
     * cars is put as a string, not a JSONArray, so toQueryString encodes it unchanged.
     */
    public static String buildBindCarsParams(String accountId, String cars) {
        JSONObject object = new JSONObject();
        try {
            object.put("cars", cars);
            object.put("accountId", accountId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toQueryString(object);
    }

    public static String buildStatusParams(String mobile) {
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toQueryString(object);
    }

    /**
     * carId is always put; accountId only when it is non-empty.
     */
    public static String buildCarAccountParams(String carId, String accountId) {
        JSONObject object = new JSONObject();
        try {
            object.put("carId", carId);
            if (!TextUtils.isEmpty(accountId)) {
                object.put("accountId", accountId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toQueryString(object);
    }

    public static String buildOffenceParams(String carId, String carCitys) {
        JSONObject object = new JSONObject();
        try{
            object.put("carId", carId);
            object.put("carCitys", carCitys);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toQueryString(object);
    }

    public static String buildWeatherParams(String province, String city) {
        JSONObject object = new JSONObject();
        try {
            object.put("province", province);
            object.put("city", city);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toQueryString(object);
    }

    public static String buildNoticeReadParams(String accountId, String noticeBulletinSn) {
        JSONObject object = new JSONObject();
        try {
            object.put("accountId", accountId);
            object.put("noticeBulletinSn", noticeBulletinSn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toQueryString(object);
    }

    public static String buildUnbindParams(String accountId, String thirdAccount) {
        JSONObject object = new JSONObject();
        try {
            object.put("accountId", accountId);
            object.put("thirdAccount", thirdAccount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toQueryString(object);
    }

    public static String buildDeleteCarParams(String accountId, String carId) {
        JSONObject object = new JSONObject();
        try{
            object.put("accountId", accountId);
            object.put("carId", carId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toQueryString(object);
    }

    /**
     * Each key and value is URL-encoded as UTF-8, so spaces become '+' and reserved characters
     * become %XX escapes. Values are read with getString, which turns numbers into text. For
     * {"city":"a b","r":500}, iterated in that order, the result is city=a+b&r=500.
     */
    public static String toQueryString(JSONObject param) {
        StringBuilder sb = new StringBuilder();
        Iterator<String> keys = param.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                sb.append(URLEncoder.encode(key, "UTF-8"));
                sb.append("=");
                // A JSONArray value is joined with commas before encoding. The builders in this
                // class put only strings and numbers, so this branch is reached only for objects
                // built outside them.
                if (param.get(key) instanceof JSONArray) {
                    JSONArray ja = param.getJSONArray(key);
                    sb.append(URLEncoder.encode(ja.join(","), "UTF-8"));
                } else {
                    sb.append(URLEncoder.encode(param.getString(key), "UTF-8"));
                }

            } catch (JSONException | UnsupportedEncodingException e) {
                // By this point the key and '=' are already written and the '&' still follows, so
                // a failure leaves that key with an empty value.
                e.printStackTrace();
            }
            sb.append("&");
        }
        // Removes the trailing '&'. An object with no keys yields an empty string.
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }

}
