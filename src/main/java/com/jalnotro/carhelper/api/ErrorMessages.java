/*
 * Maps backend result codes to user-facing text. createDefault builds the table, putMessage adds
 * or overrides entries, and getMessage resolves a code, with a fallback for codes that have no
 * text.
 */
package com.jalnotro.carhelper.api;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * 后台返回的Code，以及相关文字描述
 *
 */
public class ErrorMessages {
    private HashMap<String, String> messages;

    private ErrorMessages(HashMap<String, String> messages) {
        this.messages = messages;
    }

    public static ErrorMessages createDefault() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("0", "请求成功");
        map.put("1", "请求参数错误");
        map.put("2", "服务器发生异常");
        map.put("10", "用户不存在");
        map.put("11", "用户密码错误");
        map.put("12", "用户名已存在");
        map.put("13", "手机号码已注册");
        map.put("14", "密码错误");
        map.put("15", "一般登录密码必填");
        map.put("18", "新密码不能与原密码相同");
        map.put("19", "该第三方账户已绑定");
        map.put("20", "错误的车牌号或暂不支持");
        map.put("30", "验证码错误");
        map.put("51", "车牌号码错误");
        map.put("52", "发动机号错误");
        map.put("53", "车架号错误");
        map.put("54", "车辆信息错误");

        return new ErrorMessages(map);
    }

    /**
     * A code mapped to non-empty text returns that text. Otherwise a null or empty code gives the
     * generic server-error text, and any other code gives "错误码 " followed by the code, so "99"
     * yields "错误码 99".
     */
    public String getMessage(String code) {
        if (!TextUtils.isEmpty(messages.get(code))) {
            return messages.get(code);
        }
        return TextUtils.isEmpty(code) ? "服务器内部错误" : "错误码 " + code;
    }

    public void putMessage(String code, String msg) {
        // Mapping a code to an empty string makes getMessage treat it as unmapped.
        messages.put(code, msg);
    }
}
