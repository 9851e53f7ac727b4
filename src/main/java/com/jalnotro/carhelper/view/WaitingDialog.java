/*
 * A frameless dialog fragment that shows the progress_dialog layout using the NoBackgroundDialog
 * style.
 */
package com.jalnotro.carhelper.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnotro.carhelper.R;

public class WaitingDialog extends DialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created, so it belongs in onCreate.
        setStyle(STYLE_NO_FRAME,R.style.NoBackgroundDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.progress_dialog,null);
    }
}
