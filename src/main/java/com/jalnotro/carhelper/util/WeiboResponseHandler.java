/*
 * Shows a long toast for a Weibo share result: success, cancel or failure, with the failure toast
 * appending the SDK's error message; any other error code shows nothing.
 */
package com.jalnotro.carhelper.util;

import android.content.Context;
import android.widget.Toast;

import com.jalnotro.carhelper.R;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.constant.WBConstants;

public class WeiboResponseHandler implements IWeiboHandler.Response {

    private Context context;

    /**
     * The context is used both to show each toast and to load the failure string.
     */
    public WeiboResponseHandler(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {

        switch (baseResponse.errCode) {
            case WBConstants.ErrorCode.ERR_OK:
                Toast.makeText(context, R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG).show();
                break;
            case WBConstants.ErrorCode.ERR_CANCEL:
                Toast.makeText(context, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG).show();
                break;
            case WBConstants.ErrorCode.ERR_FAIL:
                // Joins the localized failure text, the literal "Error Message: " and errMsg from
                // the response.
                Toast.makeText(context,
                        context.getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: " + baseResponse.errMsg,
                        Toast.LENGTH_LONG).show();
                break;
        }
    }

}
