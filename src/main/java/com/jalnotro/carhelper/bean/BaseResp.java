/*
 * Common part of every API response: a code string and a message. Both have setters, so subclasses
 * inherit them and callers can fill them in directly.
 */
package com.jalnotro.carhelper.bean;

import java.io.Serializable;

/**
 * 所有接口返回的公共部分: code "0" 成功, "200" 登录超时, 其他为 ErrorMessages 中的错误码
 */
public class BaseResp implements Serializable {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
