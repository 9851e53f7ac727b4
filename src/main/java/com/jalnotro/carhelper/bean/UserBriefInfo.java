/*
 * Holds a user's account summary: id, name, creation time, mobile, password type, and an
 * identifier plus display name for three linked accounts. NO_PSW and HAVE_PSW are Strings of the
 * same type as pwdType.
 */
package com.jalnotro.carhelper.bean;

public class UserBriefInfo extends BaseResp{

    /**
     * Compare pwdType with equals against these. A null pwdType or any other text matches neither
     * constant, so code that branches on them needs a third case.
     */
    public final static String NO_PSW = "17";
    public final static String HAVE_PSW = "16";

    private String accountId;
    private String accountName;
    /**
     * Raw text, never parsed into a date here.
     */
    private String createTime;
    private String mobile;
    private String pwdType;
    /**
     * ThirdPartRegister uses qqNickName where this class uses qqName, and its other account fields
     * have different names too. The two classes therefore do not line up field by field, and
     * copying between them needs explicit mapping.
     */
    private String qq;
    private String qqName;
    private String weibo;
    private String weiboName;
    private String weixin;
    private String weixinName;

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPwdType() {
        return pwdType;
    }

    public String getQq() {
        return qq;
    }

    public String getQqName() {
        return qqName;
    }

    public String getWeibo() {
        return weibo;
    }

    public String getWeiboName() {
        return weiboName;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getWeixinName() {
        return weixinName;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPwdType(String pwdType) {
        this.pwdType = pwdType;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setQqName(String qqName) {
        this.qqName = qqName;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public void setWeiboName(String weiboName) {
        this.weiboName = weiboName;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public void setWeixinName(String weixinName) {
        this.weixinName = weixinName;
    }
}
