/*
 * Bridges a nickname lookup back to the owning activity: a received nickname triggers third-party
 * registration with the stored type and uuid, while a timeout closes the activity.
 */
package com.jalnotro.carhelper.login;

class ThirdPartLoginCallback implements PhoneCallback {

	final ToolbarBaseActivity owner;
	int loginType;
	String uuid;
	public ThirdPartLoginCallback(ToolbarBaseActivity owner
			, int loginType, String uuid) {
		super();
		this.owner = owner;
		this.loginType = loginType;
		this.uuid = uuid;
	}

	@Override
	public void onNickNameReceived(String nickName) {
		owner.dismissWaitingDialog();
		owner.registerThirdPart(loginType, uuid, nickName);

	}

	@Override
	public void onTimeout() {
		owner.dismissWaitingDialog();
		owner.finish();

	}
	
};
