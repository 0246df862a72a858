package com.melsabex.driverhost.distance;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Trip distance records in a small SQLite table, shared by the trip screen and LocationService.
 * A record holds the distance travelled in metres and the last point reached.
 */
public class DistanceTracker extends SQLiteOpenHelper {
	private static final String DB_NAME = "distance.db";
	private static final String TABLE = "milestone";

	public DistanceTracker(Context context) {
		super(context.getApplicationContext(), DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, distance REAL, longitude REAL, latitude REAL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}

	/**
	 * Adds a record and returns its id, or -1 when the insert failed.
	 */
	public int addDistance(DistanceInfo info) {
		ContentValues values = new ContentValues();
		values.put("distance", info.getDistance());
		values.put("longitude", info.getLongitude());
		values.put("latitude", info.getLatitude());
		return (int) getWritableDatabase().insert(TABLE, null, values);
	}

	/**
	 * Stores the record's distance and last point. Returns the number of records changed.
	 */
	public int updateDistance(DistanceInfo info) {
		ContentValues values = new ContentValues();
		values.put("distance", info.getDistance());
		values.put("longitude", info.getLongitude());
		values.put("latitude", info.getLatitude());
		return getWritableDatabase().update(TABLE, values, "id = ?", new String[] { String.valueOf(info.getId()) });
	}

	/**
	 * The record with this id, or null when there is none (no trip is being measured).
	 */
	public DistanceInfo track(int id) {
		Cursor cursor = getReadableDatabase().query(TABLE, new String[] { "id", "distance", "longitude", "latitude" },
				"id = ?", new String[] { String.valueOf(id) }, null, null, null);
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			DistanceInfo info = new DistanceInfo();
			info.setId(cursor.getInt(0));
			info.setDistance(cursor.getFloat(1));
			info.setLongitude(cursor.getDouble(2));
			info.setLatitude(cursor.getDouble(3));
			return info;
		} finally {
			cursor.close();
		}
	}

	/**
	 * The record with this id; a missing record reads as 0 metres.
	 */
	public DistanceInfo getDistanceInfo(int id) {
		DistanceInfo info = track(id);
		if (info == null) {
			info = new DistanceInfo();
			info.setId(id);
		}
		return info;
	}
}
