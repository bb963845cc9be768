package com.lorrivan.cgj.common.base;

import android.database.sqlite.SQLiteDatabase;

/**
 * BaseDao
 */
public class BaseDao {
	
	/** SQLiteDatabase */
	private SQLiteDatabase mSQLiteDatabase;
	
	/**
	 * 构造器
	 * @param sqLiteDatabase SQLiteDatabase
	 */
	public BaseDao(SQLiteDatabase sqLiteDatabase) {
		// The database is stored as given; this class neither opens nor closes it.
		this.mSQLiteDatabase = sqLiteDatabase;
	}
	
	/**
	 * 取得SQLiteDatabase
	 * @return SQLiteDatabase
	 */
	public SQLiteDatabase getSQLiteDatabase() {
		return mSQLiteDatabase;
	}

}
