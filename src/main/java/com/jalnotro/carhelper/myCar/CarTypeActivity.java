/*
 * Lets the user pick a car brand and then a series. onCreate binds the views and starts
 * CarBrandLoadTask, which later calls showBrands and groupFirstChars to fill the list and the side
 * index. Tapping a brand opens CarSeriesActivity for a result under request code 1. A RESULT_OK
 * from it is passed back unchanged to this activity's caller before the activity finishes.
 */
package com.jalnotro.carhelper.myCar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.base.BaseActivity;
import com.jalnotro.carhelper.bean.CarBrand;
import com.jalnotro.carhelper.myCar.brand.BrandIndexAdapter;
import com.jalnotro.carhelper.view.PinnedSectionListView;
import com.jalnotro.carhelper.view.SideBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CarTypeActivity extends BaseActivity {
    @InjectView(R.id.list)
    PinnedSectionListView listView;
    @InjectView(R.id.sideBar)
    SideBar sideBar;
    @InjectView(R.id.tv_section)
    TextView tvSection;
    /**
     * Set in showBrands and read by the click listener to map a tapped position to its brand.
     */
    BrandIndexAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_type);
        initToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ButterKnife.inject(this);

        new CarBrandLoadTask(this).execute();
    }

    void showBrands(ArrayList<CarBrand> carBrands) {
        adapter = new BrandIndexAdapter(this, carBrands);
        listView.setAdapter(adapter);
        // Hands the side bar the list and the section text view; its letters are set separately by
        // CarBrandLoadTask from groupFirstChars.
        sideBar.setListView(listView);
        sideBar.setTextView(tvSection);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CarTypeActivity.this, CarSeriesActivity.class);
                intent.putExtra("CarBrand", adapter.getBrandItem(position).brand);
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Returns each distinct first character once, in the order first met: brands starting A, A, B,
     * C, B give A, B, C. The map keeps only the first brand of each group and is discarded
     * afterwards, so it serves only to track which characters were already seen.
     */
    ArrayList<String> groupFirstChars(ArrayList<CarBrand> carBrands) {
        ArrayList<String> firstChars = new ArrayList<>();
        LinkedHashMap<String, ArrayList<CarBrand>> brandGroup = new LinkedHashMap<>();
        for (CarBrand carBrand : carBrands) {
            if (brandGroup.get(carBrand.getFirstChar()) == null) {
                ArrayList<CarBrand> value = new ArrayList<>();
                value.add(carBrand);
                brandGroup.put(carBrand.getFirstChar(), value);
                firstChars.add(carBrand.getFirstChar());
            }
        }
        return firstChars;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }
}
