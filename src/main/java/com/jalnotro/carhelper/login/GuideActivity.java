/*
 * Shows the guide pages in a ViewPager. startMainActivity stores the current app version as the
 * guide version in PrefsStore and opens MainActivity.
 */
package com.jalnotro.carhelper.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.util.AppUtils;
import com.jalnotro.carhelper.util.PrefsStore;
import com.jalnotro.carhelper.main.MainActivity;

public class GuideActivity extends android.support.v7.app.AppCompatActivity {
    @InjectView(value = R.id.vp)
    ViewPager viewPager;

    final void startMainActivity() {
        PrefsStore.saveGuideVersion(this, AppUtils.getVersion(this));
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK starts MainActivity in a fresh task, removing this
        // guide and any earlier activities from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guid);

        // Injection must follow setContentView, so that the vp view exists when viewPager is
        // looked up.
        ButterKnife.inject(this);
        viewPager.setAdapter(new GuidePagerAdapter(this, this));
    }
}
