/*
 * Gathers a mobile number and three account identifiers, each paired with a nickname, in a plain
 * bean. Unlike the response beans beside it, it neither extends BaseResp nor implements
 * Serializable.
 */
package com.jalnotro.carhelper.bean;

public class ThirdPartRegister {
    private String mobile;
    /**
     * Each identifier and its NickName partner are set separately, so one can be filled while the
     * other stays null. Nothing here checks that they agree.
     */
    private String qq;
    private String qqNickName;
    private String wb;
    private String wbNickName;
    private String wx;
    private String wxNickName;

    public String getMobile() {
        return mobile;
    }

    public String getQq() {
        return qq;
    }

    public String getQqNickName() {
        return qqNickName;
    }

    public String getWb() {
        return wb;
    }

    public String getWbNickName() {
        return wbNickName;
    }

    public String getWx() {
        return wx;
    }

    public String getWxNickName() {
        return wxNickName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setQqNickName(String qqNickName) {
        this.qqNickName = qqNickName;
    }

    public void setWb(String wb) {
        this.wb = wb;
    }

    public void setWbNickName(String wbNickName) {
        this.wbNickName = wbNickName;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public void setWxNickName(String wxNickName) {
        this.wxNickName = wxNickName;
    }
}
