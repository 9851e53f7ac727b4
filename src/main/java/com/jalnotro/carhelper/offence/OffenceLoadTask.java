/*
 * Stores freshly queried offences off the main thread and hands the stored list back to
 * OffenceListActivity. doInBackground clears stored offences, saves the new results if there are
 * any, and then reads back this car's offences. onPostExecute runs on the main thread and passes
 * that list to showOffences.
 */
package com.jalnotro.carhelper.offence;

import android.os.AsyncTask;

import com.jalnotro.carhelper.bean.OffenceInfo;
import com.jalnotro.carhelper.data.LocalDataManager;

import java.util.ArrayList;

class OffenceLoadTask extends AsyncTask<Void, Void, ArrayList<OffenceInfo>> {

    /**
     * Holds the activity for the task's whole life, and uses it for both storage calls and the
     * final callback.
     */
    final OffenceListActivity activity;
    ArrayList<OffenceInfo> offences;
    String carId;

    public OffenceLoadTask(OffenceListActivity activity, ArrayList<OffenceInfo> results,String carId) {
        this.activity = activity;
        this.offences = results;
        this.carId = carId;
    }

    protected ArrayList<OffenceInfo> doInBackground(Void... params) {
        LocalDataManager localDataManager  = new LocalDataManager();
        localDataManager.clearOffences(activity);
        // Saving is skipped for null or empty results, but the clear above has already run.
        if (offences != null && offences.size() != 0) {
            //save new ones
            localDataManager.saveOffences(activity, offences);
        }
        //re-sync from db
        return localDataManager.getOffencesByCarId(activity.getApplicationContext(), carId);
    }

    protected void onPostExecute(ArrayList<OffenceInfo> offences) {
        deliverOffences(offences);
    }

    protected void deliverOffences(ArrayList<OffenceInfo> newOffences) {
        super.onPostExecute(newOffences);
        // Runs on the main thread, so showOffences can touch views and the adapter.
        activity.showOffences(newOffences);

    }

}
