/*
 * Looks up a car by the key passed to execute() on a background thread. Back on the UI thread, it
 * writes that car's remark into the fragment's tvAddCar label.
 */
package com.jalnotro.carhelper.main;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.jalnotro.carhelper.bean.CarInfo;
import com.jalnotro.carhelper.myCar.CarInfoManager;

class CarRemarkLoader extends AsyncTask<String, Void, String> {
    final CarItemFragment carItemFragment;

    CarRemarkLoader(CarItemFragment carItemFragment) {
        this.carItemFragment = carItemFragment;
    }

    protected String queryRemark(String... param){
        // Returns null when the key is empty, when the fragment is no longer attached to an
        // activity, or when no car matches.
        if (!TextUtils.isEmpty(param[0]) && carItemFragment.getActivity() != null){
            CarInfo carInfo = new CarInfoManager(carItemFragment.getActivity()).findCar(param[0]);
            if (carInfo != null){
                return carInfo.getRemark();
            }
        }
        return null;
    }

    protected void showRemark(String remark){
        super.onPostExecute(remark);
        // A null or empty remark leaves the label's current text untouched.
        if (!TextUtils.isEmpty(remark)){
            carItemFragment.tvAddCar.setText(remark);
        }
    }

    @Override
    protected String doInBackground(String... params) {
        return queryRemark(params);
    }

    @Override
    protected void onPostExecute(String remark) {
        showRemark(remark);
    }
}
