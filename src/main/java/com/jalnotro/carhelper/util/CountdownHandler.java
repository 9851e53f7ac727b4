/*
 * Turns countdown messages into button state: a message with what 1 carries the seconds left in
 * arg1, and the button stays disabled showing that count while it is positive.
 */
package com.jalnotro.carhelper.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.jalnotro.carhelper.R;

public class CountdownHandler extends Handler {

    Button button;
    Context context;

    public CountdownHandler(Context context, Button button) {
        // The no-argument super constructor binds to the creating thread's looper, so build this
        // on the UI thread because each message touches the button.
        super();
        this.button = button;
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what value is ignored; a count of zero or below re-enables the button and
        // restores its label from R.string.get_message_code.
        switch (msg.what) {
            case 1:
                int newTime = msg.arg1;
                if (newTime > 0) {
                    button.setEnabled(false);
                    button.setText(newTime + "s后重发");
                } else {
                    button.setEnabled(true);
                    button.setText(context.getString(R.string.get_message_code));
                }
                break;
        }
    }
}
