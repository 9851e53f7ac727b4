/*
 * Holds the nickname read from a QQ or WeChat user-info reply.
 */
package com.jalnotro.carhelper.bean;

/**
 * QQ 和微信返回的用户信息
 */
public class QQWXUserInfo {
    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
