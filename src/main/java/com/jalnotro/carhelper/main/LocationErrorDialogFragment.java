/*
 * Shows a reminder dialog saying location failed and asking the user to check the network or
 * enable the app's location permission; its one button only dismisses it.
 */
package com.jalnotro.carhelper.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.jalnotro.carhelper.util.DialogUtil;

public class LocationErrorDialogFragment extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return DialogUtil.createRemindDialog(getActivity(), "定位失败,请检查网络或者打开APP定位权限", "知道了", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
	}
	
	
}
