/*
 * A dialog that cannot be cancelled, telling the user that the login timed out or the account
 * signed in on another device, with a "log in again" button. Back presses and outside touches do
 * not close it.
 */
package com.jalnotro.carhelper.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.jalnotro.carhelper.util.DialogUtil;

public class TokenTimeoutDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = DialogUtil.newDialogBuilder(getActivity());
        builder.setMessage("登录超时或帐号在其他设备上登录,请重新登录");
        // The handler is empty, so a press only closes the dialog through AlertDialog's default
        // dismissal.
        builder.setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.setCancelable(false);
        return builder.create();
    }
}
