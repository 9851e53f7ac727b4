package com.jalnotro.carhelper.setting;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalnotro.carhelper.util.DialogUtil;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * Receives the update-check result. When adapter.onlyWifi is set, the check runs quietly: only an
 * available update can show UI, and the other statuses stay silent.
 */
class UpdateCheckListener implements UmengUpdateListener {

    final AppUpdater adapter;

    public UpdateCheckListener(AppUpdater adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onUpdateReturned(int status,
                                 final UpdateResponse updateInfo) {
        switch (status) {
            case 0: // has update
                // The offered version is stored before deciding whether to show a dialog, so it is
                // set even when no dialog appears.
                adapter.updateMessage = updateInfo.version;
                if (adapter.onlyWifi) {
                    // In onlyWifi mode the dialog is skipped when appVersion equals the offered
                    // version. An empty appVersion always shows it.
                    if (TextUtils.isEmpty(adapter.appVersion) || !adapter.appVersion.equals(updateInfo.version))
                    UmengUpdateAgent.showUpdateDialog(adapter.context,
                            updateInfo);
                } else {
                    UmengUpdateAgent.showUpdateDialog(adapter.context,
                            updateInfo);
                }
                break;
            case 1: // has no update
                if (!adapter.onlyWifi)
                    DialogUtil.showConfirmDialog(adapter.context, "检查更新", "已经是最新版本", "知道了",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                break;
            case 2: // none wifi
                if (!adapter.onlyWifi)
                    DialogUtil.showDialog(adapter.context, "检查更新", "未连接WIFI,继续更新？",
                            "继续更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog, int which) {
                                    // Continuing starts the download right away with the same
                                    // response, without the update dialog.
                                    UmengUpdateAgent.startDownload(
                                            adapter.context, updateInfo);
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
                if (!adapter.onlyWifi)
                    Toast.makeText(adapter.context, "超时,请检查网络", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
