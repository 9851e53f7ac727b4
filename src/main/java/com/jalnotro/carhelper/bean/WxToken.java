/*
 * WeChat OAuth token. The Gson names map the snake_case JSON keys onto camelCase fields; the
 * no-arg constructor serves deserialization, and the full constructor builds a token from separate
 * values, including createTime.
 */
package com.jalnotro.carhelper.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信 oauth2/access_token 返回的令牌
 */
public class WxToken {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("expires_in")
    private int expiresIn;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("openid")
    private String openId;
    @SerializedName("unionid")
    private String unionId;
    /**
     * It has no SerializedName, so Gson maps it by its field name; there is also no getter for it
     * here.
     */
    private long createTime;

    public WxToken() {
    }

    public WxToken(String accessToken, int expiresIn, String refreshToken, String openId, String unionId, long createTime) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.refreshToken = refreshToken;
        this.openId = openId;
        this.unionId = unionId;
        this.createTime = createTime;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }
}
