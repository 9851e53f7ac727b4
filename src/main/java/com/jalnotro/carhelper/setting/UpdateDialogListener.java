package com.jalnotro.carhelper.setting;

import com.jalnotro.carhelper.util.PrefsStore;
import com.umeng.update.UmengDialogButtonListener;

class UpdateDialogListener implements UmengDialogButtonListener {
    final AppUpdater updater;

    UpdateDialogListener(AppUpdater u) {
        updater = u;
    }

    @Override
    public void onClick(int i) {
        switch (i) {
            // Button code 6 stores offeredVersion as the ignored version, and only when the updater
            // is Wi-Fi-only.
            case 6:
                if (updater.onlyWifi) {
                    PrefsStore.saveIgnoreUpdateVersion(updater.context, updater.offeredVersion);
                }
                break;
            default:
                break;
        }

    }
}
