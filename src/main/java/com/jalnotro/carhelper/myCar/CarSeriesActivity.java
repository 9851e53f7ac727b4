/*
 * Shows the series of one car brand. It sets up the layout and a toolbar with an up button, binds
 * listView, reads the CarBrand extra and starts CarSeriesLoadTask with the brand id. That task
 * fills the list and returns the chosen series as this activity's result.
 */
package com.jalnotro.carhelper.myCar;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.base.BaseActivity;
import com.jalnotro.carhelper.bean.CarBrand;

public class CarSeriesActivity extends BaseActivity {

    @InjectView(R.id.list_view)
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_series);
        initToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ButterKnife.inject(this);
        CarBrand carBrand = null;
        Intent intent = getIntent();
        if (intent != null) {
            carBrand = (CarBrand) intent.getSerializableExtra("CarBrand");
        } else {
            finish();
        }
        // A missing intent or a null CarBrand extra ends the activity before any load starts.
        if (carBrand == null) {
            finish();
            return;
        }

        new CarSeriesLoadTask(this).execute(carBrand.getBrandID());
    }
}
