/*
 * Static entry points for the backend calls. Each public method turns its arguments into a
 * URL-encoded form string through a RequestParams builder, takes the endpoint from ApiUrls, and
 * hands both to postRequest. postRequest wraps them in a LoggingJsonRequest and queues it on the
 * application's shared Volley request queue. Every method returns at once, and the result arrives
 * later on the callback it was given. sendRequest is the only path that skips RequestParams: it
 * queues a plain GET whose raw text goes back to the caller.
 */
package com.jalnotro.carhelper.api;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.bean.AddCarResp;
import com.jalnotro.carhelper.bean.BaseResp;
import com.jalnotro.carhelper.bean.CarInfo;
import com.jalnotro.carhelper.bean.EditCarResp;
import com.jalnotro.carhelper.bean.HighAccidentResp;
import com.jalnotro.carhelper.bean.NewWeaterInfoResp;
import com.jalnotro.carhelper.bean.OffenceRule;
import com.jalnotro.carhelper.bean.OilInfoResp;
import com.jalnotro.carhelper.bean.OwnMessageResp;
import com.jalnotro.carhelper.bean.QueryCarInfoListResp;
import com.jalnotro.carhelper.bean.QueryCarOffenceListResp;
import com.jalnotro.carhelper.bean.QueryOffenceResp;
import com.jalnotro.carhelper.bean.ThirdPartRegister;
import com.jalnotro.carhelper.bean.TrafficTeamResp;
import com.jalnotro.carhelper.bean.UserBriefInfo;

/**
 * 管理各种Api入口
 *
 */
public class CarHelperApi {

    /**
     * 根据坐标和半径查找
     *
     * @param lat   纬度
     * @param lon   经度
     * @param range 半径
     */
    public static void queryHighAccidents(double lat, double lon, int range, ResponseCallback<HighAccidentResp> callback) {
        // The radius is sent as an int under the key r. A NaN or infinite coordinate makes the
        // builder stop early, so the body can come out empty.
        String params = RequestParams.buildAccidentParams(lat, lon, range);
        postRequest(ApiUrls.queryOffencesPointsUrl(), params, callback);
    }

    /**
     * The mobile number from the register object is sent twice, as accountName and as mobile. Of
     * the third-party ids and nicknames, only the non-empty ones are included.
     */
    public static void thirdPartRegister(ThirdPartRegister register, ResponseCallback<UserBriefInfo> callback) {
        String params = RequestParams.buildThirdPartRegisterParams(register);
        postRequest(ApiUrls.bindAccountUrl(), params, callback);
    }

    public static void checkMobile(String mobile, ResponseCallback<BaseResp> callback) {
        String params = RequestParams.buildMobileParams(mobile);
        postRequest(ApiUrls.mobileValidateUrl(), params, callback);
    }

    /**
     * An empty accountId, engineNo, frameNo, carBrand or remark drops that key from the body.
     * carType, city and both carNo parts are always written.
     */
    public static void addCar(String accountId, int carType, String city, String carNo1, String carNo2, String engineNo, String frameNo,
                              String carBrand, String remark, ResponseCallback<AddCarResp> callback) {
        String params = RequestParams.buildAddCarParams(accountId, carType, city, carNo1, carNo2, engineNo, frameNo,
                carBrand, remark);
        postRequest(ApiUrls.addCarUrl(), params, callback);
    }

    /**
     * Posts mobile and vCode to the mobile-validation check endpoint and expects only a BaseResp.
     * Compare verifyCode, which posts validateCode to the code-login endpoint and yields a
     * UserBriefInfo.
     */
    public static void verifyMobile(String mobile, String vCode, ResponseCallback<BaseResp> callback) {
        String params = RequestParams.buildVerifyParams(mobile, vCode);
        postRequest(ApiUrls.checkMobileValidateUrl(), params, callback);
    }

    /**
     * Builds the same body as addCar, plus a carId that is always sent.
     */
    public static void editCar(String carId, String accountId, int carType, String city, String carNo1, String carNo2, String engineNo, String frameNo,
                               String carBrand, String remark, ResponseCallback<EditCarResp> callback) {
        String params = RequestParams.buildEditCarParams(carId, accountId, carType, city, carNo1, carNo2, engineNo, frameNo,
                carBrand, remark);
        postRequest(ApiUrls.editCarUrl(), params, callback);
    }

    /**
     * 通过qq或wx或wb登录
     */
    public static void thirdPartLogin(String qq, String wx, String wb, ResponseCallback<UserBriefInfo> callback) {
        String params = RequestParams.buildThirdPartLoginParams(qq, wx, wb);
        // thirdPartLogin, login and loginPlain all post to the same login URL. Only the body keys
        // differ: the third-party ids here, and accountName, password and mobile in the other two.
        postRequest(ApiUrls.appLoginUrl(), params, callback);
    }

    public static void queryOffenceRule(String prefix, ResponseCallback<OffenceRule> callback) {
        String params = RequestParams.buildPrefixParams(prefix);
        postRequest(ApiUrls.queryOffencesRulesUrl(), params, callback);
    }

    /**
     * The account is also sent as mobile, and the password is passed through
     * PasswordEncoder.encode under the key loginPwd.
     */
    public static void register(String account, String password, ResponseCallback<UserBriefInfo> callback) {
        String params = RequestParams.buildRegisterParams(account, password);
        postRequest(ApiUrls.registUrl(), params, callback);
    }

    public static void submitFeedback(String content, String address, String accountId, ResponseCallback<BaseResp> callback) {
        // The builder takes accountId before address; the arguments are reordered here so each
        // value lands under its own key.
        String params = RequestParams.buildFeedbackParams(content, accountId, address);
        postRequest(ApiUrls.adviceShiftAddUrl(), params, callback);
    }

    public static void queryCarOffences(String cars, ResponseCallback<QueryCarOffenceListResp> callback) {
        String params = RequestParams.buildCarsParams(cars);
        // Looks cars up by a cars string on the no-login endpoint, whereas queryAccountOffences
        // looks them up by account id.
        postRequest(ApiUrls.queryCarsNoLoginUrl(), params, callback);
    }

    public static void login(String account, String password, ResponseCallback<UserBriefInfo> callback) {
        // The password is passed through PasswordEncoder.encode; loginPlain sends the same keys
        // with the password unchanged.
        String params = RequestParams.buildLoginParams(account, password);
        postRequest(ApiUrls.appLoginUrl(), params, callback);
    }

    public static void verifyCode(String mobile, String validateCode, ResponseCallback<UserBriefInfo> callback) {
        String params = RequestParams.buildVerifyCodeParams(mobile, validateCode);
        postRequest(ApiUrls.appCodeLoginUrl(), params, callback);
    }

    public static void sendVerifyCode(String mobile, ResponseCallback<BaseResp> callback) {
        String params = RequestParams.buildPhoneParams(mobile);
        postRequest(ApiUrls.voiceValidateUrl(), params, callback);
    }

    public static void queryOwnMessage(String accountId, String currentPage, String pages, ResponseCallback<OwnMessageResp> callback) {
        // The builder takes pages before currentPage, and the call matches that order. A null page
        // value is left out of the body.
        String params = RequestParams.buildOwnMessageParams(accountId, pages, currentPage);
        postRequest(ApiUrls.noticeAppFindUrl(), params, callback);
    }

    public static void queryAccountOffences(String accountId, ResponseCallback<QueryCarOffenceListResp> callback) {
        String params = RequestParams.buildAccountParams(accountId);
        postRequest(ApiUrls.queryCarsUrl(), params, callback);
    }

    public static void loginPlain(String account, String password, ResponseCallback<UserBriefInfo> callback) {
        // The password is sent as given, with no encoding.
        String params = RequestParams.buildPlainLoginParams(account, password);
        postRequest(ApiUrls.appLoginUrl(), params, callback);
    }

    public static void changePassword(String mobile, String oldPassword, String newPassword, ResponseCallback<BaseResp> callback) {
        // Both the old and the new password are encoded before sending.
        String params = RequestParams.buildChangePasswordParams(mobile, oldPassword, newPassword);
        postRequest(ApiUrls.changePwdUrl(), params, callback);
    }

    public static void queryCarList(String accountId, ResponseCallback<QueryCarInfoListResp> callback) {
        // Sends the same body as queryAccountOffences, but to the endpoint that lists the
        // account's cars.
        String params = RequestParams.buildAccountParams(accountId);
        postRequest(ApiUrls.queryCarInfosByAccountIdUrl(), params, callback);
    }

    public static void resetPassword(String mobile, String newPassword, ResponseCallback<BaseResp> callback) {
        // Only the mobile and the encoded new password are sent; no old password is needed.
        String params = RequestParams.buildResetPasswordParams(mobile, newPassword);
        postRequest(ApiUrls.findPwdUrl(), params, callback);
    }

    /**
     * 查询油价
     */
    public static void queryOilInfo(String city, ResponseCallback<OilInfoResp> callback) {
        String params = RequestParams.buildCityParams(city);
        postRequest(ApiUrls.gasInfosUrl(), params, callback);
    }

    public static void queryTrafficTeam(String city, ResponseCallback<TrafficTeamResp> callback) {
        // The body is identical to queryOilInfo's; only the endpoint and the response type differ.
        String params = RequestParams.buildTrafficCityParams(city);
        postRequest(ApiUrls.queryPoliceTeamUrl(), params, callback);
    }

    public static void bindCars(String accountId, String cars, ResponseCallback<BaseResp> callback) {
        // cars goes out as a single string value next to accountId.
        String params = RequestParams.buildBindCarsParams(accountId, cars);
        postRequest(ApiUrls.syncCarUrl(), params, callback);
    }

    public static void queryAccountStatus(String mobile, ResponseCallback<BaseResp> callback) {
        String params = RequestParams.buildStatusParams(mobile);
        postRequest(ApiUrls.queryAccountInfoUrl(), params, callback);
    }

    public static void queryCarInfo(String carId, String accountId, ResponseCallback<CarInfo> callback) {
        String params = RequestParams.buildCarAccountParams(carId, accountId);
        postRequest(ApiUrls.queryCarUrl(), params, callback);
    }

    public static void queryOffence(String carId, String carCitys, ResponseCallback<QueryOffenceResp> callback) {
        String params = RequestParams.buildOffenceParams(carId, carCitys);
        postRequest(ApiUrls.queryOffencesInfosUrl(), params, callback);
    }

    public static void queryWeather(String province, String city, ResponseCallback<NewWeaterInfoResp> callback) {
        String params = RequestParams.buildWeatherParams(province, city);
        postRequest(ApiUrls.juheWeatherUrl(), params, callback);
    }

    public static void markNoticeRead(String accountId, String noticeBulletinSn, ResponseCallback<BaseResp> callback) {
        String params = RequestParams.buildNoticeReadParams(accountId, noticeBulletinSn);
        postRequest(ApiUrls.noticeAppOrReadUrl(), params, callback);
    }

    public static void unbindThirdAccount(String accountId, String thirdAccount, ResponseCallback<BaseResp> callback) {
        String params = RequestParams.buildUnbindParams(accountId, thirdAccount);
        postRequest(ApiUrls.unbindThirdAccountUrl(), params, callback);
    }

    public static void deleteCar(String accountId, String carId, ResponseCallback<BaseResp> callback) {
        String params = RequestParams.buildDeleteCarParams(accountId, carId);
        postRequest(ApiUrls.cancelCarUrl(), params, callback);
    }

    private static void postRequest(String url, String params, ResponseCallback callback) {
        // The raw ResponseCallback is passed as both the success and the error listener, so one
        // object sees every outcome. It therefore has to implement both Volley listener
        // interfaces.
        LoggingJsonRequest req = new LoggingJsonRequest(Request.Method.POST, url, params, callback, callback);
        // This replaces the 5000 ms policy that LoggingJsonRequest sets in its constructor. Each
        // request gets one attempt with a 7500 ms timeout. With zero retries the backoff
        // multiplier never comes into play.
        req.setRetryPolicy(new DefaultRetryPolicy(7500,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        App.getInstance().getRequestQueue().add(req);
    }

    /**
     * Uses StringRequest's three-argument constructor, which issues a GET. The body is decoded as
     * UTF-8 whatever the headers say, and there is no debug logging. It gets the same
     * single-attempt 7500 ms policy as postRequest.
     */
    public static void sendRequest(String url, Response.Listener<String> callback, Response.ErrorListener errorListener) {
        Utf8StringRequest r = new Utf8StringRequest(url, callback, errorListener);
        r.setRetryPolicy(new DefaultRetryPolicy(7500,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        App.getInstance().getRequestQueue().add(r);
    }

}
