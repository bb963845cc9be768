/*
 * Stores and loads cars in t_car. On write and in the default-car lookup, buy_date goes through
 * DBUtil as yyyy-MM-dd text and is_default as 0 or 1. insert writes the new row id back into the
 * object, so the same object can then be passed to update or delete.
 */
package com.lorrivan.cgj.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorrivan.cgj.common.base.BaseDao;
import com.lorrivan.cgj.db.DBHelper;
import com.lorrivan.cgj.db.DBUtil;
import com.lorrivan.cgj.db.po.TCarPO;

import java.sql.SQLException;

public class TCarDao extends BaseDao {

	public TCarDao(SQLiteDatabase db) {
		super(db);
	}

	public TCarPO getById(int id) throws SQLException {
		TCarPO result = null;
		String sql = "select * from t_car where id=?";
		Cursor cursor = getSQLiteDatabase().rawQuery(sql,
				new String[] { String.valueOf(id) });
		if (cursor.moveToNext()) {
			result = new TCarPO();
			result.fetchFromCursor(cursor);
		}
		cursor.close();
		return result;
	}

	/**
	 * Returns the user's first car whose is_default is 1, or null if there is none. There is no
	 * order clause, so when several cars are flagged, SQLite decides which comes first.
	 */
	public TCarPO getByUserDefault(long user_id) throws SQLException {
		TCarPO result = null;
		String sql = "select * from t_car where user_id=? and is_default=?";
		Cursor cursor = getSQLiteDatabase().rawQuery(sql,
				new String[] { String.valueOf(user_id), DBUtil.TRUE_INT_STRING });
		if (cursor.moveToNext()) {
			result = new TCarPO();
			result.fetchFromCursor(cursor);
		}
		cursor.close();
		return result;
	}

	public void insert(TCarPO po) throws SQLException {
		String sql = "insert into t_car(user_id, brand_id, series_id, produce_id, brand_name, series_name, produce_name, car_number, vin, buy_date, car_logo, is_default ) values(?,?,?,?,?,?,?,?,?,?,?,?)";
		getSQLiteDatabase().execSQL(
				sql,
				new Object[] { po.user_id, po.brand_id, po.series_id,
						po.produce_id, po.brand_name, po.series_name, po.produce_name,
						po.car_number, po.vin, DBUtil.date2string(po.buy_date),
						po.car_logo, DBUtil.boolean2int(po.is_default) });
		// Must follow the insert directly on the same database, since the id comes from the
		// connection's last inserted row.
		po.id = DBHelper.getAutoincrement(getSQLiteDatabase(), "t_car");
	}

	public void update(TCarPO po) throws SQLException {
		// Every column is rewritten, so a field left null on po becomes NULL in the row.
		String sql = "update t_car set user_id=?, brand_id=?, series_id=?, produce_id=?, brand_name=?, series_name=?, produce_name=?, car_number=?, vin=?, buy_date=?, car_logo=?, is_default=? where id=?";
		getSQLiteDatabase().execSQL(
				sql,
				new Object[] { po.user_id, po.brand_id, po.series_id,
						po.produce_id, po.brand_name, po.series_name, po.produce_name,
						po.car_number, po.vin, DBUtil.date2string(po.buy_date),
						po.car_logo, DBUtil.boolean2int(po.is_default), po.id });
	}

	public void delete(int id) throws SQLException {
		String sql = "delete from t_car where id=?";
		getSQLiteDatabase().execSQL(sql, new Object[] { id });
	}
}
