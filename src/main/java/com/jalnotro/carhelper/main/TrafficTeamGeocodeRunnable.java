/*
 * Feeds a list of traffic team entries to the fragment's geocoder one at a time on a worker
 * thread, using a one-slot queue to pace the requests.
 */
package com.jalnotro.carhelper.main;

import android.util.Log;

import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.jalnotro.carhelper.bean.TrafficTeamResp;
import com.jalnotro.carhelper.bean.TrafficTeamResp.TrafficTeamInfo;

import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;

class TrafficTeamGeocodeRunnable implements Runnable {
	final TrafficTeamFragment fragment;
	private ArrayBlockingQueue<TrafficTeamResp.TrafficTeamInfo> queue;

	ArrayList<TrafficTeamInfo> infos;

	public TrafficTeamGeocodeRunnable(TrafficTeamFragment fragment, ArrayList<TrafficTeamInfo> infos) {
		this.fragment = fragment;
		// With capacity 1 and fair ordering, put blocks while an entry is still queued, so each
		// geocode request waits until a consumer of getQueue() has taken the previous entry.
		queue = new ArrayBlockingQueue<TrafficTeamResp.TrafficTeamInfo>(1, true);
		this.infos = infos;
	}

	public ArrayBlockingQueue<TrafficTeamResp.TrafficTeamInfo> getQueue() {
		return queue;
	}

	@Override
	public void run() {
		fragment.geocoding = true;
		for (TrafficTeamInfo resultInfo : infos) {
			try {
				// The entry is queued before its geocode request is issued.
				queue.put(resultInfo);
				// Geocode address
				fragment.geoCoder.geocode(new GeoCodeOption().city(fragment.city).address(resultInfo.getAddress()));
				Log.d("fei", "GeoRunnable address = " + resultInfo.getAddress() + "\n");

			} catch (InterruptedException e) {
				// An interrupt ends the loop, so the thread can be stopped.
				e.printStackTrace();
				break;
			}

		}
		Log.d("fei", "GeoRunnable done");
	}

}
