/*
 * Loads the series of one brand from the car-type database off the main thread and shows them in
 * CarSeriesActivity's list. Loading publishes true so the activity shows its waiting dialog.
 * showSeries sets a CarTypeAdapter and makes a tap return the tapped series as the "data" extra
 * with RESULT_OK. It then publishes false to dismiss the dialog.
 */
package com.jalnotro.carhelper.myCar;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;

import com.jalnotro.carhelper.bean.CarBrandSeries;
import com.jalnotro.carhelper.database.AreaBrandDao;
import com.jalnotro.carhelper.database.CarTypeDatabaseHelper;
import com.jalnotro.carhelper.myCar.brand.CarTypeAdapter;

import java.util.ArrayList;

class CarSeriesLoadTask extends AsyncTask<String, Boolean, ArrayList<CarBrandSeries>> {
    final CarSeriesActivity activity;

    CarSeriesLoadTask(CarSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<CarBrandSeries> doInBackground(String... params) {
        return loadSeries(params);
    }

    protected ArrayList<CarBrandSeries> loadSeries(String... params) {
        publishProgress(true);
        // Only the first parameter is read, and CarSeriesActivity passes the brand id there;
        // execute with no arguments would throw ArrayIndexOutOfBoundsException.
        String brandId = params[0];
        CarTypeDatabaseHelper dbHelper = new CarTypeDatabaseHelper(activity);
        AreaBrandDao areaBrandDao = new AreaBrandDao();
        return areaBrandDao.loadCarBrandSeries(dbHelper, brandId);
    }

    @Override
    protected void onPostExecute(ArrayList<CarBrandSeries> list) {
        showSeries(list);
    }

    protected void showSeries(final ArrayList<CarBrandSeries> list) {
        super.onPostExecute(list);
        CarTypeAdapter adapter = new CarTypeAdapter(activity, list);
        this.activity.listView.setAdapter(adapter);
        activity.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes the same list that was given to the adapter, so the tapped
                // row's series is the one returned.
                intent.putExtra("data", list.get(position));
                activity.setResult(Activity.RESULT_OK, intent);
                // CarTypeActivity receives this result under request code 1 and passes it on to
                // its own caller.
                activity.finish();
            }
        });
        publishProgress(false);
    }

    @Override
    protected void onProgressUpdate(Boolean... flags) {
        updateProgress(flags);
    }

    protected void updateProgress(Boolean... flags) {
        super.onProgressUpdate(flags);
        if (flags[0]) {
            activity.showWaitingDialog();
        } else {
            activity.dismissWaitingDialog();
        }
    }
}
