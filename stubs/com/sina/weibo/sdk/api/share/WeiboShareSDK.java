// Stand-in for the Weibo SDK's WeiboShareSDK: the Weibo share service. A share logs what it
// received (tag WeiboShare: text and web page title) and succeeds (sendRequest returns true);
// without a token it first signs in through the SsoHandler stand-in, whose result goes to the
// listener given.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

public class WeiboShareSDK {
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo,
                                       String token, WeiboAuthListener listener) {
                if (TextUtils.isEmpty(token)) {
                    new SsoHandler(activity, authInfo).authorize(listener);
                }
                WeiboMultiMessage message = request.multiMessage;
                Log.i("WeiboShare", message.textObject.text + " " + message.mediaObject.title);
                return true;
            }
        };
    }
}
