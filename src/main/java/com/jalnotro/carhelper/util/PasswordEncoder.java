/*
 * Base64-encodes a password's UTF-8 bytes on one line, NO_WRAP adding no line breaks.
 */
package com.jalnotro.carhelper.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 密码以 UTF-8 的 Base64 形式发送和保存
 */
public class PasswordEncoder {

    public static String encode(String password) {
        return Base64.encodeToString(password.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
