/*
 * Called with the QQ openId once a login response has been stored.
 */
package com.jalnotro.carhelper.util;

public interface OpenIdCallback {
    void onOpenIdReceived(String openId);
}
