/*
 * ORMLite helper for carsOffence.db, holding tables mapped from CarOffenceInfo, OffenceInfo and
 * CarInfo. Each DAO getter builds its DAO on the first call and caches it in a field. onCreate
 * creates the three tables. onUpgrade, at version changes up to 3, drops and recreates them,
 * discarding every stored row.
 */
package com.jalnotro.carhelper.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.jalnotro.carhelper.bean.CarInfo;
import com.jalnotro.carhelper.bean.CarOffenceInfo;
import com.jalnotro.carhelper.bean.OffenceInfo;

import java.sql.SQLException;

/**
 * 保存汽车的罚单信息
 * */
public class CarOffenceDatabaseHelper extends
		OrmLiteSqliteOpenHelper {

	private static String databaseName = "carsOffence.db";
	private Dao<CarOffenceInfo, String> carOffenceDao = null;
	private Dao<OffenceInfo, String> offenceDao = null;
	private Dao<CarInfo, String> carInfoDao = null;

	public CarOffenceDatabaseHelper(Context context) {
		super(context, databaseName, null, 3);
	}

	/**
	 * If getDao throws, the field stays null, so the next call tries again.
	 */
	public Dao<CarOffenceInfo, String> getCarOffenceDao() throws SQLException {
		if (carOffenceDao == null) {
			carOffenceDao = getDao(CarOffenceInfo.class);
		}
		return carOffenceDao;
	}
	
	public Dao<OffenceInfo, String> getOffenceDao() throws SQLException {
		if (offenceDao == null) {
			offenceDao = getDao(OffenceInfo.class);
		}
		return offenceDao;
	}
	
	public Dao<CarInfo, String> getCarInfoDao() throws SQLException {
		if (carInfoDao == null) {
			carInfoDao = getDao(CarInfo.class);
		}
		return carInfoDao;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, CarOffenceInfo.class);
			TableUtils.createTable(connectionSource, OffenceInfo.class);
			TableUtils.createTable(connectionSource, CarInfo.class);
		} catch (SQLException e) {
			// A failure here is only logged, and onCreate returns normally.
			Log.e(CarOffenceDatabaseHelper.class.getName(),
					"Unable to create datbases", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			// Passing true ignores drop errors, so a missing table does not stop the remaining
			// drops or the recreate.
			TableUtils.dropTable(connectionSource, CarOffenceInfo.class, true);
			TableUtils.dropTable(connectionSource, OffenceInfo.class, true);
			TableUtils.dropTable(connectionSource, CarInfo.class, true);
			onCreate(database, connectionSource);
		} catch (SQLException e) {
		}
	}
}
