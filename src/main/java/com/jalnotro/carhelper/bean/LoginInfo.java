/*
 * Login details for either a name and password or a bound third-party account. The constructor
 * stores uuid in the uuid field and also in one of the QQ, WeChat or Weibo id fields, chosen by
 * bindType using the codes listed on that field. Any other bindType, such as the default 0, fills
 * only uuid.
 */
package com.jalnotro.carhelper.bean;

public class LoginInfo {
    private String name;
    private String psw;
    /**
     * False unless the five-argument constructor or setEncrypted sets it.
     */
    private boolean isEncrypted = false;
    private String qqId;
    private String wbId;
    private String wxId;
    private String uuid;


    /**
     * 1：qq
     * 2：wx
     * 3：wb
     */
    private int bindType = 0;

    /**
     * Leaves every field at its default: null strings, bindType 0, and not encrypted.
     */
    public LoginInfo() {
    }

    public LoginInfo(String name, String psw, int bindType, String uuid) {
        this(name, psw, false, bindType, uuid);
    }

    public LoginInfo(String name, String psw, boolean isEncrypted, int bindType, String uuid) {
        this.name = name;
        this.psw = psw;
        this.isEncrypted = isEncrypted;
        this.bindType = bindType;
        if (bindType == 1) {
            this.qqId = uuid;
        }
        if (bindType == 3) {
            this.wbId = uuid;
        }
        if (bindType == 2) {
            this.wxId = uuid;
        }
        this.uuid = uuid;
    }

    public int getBindType() {
        return bindType;
    }

    public String getName() {
        return name;
    }

    public String getPsw() {
        return psw;
    }

    public String getQqId() {
        return qqId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getWbId() {
        return wbId;
    }

    public String getWxId() {
        return wxId;
    }

    public boolean isEncrypted() {
        return isEncrypted;
    }

    /**
     * Changing bindType here does not copy uuid into the matching id field; only the constructor
     * does that.
     */
    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public void setEncrypted(boolean encrypted) {
        isEncrypted = encrypted;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPsw(String psw) {
        this.psw = psw;
    }

    public void setQqId(String qqId) {
        this.qqId = qqId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWbId(String wbId) {
        this.wbId = wbId;
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }
}
