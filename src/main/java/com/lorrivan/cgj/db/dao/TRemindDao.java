/*
 * Keeps a car's reminder dates in t_remind. Rows are looked up and deleted by car_id but updated
 * by the row id that insert copies back into the object. Both dates pass through DBUtil as
 * yyyy-MM-dd text, so a null date is stored as NULL.
 */
package com.lorrivan.cgj.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorrivan.cgj.common.base.BaseDao;
import com.lorrivan.cgj.db.DBHelper;
import com.lorrivan.cgj.db.DBUtil;
import com.lorrivan.cgj.db.po.TRemindPO;

import java.sql.SQLException;

public class TRemindDao extends BaseDao {

	public TRemindDao(SQLiteDatabase db) {
		super(db);
	}

	/**
	 * Returns the first row for the car, or null; no order is given if a car has more than one.
	 */
	public TRemindPO getByCarId(int car_id) throws SQLException {
		TRemindPO result = null;
		String sql = "select * from t_remind where car_id=?";
		Cursor cursor = getSQLiteDatabase().rawQuery(sql, new String[] { String.valueOf(car_id) });
		if (cursor.moveToNext()) {
			result = new TRemindPO();
			result.fetchFromCursor(cursor);
		}
		cursor.close();
		return result;
	}
	
	public void insert(TRemindPO po) throws SQLException {
		String sql = "insert into t_remind(car_id, user_id, insurance_remind_date, nianjian_remind_date ) values(?,?,?,?)";
		getSQLiteDatabase().execSQL(
				sql,
				new Object[] { po.car_id, po.user_id, 
				        DBUtil.date2string(po.insurance_remind_date),
				        DBUtil.date2string(po.nianjian_remind_date) });
		po.id = DBHelper.getAutoincrement(getSQLiteDatabase(), "t_remind");
	}
	
	public void update(TRemindPO po) throws SQLException {
		String sql = "update t_remind set car_id=?, user_id=?, insurance_remind_date=?, nianjian_remind_date=? where id=?";
		getSQLiteDatabase().execSQL(
				sql,
				new Object[] { po.car_id, po.user_id, 
				        DBUtil.date2string(po.insurance_remind_date),
				        DBUtil.date2string(po.nianjian_remind_date), po.id });
	}
	
	/**
	 * Removes every reminder row of the car, not only the one getByCarId returns.
	 */
	public void deleteByCarId(int car_id) throws SQLException {
		String sql = "delete from t_remind where car_id=?";
		getSQLiteDatabase().execSQL(sql, new Object[]{ car_id });
	}
}
