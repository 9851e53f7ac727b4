/*
 * Loads car brands from the car-type database on a background thread and hands them to
 * CarTypeActivity. Publishing true at the start of loading shows the activity's waiting dialog.
 * showBrands then fills the list, builds the side index from the distinct first characters and
 * publishes false to dismiss the dialog.
 */
package com.jalnotro.carhelper.myCar;

import android.os.AsyncTask;

import com.jalnotro.carhelper.bean.CarBrand;
import com.jalnotro.carhelper.database.AreaBrandDao;
import com.jalnotro.carhelper.database.CarTypeDatabaseHelper;

import java.util.ArrayList;

class CarBrandLoadTask extends AsyncTask<Void, Boolean, ArrayList<CarBrand>> {
    final CarTypeActivity activity;

    CarBrandLoadTask(CarTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<CarBrand> doInBackground(Void... params) {
        return loadBrands(params);
    }

    protected ArrayList<CarBrand> loadBrands(Void... params) {
        // This runs on the worker thread, so the dialog itself is shown later by onProgressUpdate
        // on the main thread.
        publishProgress(true);
        CarTypeDatabaseHelper dbHelper = new CarTypeDatabaseHelper(activity);
        AreaBrandDao areaBrandDao = new AreaBrandDao();
        return areaBrandDao.loadCarBrands(dbHelper);
    }

    @Override
    protected void onPostExecute(ArrayList<CarBrand> list) {
        showBrands(list);
    }

    protected void showBrands(ArrayList<CarBrand> list) {
        super.onPostExecute(list);
        activity.showBrands(list);
        ArrayList<String> firstChars = activity.groupFirstChars(list);
        activity.sideBar.initArray(firstChars);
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
