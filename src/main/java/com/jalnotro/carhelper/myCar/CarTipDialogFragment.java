/*
 * Builds a dialog whose only content is the item_car_tip layout, using the builder from
 * DialogUtil, and lets a touch outside close it. The view is inflated with no parent, so its
 * root's layout parameters are not applied.
 */
package com.jalnotro.carhelper.myCar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.util.DialogUtil;

public class CarTipDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        AlertDialog.Builder builder = DialogUtil.newDialogBuilder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View tipView = inflater.inflate(R.layout.item_car_tip, null);
        builder.setView(tipView);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
