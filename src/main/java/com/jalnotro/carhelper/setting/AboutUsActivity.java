/*
 * Shows the installed version name in the version row of the about screen.
 */
package com.jalnotro.carhelper.setting;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.base.BaseActivity;
import com.jalnotro.carhelper.view.ItemLayout;

/**
 * 关于我们: 应用名称和版本号.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Left empty when the package lookup fails, so the row then shows no value.
        String version = "";
        try {
            // Flag 0 asks for no extra package details; only versionName is read.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((ItemLayout) findViewById(R.id.il_version)).setValueText(version);
    }
}
