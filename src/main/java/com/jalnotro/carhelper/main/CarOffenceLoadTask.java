/*
 * Loads or replaces the stored car offence list off the UI thread. It then installs a fresh pager
 * adapter on the fragment and scrolls to a page that shows the first entry, writing the fragment's
 * adapter, carPager and indicator fields directly.
 */
package com.jalnotro.carhelper.main;

import android.os.AsyncTask;

import com.jalnotro.carhelper.bean.CarOffenceInfo;
import com.jalnotro.carhelper.data.LocalDataManager;
import com.jalnotro.carhelper.main.adapter.CarItemPagerAdapter;

import java.util.ArrayList;

class CarOffenceLoadTask extends AsyncTask<ArrayList<CarOffenceInfo>, Void, ArrayList<CarOffenceInfo>> {
	final MyCarFragment fragment;

	CarOffenceLoadTask(MyCarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected ArrayList<CarOffenceInfo> doInBackground(ArrayList<CarOffenceInfo>... datas) {
		LocalDataManager manager = new LocalDataManager();
		ArrayList<CarOffenceInfo> resultList;
		if (datas != null && datas.length > 0) {
			ArrayList<CarOffenceInfo> list = datas[0];
			manager.replaceAllCarOffences(list, fragment.getActivity());
			resultList = list;
		} else {
			resultList = manager.getAllCarOffences(fragment.getActivity());
		}

		return resultList;

	}

	@Override
	protected void onPostExecute(ArrayList<CarOffenceInfo> infos) {
		showOffences(infos);
	}

	protected void showOffences(ArrayList<CarOffenceInfo> infos) {
		fragment.adapter = new CarItemPagerAdapter(fragment, infos);
		fragment.adapter.setListener(new LocationStarter() {
			@Override
			public void onCarDeleted() {
				fragment.loadCarOffences();
			}
		});
		fragment.carPager.setAdapter(fragment.adapter);

		// The adapter always appends one empty entry, so a count above 1 means at least one car is
		// present.
		if (fragment.adapter.getItemCount() > 1) {
			// This is the largest multiple of the entry count not above half the page count, so
			// the pager starts mid-range on entry 0: 200 pages and 3 entries give 100 - 100 % 3 =
			// 99.
			int offset = fragment.adapter.getCount() / 2 - fragment.adapter.getCount() / 2 % fragment.adapter.getItemCount();
			fragment.carPager.setCurrentItem(offset);
		} else {
			fragment.indicator.setCurrentItem(0);
		}
	}

}
