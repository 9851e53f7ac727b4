/*
 * Reads one offence from the launching intent and fills a single text view with its fields through
 * a format string, after setting up the toolbar with an up button.
 */
package com.jalnotro.carhelper.offence;

import android.os.Bundle;
import android.widget.TextView;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.base.BaseActivity;
import com.jalnotro.carhelper.bean.OffenceInfo;

/**
 * Shows one offence, passed as the "offenceInfo" serializable extra.
 */
public class OffenceDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offence_detail);
        initToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The seven values must match the placeholders of offence_detail in order; any handled
        // value other than HAVE_HANDLE, null included, shows as unhandled.
        OffenceInfo offence = (OffenceInfo) getIntent().getSerializableExtra("offenceInfo");
        ((TextView) findViewById(R.id.tv_detail)).setText(getString(R.string.offence_detail,
                offence.getViolationTime(), offence.getViolationRoad(), offence.getRegulationName(),
                offence.getFineAmount(), offence.getPorint(), offence.getAuthority(),
                OffenceInfo.HAVE_HANDLE.equals(offence.getHandled()) ? "已处理" : "未处理"));
    }
}
