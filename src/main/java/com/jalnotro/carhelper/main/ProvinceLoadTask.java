/*
 * Loads all provinces from the area database in the background and fills the activity's list
 * adapter with them. It then either shows an already known located city or starts the location
 * client.
 */
package com.jalnotro.carhelper.main;

import android.content.Context;
import android.os.AsyncTask;

import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.bean.ProvinceInfo;
import com.jalnotro.carhelper.database.AreaBrandDao;
import com.jalnotro.carhelper.database.AreaDatabaseHelper;

import java.util.ArrayList;

class ProvinceLoadTask extends AsyncTask<Context, Void, ArrayList<ProvinceInfo>> {
	final ProvinceChooseActivity activity;

	ProvinceLoadTask(ProvinceChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		// Show loading dialog
		onProgressUpdate();
	}

	@Override
	protected ArrayList<ProvinceInfo> doInBackground(Context... params) {
		// Get provinces from database
		AreaDatabaseHelper dbHelper = AreaDatabaseHelper.getInstance(params[0]);
		AreaBrandDao dao = new AreaBrandDao();
		return dao.loadProvinces(dbHelper);
	}

	@Override
	protected void onPostExecute(ArrayList<ProvinceInfo> result) {
		super.onPostExecute(result);

		activity.listAdapter.setProvinces(result);
		activity.listView.setAdapter(activity.listAdapter);
		activity.listAdapter.notifyDataSetChanged();

		activity.dismissWaitingDialog();

		// A cached locate result fills the located-city section at once; without one, locating
		// starts and the section keeps the empty placeholder row from showProvinces.
		if (App.getInstance().getLocateWrapper() != null) {
			activity.listAdapter.showCityInfo(App.getInstance().getLocateWrapper().getCityInfo());
		} else {
			activity.locationClient.start();
		}
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		activity.showWaitingDialog();
	}

}
