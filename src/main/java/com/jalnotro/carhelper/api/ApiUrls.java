/*
 * Builds the absolute endpoint addresses the app calls, each by appending a fixed path to the
 * server host. The host is read from the system property carhelper.server.host on every call, with
 * a built-in fallback, so the endpoint methods follow a property change made at run time. The
 * image base address is the exception: it is computed once, when the class loads. Most paths sit
 * under /interface; the weather, advice and notice endpoints use their own prefixes.
 */
package com.jalnotro.carhelper.api;

public class ApiUrls {

    /**
     * Fixed at class initialisation from the host at that moment, so later changes to the system
     * property never reach image addresses.
     */
    private static final String baseImageUrl = getServerHost() + "/framework/resource/images/android/";

    /**
     * App修改密码接口
     */
    public static String changePwdUrl() {
        // Like every endpoint method here, this builds a new string on each call by joining the
        // current host with the path.
        return getServerHost() + "/interface/changePwd.action";
    }

    /**
     * App注销车辆接口
     */
    public static String cancelCarUrl() {
        return getServerHost() + "/interface/cancelCar.action";
    }

    /**
     * App（语音）获取验证码接口
     */
    public static String voiceValidateUrl() {
        return getServerHost() + "/interface/voiceValidate.action";
    }

    /**
     * App查询账户信息接口
     */
    public static String queryAccountInfoUrl() {
        return getServerHost() + "/interface/queryAccountInfo.action";
    }

    /**
     * 服务器地址, 可用系统属性 carhelper.server.host 指定
     */
    public static String getServerHost() {
        // Read fresh on each call rather than cached. When the property is unset, the built-in
        // default is returned.
        return System.getProperty("carhelper.server.host", "https://www.server.example/");
    }

    /**
     * Returns the value fixed at class load. CarOffenceInfo.getPicUrl prepends it to its stored
     * picture path.
     */
    public static String getImageBaseUrl() {
        return baseImageUrl;
    }

    /**
     * App(短信)获取验证码接口
     */
    public static String mobileValidateUrl() {
        return getServerHost() + "/interface/mobileValidate.action";
    }

    /**
     * App(短信)校验验证码接口
     */
    public static String checkMobileValidateUrl() {
        return getServerHost() + "/interface/checkMobileValidate.action";
    }

    /**
     * App注册接口
     */
    public static String registUrl() {
        return getServerHost() + "/interface/regist.action";
    }

    /**
     * App解除绑定第三方账户接口
     */
    public static String unbindThirdAccountUrl() {
        // The method name says third account, but the path it builds is unbindAccount.action.
        return getServerHost() + "/interface/unbindAccount.action";
    }

    /**
     * App绑定账户接口
     */
    public static String bindAccountUrl() {
        return getServerHost() + "/interface/bindAccount.action";
    }

    /**
     * App登录接口
     */
    public static String appLoginUrl() {
        return getServerHost() + "/interface/appLogin.action";
    }

    /**
     * App用验证码登录接口
     */
    public static String appCodeLoginUrl() {
        return getServerHost() + "/interface/appCodeLogin.action";
    }

    /**
     * App忘记密码接口
     */
    public static String findPwdUrl() {
        return getServerHost() + "/interface/findPwd.action";
    }

    /**
     * App查看违章处理规则接口
     */
    public static String queryOffencesRulesUrl() {
        return getServerHost() + "/interface/queryOffencesRules.action";
    }

    /**
     * App添加爱车接口
     */
    public static String addCarUrl() {
        return getServerHost() + "/interface/addCar.action";
    }

    /**
     * App查询车辆信息接口(未登录)
     */
    public static String queryCarsNoLoginUrl() {
        return getServerHost() + "/interface/queryCarsNoLogin.action";
    }

    /**
     * App查询车辆信息接口
     */
    public static String queryCarsUrl() {
        return getServerHost() + "/interface/queryCars.action";
    }

    /**
     * App按账户ID查询车辆信息接口
     */
    public static String queryCarInfosByAccountIdUrl() {
        return getServerHost() + "/interface/queryCarInfosByAccountId.action";
    }

    /**
     * App将车辆进行同步至该账户的接口
     */
    public static String syncCarUrl() {
        return getServerHost() + "/interface/syncCar.action";
    }

    /**
     * 查询车辆信息接口
     */
    public static String queryCarUrl() {
        return getServerHost() + "/interface/queryCar.action";
    }

    /**
     * App编辑爱车接口
     */
    public static String editCarUrl() {
        return getServerHost() + "/interface/editCar.action";
    }

    /**
     * App拉取车辆违章信息接口
     */
    public static String queryOffencesInfosUrl() {
        return getServerHost() + "/interface/queryOffencesInfos.action";
    }

    /**
     * App加载天气接口(聚合数据)
     */
    public static String juheWeatherUrl() {
        // Uses the /weather prefix rather than /interface, so a change to the interface prefix
        // would not cover it.
        return getServerHost() + "/weather/juheWeather.action";
    }

    public static String gasInfosUrl() {
        return getServerHost() + "/interface/gasInfos.action";
    }

    public static String queryOffencesPointsUrl() {
        return getServerHost() + "/interface/queryOffencesPoints.action";
    }

    public static String queryPoliceTeamUrl() {
        return getServerHost() + "/interface/queryPoliceTeam.action";
    }

    /**
     * 添加建议
     */
    public static String adviceShiftAddUrl() {
        // The advice and app-notice endpoints sit under /adviceShift and /noticeApp instead of
        // /interface.
        return getServerHost() + "/adviceShift/add.action";
    }

    /**
     * 查询app消息
     */
    public static String noticeAppFindUrl() {
        return getServerHost() + "/noticeApp/find.action";
    }

    /**
     * app消息记录已读
     */
    public static String noticeAppOrReadUrl() {
        return getServerHost() + "/noticeApp/orRead.action";
    }

    /**
     * 注销账户
     */
    public static String cancelAccountUrl() {
        return getServerHost() + "/interface/cancelAccount.action";
    }
}
