/*
 * Reads and writes the user's cars and offence rows through a CarOffenceDatabaseHelper, replaces
 * the car table from the server, and builds the JSON used to query offences. Every database method
 * opens its own helper, runs its queries, prints and swallows any SQLException, and closes the
 * helper before returning. Callers therefore get an empty string, null or the unsaved object
 * instead of an error. queryOffences ties these together and picks a server query or local rows
 * depending on login and network state.
 */
package com.jalnotro.carhelper.myCar;

import android.content.Context;
import android.os.AsyncTask;

import com.j256.ormlite.dao.Dao;
import com.jalnotro.carhelper.api.CarHelperApi;
import com.jalnotro.carhelper.api.ResponseCallback;
import com.jalnotro.carhelper.base.App;
import com.jalnotro.carhelper.base.BaseActivity;
import com.jalnotro.carhelper.bean.CarInfo;
import com.jalnotro.carhelper.bean.CarOffenceInfo;
import com.jalnotro.carhelper.bean.QueryCarInfoListResp;
import com.jalnotro.carhelper.bean.QueryCarOffenceListResp;
import com.jalnotro.carhelper.database.CarOffenceDatabaseHelper;
import com.jalnotro.carhelper.util.NetworkHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarInfoManager {
    /**
     * Opens every database helper and is handed to the server callback; queryOffences casts it to
     * BaseActivity on some paths.
     */
    Context context;

    public CarInfoManager(Context context){
        this.context = context;
    }

    /**
     * Writes the car, inserting or overwriting by carId, then adds an offence row for the same
     * id. If the car write fails, the offence row is not attempted.
     */
    public void addCar(String carId, int carType, String carCityList, String remark, String brandSeries,
                       String carNo1, String carNo2,String engineNo, String frameNo) {
        CarInfo car = new CarInfo();
        car.setCarId(carId);
        car.setCarType(carType);
        car.setCity(carCityList);
        car.setRemark(remark);
        car.setCarBrand(brandSeries);
        car.setCarNo1(carNo1);
        car.setCarNo2(carNo2);
        car.setEngineNo(engineNo);
        car.setFrameNo(frameNo);
        CarOffenceDatabaseHelper dbHelper = new CarOffenceDatabaseHelper(context);
        try {
            dbHelper.getCarInfoDao().createOrUpdate(car);
            CarOffenceInfo carOffence = new CarOffenceInfo();
            carOffence.setCarId(carId);
            dbHelper.getCarOffenceDao().create(carOffence);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // This runs after the catch, so an SQLException does not skip closing the helper; every
        // method here closes the same way.
        dbHelper.close();
    }

    /**
     * Takes the same fields as addCar but touches only the car row. It inserts when carId is
     * unknown and updates otherwise.
     */
    public void updateCar(String carId, int carType, String carCityList, String remark, String brandSeries,
                          String carNo1, String carNo2,String engineNo, String frameNo) {
        CarInfo car = new CarInfo();
        car.setCarId(carId);
        car.setCarType(carType);
        car.setCity(carCityList);
        car.setRemark(remark);
        car.setCarBrand(brandSeries);
        car.setCarNo1(carNo1);
        car.setCarNo2(carNo2);
        car.setEngineNo(engineNo);
        car.setFrameNo(frameNo);
        CarOffenceDatabaseHelper dbHelper = new CarOffenceDatabaseHelper(context);
        try {
            CarInfo existed = dbHelper.getCarInfoDao().queryForId(carId);
            if (existed == null)
                dbHelper.getCarInfoDao().create(car);
            else {
                dbHelper.getCarInfoDao().update(car);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        dbHelper.close();
    }

    public String getOffenceCitys(String carId) {
        // Starts empty, so a missing offence row or a failed query returns empty text; otherwise
        // whatever getCitys gives is returned as is, null included.
        String citys = "";
        CarOffenceDatabaseHelper dbHelper = new CarOffenceDatabaseHelper(context);
        try {
            CarOffenceInfo carOffenceInfo = dbHelper.getCarOffenceDao().queryForId(carId);
            if (carOffenceInfo != null) {
                citys = carOffenceInfo.getCitys();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        dbHelper.close();
        return citys;
    }

    public void syncCarsFromServer() {
        // Does nothing when no user is logged in; the server list is fetched by account id.
        if (App.getInstance().getUserBriefInfo() != null) {
            CarHelperApi.queryCarList(App.getInstance().getUserBriefInfo().getAccountId(), new ResponseCallback<QueryCarInfoListResp>(QueryCarInfoListResp.class, context) {
                @Override
                public void onSuccess(final QueryCarInfoListResp resp) {
                    // A missing or empty server list returns here, before the local table is
                    // touched, so the stored cars stay as they are.
                    if (resp == null || resp.getCarInfosList() == null || resp.getCarInfosList().size() == 0)
                        return;
                    // Replaces the local car table on a background thread: all current rows are
                    // deleted, then each server car is written.
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {
                            return saveCarsToDb(params);
                        }

                        protected Void saveCarsToDb(Void... params) {
                            CarOffenceDatabaseHelper dbHelper = new CarOffenceDatabaseHelper(context);
                            try {
                                Dao<CarInfo, String> carInfoDao = dbHelper.getCarInfoDao();
                                List<CarInfo> cars = carInfoDao.queryForAll();
                                // Deleting first makes the table mirror the server list, so a
                                // local car absent from the response is removed. If a later write
                                // throws, the server cars after it are not written.
                                carInfoDao.delete(cars);
                                for (CarInfo car : resp.getCarInfosList()) {
                                    carInfoDao.createOrUpdate(car);
                                }
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            dbHelper.close();
                            return null;
                        }
                    }.execute();
                }
            });
        }
    }

    public String getCarBrand(String carId) {
        // Like getCarRemark, this returns empty text when no car has that id or the query throws.
        String brand = "";
        CarOffenceDatabaseHelper dbHelper = new CarOffenceDatabaseHelper(context);
        try {
            CarInfo carInfo = dbHelper.getCarInfoDao().queryForId(carId);
            if (carInfo != null) {
                brand = carInfo.getCarBrand();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        dbHelper.close();
        return brand;
    }

    public String getCarRemark(String carId) {
        String remark = "";
        CarOffenceDatabaseHelper dbHelper = new CarOffenceDatabaseHelper(context);
        try {
            CarInfo carInfo = dbHelper.getCarInfoDao().queryForId(carId);
            if (carInfo != null) {
                remark = carInfo.getRemark();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        dbHelper.close();
        return remark;
    }

    public CarInfo findCar(String carId) {
        // Stays null when the car is missing or the query throws, so callers must check for null.
        CarInfo car = null;
        CarOffenceDatabaseHelper dbHelper = new CarOffenceDatabaseHelper(context);
        try {
            car = dbHelper.getCarInfoDao().queryForId(carId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        dbHelper.close();
        return car;
    }

    public CarInfo saveCar(CarInfo car) {
        CarOffenceDatabaseHelper dbHelper = new CarOffenceDatabaseHelper(context);
        try {
            // When a row already exists, car.merge(existed) runs before the update, so the row
            // written is the passed car after that merge; the same object is returned.
            CarInfo existed = dbHelper.getCarInfoDao().queryForId(car.getCarId());
            if (existed == null) {
                dbHelper.getCarInfoDao().create(car);
            } else {
                car.merge(existed);
                dbHelper.getCarInfoDao().update(car);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        dbHelper.close();
        return car;
    }

    /**
     * queryOffences sends this text to the server as the list of cars to check.
     */
    public String getCarsJson() {
        return buildCarsJson();
    }

    private String buildCarsJson() {
        // A failed query leaves cars null and returns empty text, while an empty table yields
        // {"cars":[]}. For one car with id "7" and city "x", the result is
        // {"cars":[{"carId":"7","carCitys":"x"}]}. A null city is left out, since JSONObject.put
        // with a null value removes the key.
        String carList = "";
        CarOffenceDatabaseHelper dbHelper = new CarOffenceDatabaseHelper(context);
        List<CarInfo> cars = null;
        try {
            cars = dbHelper.getCarInfoDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        dbHelper.close();
        if (cars == null)
            return carList;
        JSONObject object = new JSONObject();
        JSONArray carArray = new JSONArray();
        // A JSONException skips the rest, and because the cars key is added only after the loop,
        // the result is then "{}".
        try {
            for (CarInfo car : cars) {
                JSONObject carObject = new JSONObject();
                carObject.put("carId", car.getCarId());
                carObject.put("carCitys", car.getCity());
                carArray.put(carObject);
            }
            object.put("cars", carArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Builds the same shape as buildCarsJson plus each car's remark, but lets a JSONException
     * reach the caller instead of catching it.
     */
    public String exportCarsJson() throws JSONException {
        String carList = "";
        CarOffenceDatabaseHelper dbHelper = new CarOffenceDatabaseHelper(context);
        List<CarInfo> cars = null;
        try {
            cars = dbHelper.getCarInfoDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        dbHelper.close();
        if (cars == null)
            return carList;
        JSONArray carArray = new JSONArray();
        for (CarInfo car : cars) {
            JSONObject carObject = new JSONObject();
            carObject.put("carId", car.getCarId());
            carObject.put("carCitys", car.getCity());
            carObject.put("remark", car.getRemark());
            carArray.put(carObject);
        }
        JSONObject carsObject = new JSONObject();
        carsObject.put("cars", carArray);
        return carsObject.toString();
    }

    /**
     * There are four paths. Logged in: a server query by account, with loading shown. Offline:
     * stored offence rows go straight to the callback with no network call. Online with stored
     * cars: a server query built from getCarsJson. Otherwise an empty list is answered, but only
     * when context is a BaseActivity. The first and third paths cast context to BaseActivity.
     */
    public void queryOffences(ResponseCallback<QueryCarOffenceListResp> callback) {
        if (App.getInstance().getUserBriefInfo() != null) {
            CarHelperApi.queryAccountOffences(App.getInstance().getUserBriefInfo().getAccountId(), callback);
            ((BaseActivity) context).showWaitingDialog();
            return;
        }

        // Both tables are read before the network check. If the offence query throws, carInfos
        // stays null too, so an online call falls through to the empty answer.
        CarOffenceDatabaseHelper carOffenceDatabaseHelper = new CarOffenceDatabaseHelper(context);
        List<CarOffenceInfo> cars = null;
        List<CarInfo> carInfos = null;
        try {
            cars = carOffenceDatabaseHelper.getCarOffenceDao().queryForAll();
            carInfos = carOffenceDatabaseHelper.getCarInfoDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        carOffenceDatabaseHelper.close();
        // Offline, only offence rows are used; a null or empty list still produces a success
        // carrying an empty list.
        if (!NetworkHelper.getInstance(context).isNetworkAvailable()) {
            QueryCarOffenceListResp response = new QueryCarOffenceListResp();
            ArrayList<CarOffenceInfo> carOffencesInfoList = new ArrayList<>();
            if (cars != null && cars.size() != 0) {
                carOffencesInfoList.addAll(cars);
            }
            response.setCarOffencesInfoList(carOffencesInfoList);
            callback.onSuccess(response);
        } else if (carInfos != null && carInfos.size() != 0) {
            ((BaseActivity) context).showWaitingDialog();
            // The request is built from the same car rows that the check above counted.
            CarHelperApi.queryCarOffences(getCarsJson(), callback);
        } else if (context instanceof BaseActivity) {
            // The empty answer is built like the offline one, so the callback receives a non-null,
            // empty list either way.
            QueryCarOffenceListResp response = new QueryCarOffenceListResp();
            response.setCarOffencesInfoList(new ArrayList<CarOffenceInfo>());
            callback.onSuccess(response);
            ((BaseActivity) context).dismissWaitingDialog();
        }
    }
}
