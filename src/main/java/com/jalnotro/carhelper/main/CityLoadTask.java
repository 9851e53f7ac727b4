/*
 * Looks up a city for a chosen province on a background thread while the activity's waiting dialog
 * shows, then records the city as selected and refreshes the activity.
 */
package com.jalnotro.carhelper.main;

import android.content.Context;
import android.os.AsyncTask;

import com.jalnotro.carhelper.bean.CityInfo;
import com.jalnotro.carhelper.bean.ProvinceInfo;
import com.jalnotro.carhelper.database.AreaBrandDao;
import com.jalnotro.carhelper.database.AreaDatabaseHelper;

class CityLoadTask extends AsyncTask<ProvinceInfo, Boolean, CityInfo> {
	final ProvinceChooseActivity activity;
	Context context;

	public CityLoadTask(ProvinceChooseActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		// Show loading dialog
		onProgressUpdate(true);
	}

	/**
	 * Only params[0] is read; its name is passed as both lookup arguments and also becomes the
	 * city's parent name.
	 */
	@Override
	protected CityInfo doInBackground(ProvinceInfo... params) {
		// Find city by name
		CityInfo city = null;
		AreaDatabaseHelper dbHelper = AreaDatabaseHelper.getInstance(context);
		AreaBrandDao dao = new AreaBrandDao();
		city = dao.findCityByName(dbHelper, params[0].getName(), params[0].getName());

		// Set parent name of the city
		city.setParentName(params[0].getName());

		return city;
	}

	@Override
	protected void onPostExecute(CityInfo city) {
		// Hide loading dialog
		onProgressUpdate(false);

		// Add current city to list
		ProvinceChooseActivity.addSelectedCity(city);

		// Both calls below run after the city has been added to the static selection.
		activity.showSelectedCities();

		activity.autoConfirmSingleCity();
	};

	/**
	 * Called directly from onPreExecute and onPostExecute, which both run on the UI thread: true
	 * shows the waiting dialog, false dismisses it.
	 */
	protected void onProgressUpdate(Boolean... values) {
		if (values[0]) {
			activity.showWaitingDialog();
		} else {
			activity.dismissWaitingDialog();
		}
	};
}
