/*
 * Checks for a newer app release through the Umeng update agent, in Wi-Fi-only or any-network mode
 * as chosen by the flag given to the constructor. Each check path sets the agent's static options
 * first and then calls update, with automatic popup turned off so the registered listeners receive
 * the result.
 */
package com.jalnotro.carhelper.setting;

import android.content.Context;

import com.jalnotro.carhelper.util.PrefsStore;
import com.umeng.update.UmengUpdateAgent;

public class AppUpdater {
    Context context;
    String offeredVersion;
    boolean onlyWifi;
    String ignoredVersion;

    public AppUpdater(Context context, boolean onlyWifi) {
        this.context = context;
        this.onlyWifi = onlyWifi;
        // The ignored version is read from preferences once, here; a later save to preferences is
        // not seen by this instance.
        ignoredVersion = PrefsStore.getIgnoreUpdateVersion(this.context);
    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        if (onlyWifi) {
            checkUpdateWifiOnly();
        } else {
            checkUpdateAnyNetwork();

        }

    }


    public void checkUpdateWifiOnly() {
        UmengUpdateAgent.setUpdateOnlyWifi(true);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UpdateCheckListener(this));
        UmengUpdateAgent.setDialogListener(new UpdateDialogListener(this));
        UmengUpdateAgent.update(context);
    }

    public void checkUpdateAnyNetwork() {

        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateListener(new UpdateCheckListener(this));
        UmengUpdateAgent.update(context);
    }


}
