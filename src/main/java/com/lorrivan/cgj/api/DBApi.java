/*
 * Runs caller-supplied database work against the application's shared DBHelper, choosing read or
 * write handling by which callback interface is passed. Each call opens a database, runs the
 * callback, then closes both the database and the helper.
 */
package com.lorrivan.cgj.api;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lorrivan.cgj.common.CGJApplication;
import com.lorrivan.cgj.db.DBHelper;

public class DBApi {
	private static String TAG = DBApi.class.getSimpleName();
	
	public interface ReadCallback {
		public Object doInCallback(Context context, SQLiteDatabase db) throws Exception;
	}
	
	public interface WriteCallback {
		public Object doInCallback(Context context, SQLiteDatabase db) throws Exception;
	}
	
	private Context mContext;
	
	public DBApi(Context context) {
		mContext = context;
	}
	
	/**
	 * Exceptions from the callback are logged and turn into null, so a null result can mean either
	 * a failure or a callback that returned null.
	 */
	public Object doDao(ReadCallback callback) {
		DBHelper dbHelper = CGJApplication.getInstance().getDBHelper();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Object o = null;
		try {
			o = callback.doInCallback(mContext, db);
		} catch (Exception e) {
			Log.e(TAG, "ReadCallback doInCallback Exception", e);
			o = null;
		} finally {
			db.close();
			dbHelper.close();
		}
		return o;
	}
	
	public Object doDao(WriteCallback callback) {
		DBHelper dbHelper = CGJApplication.getInstance().getDBHelper();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
		Object o = null;
		try {
			o = callback.doInCallback(mContext, db);
			// Reached only if the callback returned normally; otherwise endTransaction rolls the
			// work back.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(TAG, "ReadCallback doInCallback Exception", e);
			o = null;
		} finally {
			db.endTransaction();
	        db.close();
	        dbHelper.close();
		}
		return o;
	}
}
