package com.jalnotro.carhelper.myCar.brand;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalnotro.carhelper.R;
import com.jalnotro.carhelper.bean.CarBrandSeries;

import java.util.ArrayList;

/**
 * The series of one brand, one row each with no header rows, so a row's position is its index in
 * the list.
 */
public class CarTypeAdapter extends ArrayAdapter<CarBrandSeries> {

    public CarTypeAdapter(Context context, ArrayList<CarBrandSeries> series) {
        super(context, R.layout.simple_list_item_1, series);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getBrandTypeName());
        return view;
    }
}
