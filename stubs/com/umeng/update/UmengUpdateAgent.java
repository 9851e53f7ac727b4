// Stand-in for the Umeng update SDK's UmengUpdateAgent: an update service whose newest published
// version comes from the system properties umeng.update.versionCode and umeng.update.version (none
// by default). update() answers the listener on the main thread: 0 with that version when its code
// is above the installed app's versionCode, else 1 ("no update"). The update dialog shows the
// version with an update button (startDownload) and an ignore button (button code 6).
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    private static UmengUpdateListener updateListener;
    private static UmengDialogButtonListener dialogListener;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
        dialogListener = listener;
    }

    public static void update(final Context context) {
        final UmengUpdateListener listener = updateListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UpdateResponse response = new UpdateResponse();
                response.version = System.getProperty("umeng.update.version");
                int published = Integer.parseInt(System.getProperty("umeng.update.versionCode", "0"));
                if (listener != null) {
                    listener.onUpdateReturned(published > installedVersionCode(context) ? 0 : 1, response);
                }
            }
        });
    }

    private static int installedVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static void showUpdateDialog(final Context context, final UpdateResponse response) {
        new AlertDialog.Builder(context).setTitle("发现新版本").setMessage("新版本 " + response.version)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startDownload(context, response);
                    }
                })
                .setNegativeButton("忽略该版本", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialogListener != null) {
                            dialogListener.onClick(6);
                        }
                    }
                }).show();
    }

    // Nothing is served to download.
    public static void startDownload(Context context, UpdateResponse response) {
    }
}
