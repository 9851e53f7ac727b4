// Stand-in for the WeChat SDK's WXAPIFactory: makes the link to a WeChat stand-in that is always
// installed. sendReq() answers the way WeChat does: it starts the app's <package>.wxapi.WXEntryActivity
// with the answer in the intent's extras, and handleIntent() hands that answer to the handler's
// onResp(). A sign-in answers errCode 0 with code = setting wx.code (default "wx-code-1"), or
// ERR_USER_CANCEL when wx.cancel=true; a share logs what it received (tag WXShare: title and web
// page URL) and answers success.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            // The WeChat stand-in accepts any app id and keeps no registration.
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public void unregisterApp() {
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Intent intent = new Intent().setClassName(context.getPackageName(),
                        context.getPackageName() + ".wxapi.WXEntryActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("wx_type", req.getType());
                if (req instanceof SendAuth.Req) {
                    boolean cancel = Boolean.parseBoolean(System.getProperty("wx.cancel"));
                    intent.putExtra("wx_errcode", cancel ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK);
                    intent.putExtra("wx_state", ((SendAuth.Req) req).state);
                    if (!cancel) {
                        intent.putExtra("wx_code", System.getProperty("wx.code", "wx-code-1"));
                    }
                } else {
                    WXMediaMessage message = ((SendMessageToWX.Req) req).message;
                    Log.i("WXShare", message.title + " " + message.mediaObject.webpageUrl);
                    intent.putExtra("wx_errcode", BaseResp.ErrCode.ERR_OK);
                }
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra("wx_type")) {
                    return false;
                }
                BaseResp resp;
                if (intent.getIntExtra("wx_type", 0) == 1) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra("wx_code");
                    auth.state = intent.getStringExtra("wx_state");
                    resp = auth;
                } else {
                    resp = new SendMessageToWX.Resp();
                }
                resp.errCode = intent.getIntExtra("wx_errcode", BaseResp.ErrCode.ERR_COMM);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
