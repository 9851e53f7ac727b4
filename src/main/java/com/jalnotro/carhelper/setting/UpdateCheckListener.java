/*
 * Turns the numeric status of an update check into UI on updater.context: an update dialog, a
 * no-update confirmation, a prompt to download over a non-WiFi network, or a timeout toast. It
 * reads onlyWifi, ignoredVersion and context from the shared AppUpdater and writes offeredVersion
 * back to it, so the updater must be filled in before the check reports.
 */
package com.jalnotro.carhelper.setting;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalnotro.carhelper.util.DialogUtil;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * Receives the update-check result. When updater.onlyWifi is set, the check runs quietly: only an
 * available update can show UI, and the other statuses stay silent.
 */
class UpdateCheckListener implements UmengUpdateListener {

    /**
     * Shared with the caller; its fields are read when the callback runs, so changes made to the
     * updater after construction are seen here.
     */
    final AppUpdater updater;

    public UpdateCheckListener(AppUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onUpdateReturned(int status,
                                 final UpdateResponse updateInfo) {
        // Statuses other than 0 to 3 match no case and do nothing.
        switch (status) {
            case 0: // has update
                // Recorded before the onlyWifi check, so the offered version is stored even when
                // the dialog is suppressed.
                updater.offeredVersion = updateInfo.version;
                if (updater.onlyWifi) {
                    // In onlyWifi mode the dialog is skipped when ignoredVersion equals the offered
                    // version. An empty ignoredVersion always shows it.
                    if (TextUtils.isEmpty(updater.ignoredVersion) || !updater.ignoredVersion.equals(updateInfo.version))
                    UmengUpdateAgent.showUpdateDialog(updater.context,
                            updateInfo);
                } else {
                    UmengUpdateAgent.showUpdateDialog(updater.context,
                            updateInfo);
                }
                break;
            case 1: // has no update
                if (!updater.onlyWifi)
                    DialogUtil.showConfirmDialog(updater.context, "检查更新", "已经是最新版本", "知道了",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                break;
            case 2: // none wifi
                // Outside onlyWifi mode the user is asked; choosing to continue starts the
                // download of updateInfo directly, without the update dialog.
                if (!updater.onlyWifi)
                    DialogUtil.showDialog(updater.context, "检查更新", "未连接WIFI,继续更新？",
                            "继续更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog, int which) {
                                    UmengUpdateAgent.startDownload(
                                            updater.context, updateInfo);
                                }
                            }, "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                break;
            case 3: // time out
                // In onlyWifi mode a timeout is dropped without any message.
                if (!updater.onlyWifi)
                    Toast.makeText(updater.context, "超时,请检查网络", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
