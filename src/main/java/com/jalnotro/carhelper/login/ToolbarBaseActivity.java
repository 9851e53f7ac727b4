/*
 * Base for screens that log in with, or bind, a QQ, WeChat or Weibo account. The login and bind
 * entry points first get a platform id, reusing a stored token or open id when there is one and
 * otherwise starting that platform's authorization. They then either call the server's third-party
 * login or fetch the nickname and register. Types 1, 2 and 3 stand for QQ, WeChat and Weibo, both
 * in the server calls and in the type saved by AccountHelper. Subclasses pick login or bind
 * behaviour through getEntryType and can react to a finished bind through onBindFinished.
 */
package com.jalnotro.carhelper.login;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.jalnotro.carhelper.api.ApiCallback;
import com.jalnotro.carhelper.api.CarHelperApi;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.base.BaseActivity;
import com.jalnotro.carhelper.bean.BaseResp;
import com.jalnotro.carhelper.bean.ThirdPartRegister;
import com.jalnotro.carhelper.bean.UserBriefInfo;
import com.jalnotro.carhelper.bean.WxToken;
import com.jalnotro.carhelper.util.AccountHelper;
import com.jalnotro.carhelper.util.OpenIdCallback;
import com.jalnotro.carhelper.util.PrefsStore;
import com.jalnotro.carhelper.util.QQHelper;
import com.jalnotro.carhelper.util.QQLoginListener;
import com.jalnotro.carhelper.util.WeiboShareHelper;
import com.jalnotro.carhelper.util.WeiboTokenStore;
import com.jalnotro.carhelper.util.WxHelper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.Tencent;

public abstract class ToolbarBaseActivity extends BaseActivity {

	/**
	 * Kept so that onActivityResult can pass the Weibo SSO result back to it; null until
	 * loginWeibo or bindWeibo starts an authorization.
	 */
	private SsoHandler ssoHandler;
	/**
	 * Logs in with a QQ open id, passed in the first of thirdPartLogin's three id slots. On
	 * success the returned user becomes the app's current user, the mobile, open id and type 1 are
	 * saved, and cars are synced before navigating with this screen's intent.
	 */
	private void loginByQq(final String openId) {

		CarHelperApi.thirdPartLogin(
				openId,
				null,
				null,
				new ApiCallback<UserBriefInfo>(UserBriefInfo.class,
						this) {

					@Override
					public void onSuccess(UserBriefInfo response) {
						App.getInstance().setUserBriefInfo(response);
						Log.d("appdbg", "success");

						AccountHelper.saveData(
								response.getMobile(), openId, 1);

						Intent intent = getIntent();
						AccountHelper.syncCarsAndNavigate(
								response.getAccountId(),
								ToolbarBaseActivity.this, intent);

					}

					@Override
					public void onFailure(BaseResp origin) {
						// Code "10" means the id is not yet bound to an account, so the user is
						// sent to binding; other failure codes get no extra handling here.
						if (origin.getCode().equals("10")) {
							// haven't binded
							openBindAccount(1, openId);
						}
					}

				});
		showWaitingDialog();
	}

	/**
	 * Same flow as loginByQq, with the id in the second (WeChat) slot and type 2.
	 */
	private void loginByWx(final String openId) {

		CarHelperApi.thirdPartLogin(
				null,
				openId,
				null,
				new ApiCallback<UserBriefInfo>(UserBriefInfo.class,
						this) {

					@Override
					public void onSuccess(UserBriefInfo response) {
						App.getInstance().setUserBriefInfo(response);
						Log.d("appdbg", "success");
						AccountHelper.saveData(
								response.getMobile(), openId, 2);

						Intent intent = getIntent();
						AccountHelper.syncCarsAndNavigate(
								response.getAccountId(),
								ToolbarBaseActivity.this, intent);
					}

					@Override
					public void onFailure(BaseResp origin) {
						if (origin.getCode().equals("10")) {
							// haven't binded
							openBindAccount(2, openId);
						}
					}

				});
		showWaitingDialog();
	}

	/**
	 * Same flow with the id in the third (Weibo) slot and type 3; package-visible so
	 * WeiboLoginListener can call it once authorization completes.
	 */
	final void loginByWeibo(final String openId) {
		showWaitingDialog();
		CarHelperApi.thirdPartLogin(null, null, openId,
				new ApiCallback<UserBriefInfo>(UserBriefInfo.class, this) {

					@Override
					public void onSuccess(UserBriefInfo response) {
						App.getInstance().setUserBriefInfo(response);
						Log.d("appdbg", "success");
						AccountHelper.saveData(
								response.getMobile(), openId, 3);
						Intent intent = getIntent();
						AccountHelper.syncCarsAndNavigate(
								response.getAccountId(),
								ToolbarBaseActivity.this, intent);
					}

					@Override
					public void onFailure(BaseResp origin) {
						if (origin.getCode().equals("10")) {
							// haven't binded
							openBindAccount(3, openId);
						}
					}

				});

	}

	/**
	 * Passes the platform type and id as "bindType" and "bindUUID". For entry type 1 the "type"
	 * extra is copied from this screen's launching intent, falling back to "main" when there is
	 * none, and "carOffenceInfo" is forwarded too. Any other entry type marks the flow as
	 * "myInfo".
	 */
	protected void openBindAccount(int bindType, String uuid) {
		Intent intent = new Intent(this, BindAccountActivity.class);
		intent.putExtra("bindType", bindType);
		intent.putExtra("bindUUID", uuid);
		if (getEntryType() == 1) {
			intent.putExtra("type", getIntent() != null ? getIntent()
					.getStringExtra("type") : "main");
			intent.putExtra("carOffenceInfo", getIntent().getSerializableExtra("carOffenceInfo"));
		} else {
			intent.putExtra("type", "myInfo");
		}

		startActivity(intent);
	}

	/**
	 * 1 marks a login entry; other values lead to binding in WeiboLoginListener and to "myInfo" in
	 * openBindAccount.
	 */
	protected abstract int getEntryType();

	/**
	 * Registers a third-party account on the server. The id and nickname go into the QQ, WeChat or
	 * Weibo fields of ThirdPartRegister by type, and the current user's mobile is attached when a
	 * user is loaded. An unknown type sends a request with no platform fields set.
	 */
	protected void registerThirdPart(final int type, final String openId,
			String nickName) {
		ThirdPartRegister register = new ThirdPartRegister();
		if (App.getInstance().getUserBriefInfo() != null) {
			register.setMobile(App.getInstance().getUserBriefInfo().getMobile());
		}
		switch (type) {
		case 1:
			register.setQq(openId);
			register.setQqNickName(nickName);
			break;
		case 2:
			register.setWx(openId);
			register.setWxNickName(nickName);
			break;
		case 3:
			register.setWb(openId);
			register.setWbNickName(nickName);
			break;
		default:
			break;
		}

		if (App.getInstance().getUserBriefInfo() != null) {
			register.setMobile(App.getInstance().getUserBriefInfo().getMobile());
		}
		showWaitingDialog();
		CarHelperApi.thirdPartRegister(register,
				new ApiCallback<UserBriefInfo>(UserBriefInfo.class, this) {

					@Override
					public void onSuccess(UserBriefInfo response) {
						// The response replaces the current user first, so the mobile saved next
						// comes from the server's answer rather than from the request.
						App.getInstance().setUserBriefInfo(response);
						Log.d("appdbg", "success");

						AccountHelper.saveData(App.getInstance().getUserBriefInfo()
								.getMobile(), openId, type);
						// Subclasses react to a completed bind by overriding this hook.
						onBindFinished();

					}
				});
	}

	protected void onBindFinished() {
		// do nothing
	}

	/**
	 * Fetches the platform nickname for the id; ThirdPartLoginCallback turns the result into
	 * registerThirdPart or, on timeout, finishes this screen. The waiting dialog is shown here for
	 * Weibo and QQ but not for WeChat, and a loginType outside 1 to 3 does nothing.
	 */
	protected void bindThirdParty(int loginType, String uuid) {

		ThirdPartLoginCallback callback = new ThirdPartLoginCallback(this, loginType,
				uuid);

		if (loginType == 3) {
			WeiboShareHelper.fetchWeiboUserName(this,
					 callback);
			showWaitingDialog();
		}
		if (loginType == 2) {

			WxHelper.fetchWxUserInfo(
					this, callback);
		}

		if (loginType == 1) {
			QQHelper.fetchQQUserInfo(this,
					 callback);
			showWaitingDialog();
		}

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both checks run on every result: a pending Weibo SSO handler gets the result first, then
		// a result with request code 10100 and result code 10101 goes to Tencent.handleResultData
		// with a QQLoginListener.
		super.onActivityResult(requestCode, resultCode, data);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		} 

		if (requestCode == 10100
				&& resultCode == 10101 ) 
		{
			Tencent.handleResultData(data, new QQLoginListener(this, null));
			Log.d("appdbg", "-->onActivityResult handle logindata");
		}
	}

	 
	/**
	 * Requires WeChat to be available. With a stored token that has an access token, logs in
	 * directly with its union id. Otherwise it starts WeChat authorization tagged with the entry
	 * type as a string, such as "1".
	 */
	protected void loginWechat() {
		if (!WxHelper.isWxAvailable()) {
			WxHelper.showNotInstalledDialog(this);
			return;
		}
		WxToken token = PrefsStore.getWxToken(this);

		if (token != null && !TextUtils.isEmpty(token.getAccessToken())) {

			loginByWx(token.getUnionId());
		} else {
			WxHelper.sendAuthRequest(String.valueOf(getEntryType()));
		}
	}

	/**
	 * A stored Weibo uid means no new authorization is needed; otherwise SSO authorization starts
	 * and WeiboLoginListener continues the flow.
	 */
	protected void loginWeibo() {
		Oauth2AccessToken token = WeiboTokenStore.getToken(this);
		if (TextUtils.isEmpty(token.getUid())) {
			// 当 SSO 授权 Activity 推出时，该 token 值会传递到 onActivityResult 中
			AuthInfo info = new AuthInfo(this,
					"YOUR_WEIBO_APP_KEY",
					"http://www.app-redirect.example/",
					"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
			ssoHandler = new SsoHandler(this, info);
			ssoHandler.authorize(new WeiboLoginListener(this));

		} else {
			loginByWeibo(token.getUid());
		}
	}

	/**
	 * An empty cached open id triggers QQ login first; the callback then reads the open id back
	 * from QQHelper rather than using its parameter.
	 */
	protected void loginQq() {
		if (TextUtils.isEmpty(QQHelper.getOpenId())) {
			QQHelper.loginQq(this, new OpenIdCallback() {
				
				@Override
				public void onOpenIdReceived(String openId) {
					loginByQq(QQHelper.getOpenId());
				}
			});
		} else {
			loginByQq(QQHelper.getOpenId());
		}

	}

	/**
	 * Binding counterpart of loginWechat: here a stored union id is enough, and authorization is
	 * tagged "myInfo" instead of the entry type.
	 */
	protected void bindWechat() {
		if (!WxHelper.isWxAvailable()) {
			WxHelper.showNotInstalledDialog(this);
			return;
		}
		WxToken token = PrefsStore.getWxToken(this);

		if (token != null && !TextUtils.isEmpty(token.getUnionId())) {
			bindThirdParty(2, token.getUnionId());

		} else {
			WxHelper.sendAuthRequest("myInfo");
		}
	}

	/**
	 * Binding counterpart of loginWeibo; the SSO path still ends in WeiboLoginListener, which
	 * chooses between login and bind by entry type.
	 */
	protected void bindWeibo() {
		Oauth2AccessToken token = WeiboTokenStore.getToken(this);
		if (TextUtils.isEmpty(token.getUid())) {
			// 当 SSO 授权 Activity 推出时，该 token 值会传递到 onActivityResult 中
			AuthInfo info = new AuthInfo(this,
					"YOUR_WEIBO_APP_KEY",
					"http://www.app-redirect.example/",
					"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

			ssoHandler = new SsoHandler(this, info);
			ssoHandler.authorize(new WeiboLoginListener(this));

		} else {
			bindThirdParty(3, token.getUid());

		}
	}

	/**
	 * Binding counterpart of loginQq, with the open id going to bindThirdParty as type 1.
	 */
	protected void bindQq() {
		if (TextUtils.isEmpty(QQHelper.getOpenId())) {
			QQHelper.loginQq(this, new OpenIdCallback() {
				
				@Override
				public void onOpenIdReceived(String openId) {
					bindThirdParty(1, QQHelper.getOpenId());
				}
			});
		} else {
			bindThirdParty(1, QQHelper.getOpenId());
		}

	}
}
