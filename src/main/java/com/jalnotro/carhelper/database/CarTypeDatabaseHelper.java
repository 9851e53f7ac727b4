/*
 * Per-instance SQLiteOpenHelper for carType.db, whose tables ship as an asset. Construction runs
 * the same existence check, copy and direct-open steps as AreaDatabaseHelper, but every new
 * instance repeats them. AreaBrandDao reads brand and series rows through getReadableDatabase.
 */
package com.jalnotro.carhelper.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CarTypeDatabaseHelper extends SQLiteOpenHelper {
	private SQLiteDatabase database;
	private Context context;
	private String databasePath;
	private static String databaseName = "carType.db";

	public CarTypeDatabaseHelper(Context context) {
		// Version 3: a file stored with a lower version triggers onUpgrade, which deletes it.
		super(context, databaseName, null, 3);
		this.context = context;
		// The folder getReadableDatabase() opens from, so the copy lands where it is read.
		this.databasePath = context.getDatabasePath(databaseName).getParent() + "/";

		boolean dbExist = checkDatabase();
		if (dbExist) {
			openDatabase();
		} else {
			System.out.println("Database doesn't exist");
			createDatabase();
		}

	}

	/**
	 * Deletes the file only if it exists, so a missing file is not an error.
	 */
	private void deleteDatabase() {
		String databaseFile = databasePath + databaseName;
		File dbFile = new File(databaseFile);
		if (dbFile.exists()) {
			dbFile.delete();
		}
	}

	private boolean checkDatabase() {
		boolean exists = false;
		try {
			String dbPath = databasePath + databaseName;
			File dbFile = new File(dbPath);
			exists = dbFile.exists();
		} catch (SQLiteException e) {
			Log.d("sql", "Database doesn't exist");
		}
		return exists;
	}

	/**
	 * 将assets中的数据库复制到应用的数据库目录下
	 * */
	private void copyDatabase() throws IOException {
		InputStream in = context.getAssets().open(databaseName);
		File databaseFolder = new File(databasePath);
		if (!databaseFolder.exists()) {
			databaseFolder.mkdir();
		}
		OutputStream outStream = new FileOutputStream(databasePath
				+ databaseName);
		byte[] buffer = new byte[1024];
		int length;
		// Stops when read returns -1 at end of stream, writing only the bytes actually read in
		// each pass.
		while ((length = in.read(buffer)) > 0) {
			outStream.write(buffer, 0, length);
		}
		outStream.flush();
		outStream.close();
		in.close();
	}

	/**
	 * 检查数据库是否存在，如果不存在则创建
	 * */
	public void createDatabase() {
		boolean exists = checkDatabase();
		if (!exists) {
			// This call creates the database folder and an empty file, which the asset copy below
			// then replaces.
			this.getReadableDatabase();
			// The empty database is closed before the asset is copied over it, so the next
			// getReadableDatabase() opens the copy.
			this.close();
			try {
				this.copyDatabase();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Opens a separate read-write connection held in the database field, apart from the one
	 * getReadableDatabase returns.
	 */
	public void openDatabase() {
		String myPath = databasePath + databaseName;
		database = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Does nothing, because the tables come from the copied asset.
		Log.d("fei", "db onUpgrade");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		deleteDatabase();
		Log.d("fei", "db onUpgrade");
	}

}
