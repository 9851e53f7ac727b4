/*
 * Receives WeChat SDK callbacks for this app: onCreate and onNewIntent pass each incoming intent
 * to the shared IWXAPI, which calls back onReq or onResp. A successful login response carries an
 * auth code that requestWxToken exchanges for a token and saves. It then either closes the
 * activity or logs in with the token's unionId through loadUserInfo. A login failure with code
 * "10" sends the user to BindAccountActivity instead, while other replies show a toast and finish.
 */
package com.jalnotro.carhelper.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.api.CarHelperApi;
import com.jalnotro.carhelper.api.ResponseCallback;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.base.BaseActivity;
import com.jalnotro.carhelper.bean.UserBriefInfo;
import com.jalnotro.carhelper.bean.WxToken;
import com.jalnotro.carhelper.login.BindAccountActivity;
import com.jalnotro.carhelper.util.AccountHelper;
import com.jalnotro.carhelper.util.PrefsStore;
import com.jalnotro.carhelper.util.ToastUtil;
import com.jalnotro.carhelper.util.WxHelper;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler{


	/**
	 * Set in onCreate; onNewIntent relies on it already being assigned.
	 */
	private IWXAPI api;

	
    private void handleShowMessage() {

    }
    
    final void closeActivity() {
		finish();
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.entry);
		api = WxHelper.getApi();
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest intent rather than the one that first
		// started the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
        case 3:
            handleShowMessage();
            break;
    }
	}

	@Override
	public void onResp(BaseResp resp) {
		// The unknown-error text stays for failed sends, unsupported requests and any unlisted
		// code.
		String result = getString(R.string.wx_errcode_unknown);

		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = getString(R.string.wx_errcode_success);
			if (resp instanceof SendAuth.Resp) {
			    // state is the tag the caller put on the auth request; "myInfo" only stores the
			    // token, and any other value goes on to login and is forwarded as the type extra.
			    String fromActivity = ((SendAuth.Resp) resp).state;
			    Log.d("WXEntry","fromActivity = "+fromActivity);
			    String code = ((SendAuth.Resp) resp).code;
			    requestWxToken(code,fromActivity);
			    // Returns before the toast and finish below, so the activity stays open while the
			    // token request runs.
			    return;
			}else if(resp instanceof SendMessageToWX.Resp){
			    // Breaks afterwards, so the success toast still shows before the closing finish
			    // call.
			    finish();
			}
			break;
		case BaseResp.ErrCode.ERR_COMM:
			result = getString(R.string.wx_errcode_unknown);
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = getString(R.string.wx_errcode_cancel);
			break;
		case BaseResp.ErrCode.ERR_SENT_FAILED:
	        break;
	    case BaseResp.ErrCode.ERR_AUTH_DENIED:
	        result = getString(R.string.wx_errcode_deny);
	        break;
	    case BaseResp.ErrCode.ERR_UNSUPPORT:
	        break;
		default:
			break;
		}
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
		finish();
	}

	private void requestWxToken(String code,final String state) {
		String tokenUrl = WxHelper.buildAccessTokenUrl(code);
		CarHelperApi.sendRequest(tokenUrl, new Response.Listener() {
			
			@Override
			public void onResponse(Object response) {
				handleTokenResponse((String) response);
			}

			private void handleTokenResponse(String response) {
			    WxToken token = new Gson().fromJson(response, WxToken.class);
				PrefsStore.saveWxToken(WXEntryActivity.this, token);
				Log.d("WXEntry","wx token received");
				if(state.equals("myInfo")){
				    closeActivity();
				}else{
				    loadUserInfo(token.getUnionId(),state);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.show(WXEntryActivity.this, error.toString());
				Log.d("WXEntry",error.toString());
			}
		});
	}
	
	/**
	 * unionId is passed on from loadUserInfo.
	 */
	final void startBindAccount(String unionId,String wxType) {
		// bindType 2 matches the account type 2 that loadUserInfo saves on success.
		Intent it = new Intent(this, BindAccountActivity.class);
		it.putExtra("bindType", 2);
		it.putExtra("bindUUID", unionId);
		it.putExtra("type", wxType);
		startActivity(it);
	}
	
	/**
	 * unionId comes from the token response, not the auth code.
	 */
	final void loadUserInfo(final String unionId,final String wxType) {
		// Only the unionId argument is filled in; the other two identifiers are passed as null.
		CarHelperApi.thirdPartLogin(null, unionId, null,
				new ResponseCallback<UserBriefInfo>(UserBriefInfo.class, WXEntryActivity.this) {
					@Override
					public void onSuccess(UserBriefInfo user) {
					    App.getInstance().setUserBriefInfo(user);
						Log.d("WXEntry","success");
						AccountHelper.saveData(user.getMobile(), unionId, 2);
						Intent it = new Intent();
						it.putExtra("type", wxType);
						AccountHelper.syncCarsAndNavigate(user.getAccountId(), WXEntryActivity.this, it);
					}

					@Override
					public void onFailure(com.jalnotro.carhelper.bean.BaseResp baseResp) {
						// Only code "10" is acted on here; any other failure leaves the activity
						// as it is.
						if (baseResp.getCode().equals("10")) {
							startBindAccount(unionId,wxType);
						}
					}
				});
	}
}
