/*
 * Reads and writes the app's local violation data through ORMLite DAOs from
 * CarOffenceDatabaseHelper. It covers three kinds of rows: per-car offence summaries
 * (CarOffenceInfo), single offences (OffenceInfo) and car records (CarInfo). Each call builds a
 * fresh helper and does not keep one between calls. SQL errors are printed and absorbed, so
 * callers get an empty list or a partial write instead of an exception.
 */
package com.jalnotro.carhelper.data;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.jalnotro.carhelper.bean.CarInfo;
import com.jalnotro.carhelper.bean.CarOffenceInfo;
import com.jalnotro.carhelper.bean.OffenceInfo;
import com.jalnotro.carhelper.database.CarOffenceDatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 负责增删改查本地数据
 */
public class LocalDataManager {


    /**
     * Returns a copy of every CarOffenceInfo row. The helper is closed in finally, so it is
     * released on both the normal path and the exception path.
     */
    public ArrayList<CarOffenceInfo> getAllCarOffences(Context context){
        CarOffenceDatabaseHelper databaseHelper = new CarOffenceDatabaseHelper(context);

        try {
            List<CarOffenceInfo> carOffenceInfoList = databaseHelper.getCarOffenceDao()
                    .queryForAll();

            if (carOffenceInfoList != null && carOffenceInfoList.size() != 0) {
                return new ArrayList<>(carOffenceInfoList);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            databaseHelper.close();
        }
        // Reached when the table is empty, when the DAO returns null, or when the query throws, so
        // callers always get a non-null list.
        return new ArrayList<>();
    }

    /***
     * 查询指定车辆的违章记录 handled 升序（0 放到前面），再按 violationTime desc
     * @param context
     * @param carId 车辆ID
     * @return
     */
    public ArrayList<OffenceInfo> getOffencesByCarId(Context context ,String carId){
        ArrayList<OffenceInfo> result =new ArrayList<>();
        CarOffenceDatabaseHelper databaseHelper = new CarOffenceDatabaseHelper(context);
        try {
            QueryBuilder<OffenceInfo,String> queryBuilder =  databaseHelper.getOffenceDao().queryBuilder();
            // orderByRaw is passed straight into SQL, so these column names must match the
            // OffenceInfo table exactly. ORMLite builds the ORDER BY and the WHERE into one
            // statement, so the order of these two calls does not matter.
            queryBuilder.orderByRaw("handled ,violationTime desc");
             queryBuilder.where().eq("carId",carId);
            List<OffenceInfo> queryResult = queryBuilder.query();
            // result starts empty, so an empty or failed query returns an empty list, never null.
            if(queryResult != null && queryResult.size() != 0){
                result.addAll(queryResult);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        databaseHelper.close();
        return result;
    }

    /**
     * Writes each offence with createOrUpdate, keyed by its id. A failure on one row is printed
     * and the loop goes on, so the other rows are still written.
     */
    public void saveOffences(Context context , ArrayList<OffenceInfo> result){
        CarOffenceDatabaseHelper databaseHelper = new CarOffenceDatabaseHelper(context);
        try {
            Dao<OffenceInfo,String> offenceDao = databaseHelper.getOffenceDao();

            for(OffenceInfo offenceInfo : result){
                try {
                    Dao.CreateOrUpdateStatus status = offenceDao.createOrUpdate(offenceInfo);
                    Log.d("dbg","CreateOrUpdateStatus line = "+status.getNumLinesChanged());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        databaseHelper.close();
    }

    /**
     * 替换所有的CarOffence：先清空表，再逐条写入新数据
     * @param data 新版本数据
     * @param context
     */
    public void replaceAllCarOffences(ArrayList<CarOffenceInfo> data,Context context) {

        CarOffenceDatabaseHelper carOffenceDatabaseHelper = new CarOffenceDatabaseHelper(context);
        Dao<CarOffenceInfo, String> carOffenceDao = null;
        try {
            carOffenceDao = carOffenceDatabaseHelper.getCarOffenceDao();
            // Deletes every existing row by passing the full query result to delete, which empties
            // the table before the new data goes in.
            carOffenceDao.delete(carOffenceDao.queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // The DAO is still null only if getCarOffenceDao itself threw, and in that case nothing is
        // written.
        if (carOffenceDao == null) {
            return;
        }

        for (int i = 0; i < data.size(); i++) {

            CarOffenceInfo carOffenceNew = data.get(i);
            try {
                // After a successful clear, this lookup finds a row only if an earlier element of
                // data had the same carId, or if the delete above threw and old rows remain. In
                // that case the new object takes values from the stored one through merge and then
                // overwrites it.
                CarOffenceInfo carOffenceInDB = carOffenceDao.queryForId(carOffenceNew.getCarId());

                if (carOffenceInDB == null) {
                    carOffenceDao.create(carOffenceNew);
                } else {
                    carOffenceNew.merge(carOffenceInDB);
                    carOffenceDao.update(carOffenceNew);

                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        carOffenceDatabaseHelper.close();
    }


    /**
     * Deletes the OffenceInfo rows of every car. CarOffenceInfo and CarInfo rows are left as they
     * are.
     */
    public void clearOffences(Context context){
        CarOffenceDatabaseHelper databaseHelper = new CarOffenceDatabaseHelper(context);
        try {
            Dao<OffenceInfo,String> offenceDao = databaseHelper.getOffenceDao();
            offenceDao.delete(offenceDao.queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        databaseHelper.close();
    }

    /**
     * Removes one car from all three tables: its CarOffenceInfo row and CarInfo row by primary
     * key, then every OffenceInfo whose carId matches. These deletes are not wrapped in a
     * transaction here, so an exception part-way leaves the earlier deletes applied.
     */
    public void deleteCarData(Context context , String carId){
        CarOffenceDatabaseHelper databaseHelper = new CarOffenceDatabaseHelper(context);
        try {
            Dao<CarOffenceInfo, String> carOffenceDao = databaseHelper.getCarOffenceDao();
            Dao<CarInfo, String> carDao = databaseHelper.getCarInfoDao();

            Dao<OffenceInfo,String> offenceDao = databaseHelper.getOffenceDao();

            int updateRow = carOffenceDao.deleteById(carId);
            int updateRowEx = carDao.deleteById(carId);
            DeleteBuilder<OffenceInfo, String> deleteBuilder = offenceDao.deleteBuilder();
            deleteBuilder.where().eq("carId", carId);
            int updateRowOffence = deleteBuilder.delete();

            // A count is 0 when the car had no rows in that table. For example, a car with no
            // offences gives updateRowOffence = 0.
            Log.d("LocalDataManager", "updateRow = " + updateRow + " updateRowEx =" + updateRowEx + " carId = " + carId + " updateRowOffence = " + updateRowOffence);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        databaseHelper.close();
    }
}
