/*
 * Loads the cities of one province from the area database off the UI thread and fills the city
 * activity's list with them. A waiting dialog is shown in onPreExecute and dismissed once the
 * adapter holds the list. After that, the activity either shows the city from the app's cached
 * location or starts its location client to get one.
 */
package com.jalnotro.carhelper.main;

import android.content.Context;
import android.os.AsyncTask;

import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.bean.CityInfo;
import com.jalnotro.carhelper.bean.ProvinceInfo;
import com.jalnotro.carhelper.database.AreaBrandDao;
import com.jalnotro.carhelper.database.AreaDatabaseHelper;

import java.util.ArrayList;

class CityListLoader extends AsyncTask<Void, Void, ArrayList<CityInfo>> {
    final CityChooseActivity cityActivity;
    private Context context;
    private ProvinceInfo province;

    public CityListLoader(CityChooseActivity cityActivity, Context context, ProvinceInfo province) {
        this.cityActivity = cityActivity;
        this.context = context;
        this.province = province;
    }

    protected ArrayList<CityInfo> loadCities(Void... params){
        AreaDatabaseHelper helper = AreaDatabaseHelper.getInstance(context);
        AreaBrandDao areaBrandDao = new AreaBrandDao();
        // Runs on the worker thread, so no views are touched here.
        return areaBrandDao.loadCitiesByProvince(helper, province);
    }

    protected void showCities(ArrayList<CityInfo> cities){
        super.onPostExecute(cities);
        cityActivity.cityAdapter.setCities(cities);
        cityActivity.listView.setAdapter(cityActivity.cityAdapter);
        cityActivity.cityAdapter.notifyDataSetChanged();
        cityActivity.dismissWaitingDialog();
        // With a cached locate wrapper, its city is shown at once. Without one, the location
        // client is started so a fix can arrive later.
        if (App.getInstance().getLocateWrapper() != null){
            cityActivity.cityAdapter.showCityInfo(App.getInstance().getLocateWrapper().getCityInfo());
        }else {
            cityActivity.locationClient.start();
        }
    }

    protected void showProgress(Void... values){
        cityActivity.showWaitingDialog();
    }


    @Override
    protected void onPreExecute() {
        showProgress();
    }

    @Override
    protected ArrayList<CityInfo> doInBackground(Void... params) {
        return loadCities(params);
    }

    @Override
    protected void onPostExecute(ArrayList<CityInfo> cities) {
        showCities(cities);
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        showProgress(values);
    }
}
