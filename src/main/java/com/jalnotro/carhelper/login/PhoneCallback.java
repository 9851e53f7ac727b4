package com.jalnotro.carhelper.login;

/**
 * Result of fetching the third-party account's nickname (QQ, WeChat, Weibo).
 */
public interface PhoneCallback {
    void onNickNameReceived(String nickName);

    void onTimeout();
}
