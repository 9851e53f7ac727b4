/*
 * Reads province, city, car brand and car series rows from SQLite and turns them into bean
 * objects. Area lookups take an AreaDatabaseHelper and brand lookups a CarTypeDatabaseHelper; each
 * method gets a readable database from the helper, runs its query, walks the cursor and closes it
 * before returning. City results carry their province name, either passed in by the caller or
 * looked up per row by province id. The class keeps no state beyond its table names.
 */
package com.jalnotro.carhelper.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalnotro.carhelper.bean.CarBrand;
import com.jalnotro.carhelper.bean.CarBrandSeries;
import com.jalnotro.carhelper.bean.CityInfo;
import com.jalnotro.carhelper.bean.ProvinceInfo;

import java.util.ArrayList;

public class AreaBrandDao {
	private final String provinceTable = "p2p_area_province";
	private final String cityTable = "p2p_area_city";

	private final String carBrandTable = "car_brand_info";
	private final String carBrandTypeTable = "car_brand_type_info";

	/**
	 * Reuses the caller's open database and reads only the first matching row. It returns an empty
	 * string when no province has that id, and the cursor is closed on both branches.
	 */
	private String getProvinceName(SQLiteDatabase db, String provinceId) {
		String provinceName = "";
		String selection = "provinceId=?";
		Cursor c = db.query(provinceTable,
				new String[] { "province" }, selection,
				new String[] { provinceId }, null, null, null);
		if (c.moveToNext()) {
			provinceName = c
					.getString(c.getColumnIndex("province"));
			c.close();
		} else {
			c.close();
		}
		return provinceName;
	}

	/**
	 * The loop overwrites cityInfo on every row, so when several cities share a name the last row
	 * read wins. It returns null when none match. The parent name is taken as given and is not
	 * checked against the row's fid.
	 */
	public CityInfo findCityByName(AreaDatabaseHelper db, String city,
			String provinceName) {
		String selection = "city = ?";
		Cursor c = db.getReadableDatabase().query(cityTable,
				new String[] { "cityId", "city", "fid" }, selection,
				new String[] { city }, null, null, null);
		CityInfo cityInfo = null;
		while (c.moveToNext()) {
			String name = c.getString(c.getColumnIndex("city"));
			String cityId = c.getString(c.getColumnIndex("cityId"));
			String fid = c.getString(c.getColumnIndex("fid"));
			cityInfo = new CityInfo(cityId, name, fid);
			cityInfo.setParentName(provinceName);
		}
		c.close();
		return cityInfo;
	}

	/**
	 * Rows come back sorted by the directlyCity column. An empty table gives an empty list, not
	 * null.
	 */
	public ArrayList<ProvinceInfo> loadProvinces(AreaDatabaseHelper db) {
		Cursor c = db.getReadableDatabase().query(provinceTable,
				new String[] { "provinceId", "province", "directlyCity" },
				null, null, null, null, "directlyCity");
		ArrayList<ProvinceInfo> provinces = new ArrayList<ProvinceInfo>();
		while (c.moveToNext()) {
			String name = c.getString(c.getColumnIndex("province"));
			String id = c.getString(c.getColumnIndex("provinceId"));
			int directlyCity = c.getInt(c.getColumnIndex("directlyCity"));
			ProvinceInfo proInfo = new ProvinceInfo(id, name, directlyCity);
			provinces.add(proInfo);
		}
		c.close();
		return provinces;
	}

	/**
	 * Cities are matched by their fid equal to the province id and sorted by cityId. Each one
	 * takes the province's own name as its parent name.
	 */
	public ArrayList<CityInfo> loadCitiesByProvince(AreaDatabaseHelper db,
			ProvinceInfo province) {
		ArrayList<CityInfo> cities = new ArrayList<CityInfo>();
		String where = "fid = ?";
		Cursor c = db.getReadableDatabase().query(cityTable,
				new String[] { "cityId", "city", "fid" }, where,
				new String[] { province.getId() }, null, null, "cityId");
		while (c.moveToNext()) {
			String name = c.getString(c.getColumnIndex("city"));
			String cityId = c.getString(c.getColumnIndex("cityId"));
			String fid = c.getString(c.getColumnIndex("fid"));
			CityInfo city = new CityInfo(cityId, name, fid);
			city.setParentName(province.getName());
			cities.add(city);
		}
		c.close();
		return cities;
	}

	public ArrayList<CityInfo> loadCitiesByIds(AreaDatabaseHelper db,
			String cityId) {
		// Builds one placeholder per comma-separated id, joined with OR. For example, "3,7" gives
		// " cityId = ? or  cityId = ?" with the arguments {"3","7"}. An empty string splits to
		// {""}, which gives a single clause matching cityId "". A repeated id still returns its
		// row once, and with no orderBy the row order is left to SQLite.
		String[] ids = cityId.split(",");
		String selection = "";
		for (int i = 0; i < ids.length; i++) {
			selection += " cityId = ?";
			if (i < ids.length - 1) {
				selection += " or ";
			}
		}
		SQLiteDatabase sqlDb = db.getReadableDatabase();
		Cursor c = sqlDb.query(cityTable,
				new String[] { "cityId", "city", "fid" }, selection, ids, null,
				null, null);
		ArrayList<CityInfo> cities = new ArrayList<CityInfo>();
		while (c.moveToNext()) {
			String name = c.getString(c.getColumnIndex("city"));
			String id = c.getString(c.getColumnIndex("cityId"));
			String fid = c.getString(c.getColumnIndex("fid"));
			CityInfo city = new CityInfo(id, name, fid);
			// Runs one extra province query per city row over the same open database.
			city.setParentName(this.getProvinceName(sqlDb, fid));
			cities.add(city);
		}
		c.close();
		return cities;
	}

	/**
	 * Brands come back sorted by FIRST_NUM.
	 */
	public ArrayList<CarBrand> loadCarBrands(CarTypeDatabaseHelper db) {
		Cursor c = db.getReadableDatabase().query(carBrandTable,
				new String[] { "BRAND_ID", "BRAND_NAME", "PIC_URL", "FIRST_NUM" },
				null, null, null, null, "FIRST_NUM");
		ArrayList<CarBrand> cbrands = new ArrayList<CarBrand>();
		while (c.moveToNext()) {
			String name = c.getString(c.getColumnIndex("BRAND_NAME"));
			String id = c.getString(c.getColumnIndex("BRAND_ID"));
			String pic = c.getString(c.getColumnIndex("PIC_URL"));
			String first = c.getString(c.getColumnIndex("FIRST_NUM"));
			CarBrand carBrand = new CarBrand(id, name, pic,first);
			cbrands.add(carBrand);
		}
		c.close();
		return cbrands;
	}

	/**
	 * Returns every series of one brand, sorted by CAR_BRAND_TYPE_ID, or an empty list.
	 */
	public ArrayList<CarBrandSeries> loadCarBrandSeries(CarTypeDatabaseHelper db, String brandId) {
		SQLiteDatabase sqlDb = db.getReadableDatabase();
		Cursor c = sqlDb
				.query(carBrandTypeTable, new String[] { "CAR_BRAND_TYPE_ID",
						"CAR_BRAND_TYPE_NAME", "PIC_URL", "BRAND_ID","BRAND_TYPE" },
						"BRAND_ID= ?", new String[] { brandId }, null, null,
						"CAR_BRAND_TYPE_ID");
		ArrayList<CarBrandSeries> carseries = new ArrayList<CarBrandSeries>();
		while (c.moveToNext()) {
			String name = c.getString(c.getColumnIndex("CAR_BRAND_TYPE_NAME"));
			String id = c.getString(c.getColumnIndex("CAR_BRAND_TYPE_ID"));
			String pic = c.getString(c.getColumnIndex("PIC_URL"));
			String brandid = c.getString(c.getColumnIndex("BRAND_ID"));
			String brandtype = c.getString(c.getColumnIndex("BRAND_TYPE"));
			
			CarBrandSeries series= new CarBrandSeries(id, name, pic, brandid, brandtype);
			carseries.add(series);
		}
		c.close();
		return carseries;
	}

	/**
	 * As in findCityByName, the last matching row wins, and the method returns null when no series
	 * has that id.
	 */
	public CarBrandSeries findCarBrandSeries(CarTypeDatabaseHelper db,String typeId) {
		SQLiteDatabase sqlDb = db.getReadableDatabase();
		Cursor c = sqlDb
				.query(carBrandTypeTable, new String[] { "CAR_BRAND_TYPE_ID",
						"CAR_BRAND_TYPE_NAME", "PIC_URL", "BRAND_ID","BRAND_TYPE" },
						"CAR_BRAND_TYPE_ID= ?", new String[] { typeId }, null, null,
						null);
		CarBrandSeries series = null;
		while (c.moveToNext()) {
			String name = c.getString(c.getColumnIndex("CAR_BRAND_TYPE_NAME"));
			String id = c.getString(c.getColumnIndex("CAR_BRAND_TYPE_ID"));
			String pic = c.getString(c.getColumnIndex("PIC_URL"));
			String brandid = c.getString(c.getColumnIndex("BRAND_ID"));
			String brandtype = c.getString(c.getColumnIndex("BRAND_TYPE"));
			
			series= new CarBrandSeries(id, name, pic, brandid, brandtype);
		}
		c.close();
		return series;
	}
}
