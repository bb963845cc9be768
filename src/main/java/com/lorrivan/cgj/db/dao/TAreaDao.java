/*
 * Reads and fills the t_area table of provinces and cities. area_type tells the two apart, using
 * the codes from DBUtil. A city belongs to a province when the first two characters of their
 * area_code match. Lists come back in ascending code order, and count, deleteAll and insert cover
 * checking, clearing and refilling the table.
 */
package com.lorrivan.cgj.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorrivan.cgj.common.base.BaseDao;
import com.lorrivan.cgj.db.DBUtil;
import com.lorrivan.cgj.db.po.TAreaPO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TAreaDao extends BaseDao {

	public TAreaDao(SQLiteDatabase db) {
		super(db);
	}

	public List<TAreaPO> queryProvinceList() throws SQLException {
		List<TAreaPO> result = new ArrayList<TAreaPO>();
		String sql = "select * from t_area where area_type=? order by area_code asc";
		Cursor cursor = getSQLiteDatabase().rawQuery(sql, new String[]{ String.valueOf(DBUtil.PROVINCE_AREA_TYPE) });
		while (cursor.moveToNext()) {
			TAreaPO po = new TAreaPO();
			po.fetchFromCursor(cursor);
			result.add(po);
		}
		cursor.close();
		return result;
	}

	public List<TAreaPO> queryCityList(String province_code) throws SQLException {
		List<TAreaPO> result = new ArrayList<TAreaPO>();
		// Only the first two characters of each code are compared, so a province code of 120000
		// selects cities such as 120100 and 120200. The full province code can be passed because
		// it is cut to two characters as well.
		String sql = "select * from t_area where area_type=? and substr(area_code,1,2)=substr(?,1,2) order by area_code asc";
		Cursor cursor = getSQLiteDatabase().rawQuery(sql, new String[]{ String.valueOf(DBUtil.CITY_AREA_TYPE), province_code });
		while (cursor.moveToNext()) {
			TAreaPO po = new TAreaPO();
			po.fetchFromCursor(cursor);
			result.add(po);
		}
		cursor.close();
		return result;
	}

	public List<TAreaPO> queryCityList() throws SQLException {
		List<TAreaPO> result = new ArrayList<TAreaPO>();
		String sql = "select * from t_area where area_type=? order by area_code asc";
		Cursor cursor = getSQLiteDatabase().rawQuery(sql, new String[]{ String.valueOf(DBUtil.CITY_AREA_TYPE) });
		while (cursor.moveToNext()) {
			TAreaPO po = new TAreaPO();
			po.fetchFromCursor(cursor);
			result.add(po);
		}
		cursor.close();
		return result;
	}
	
	public int count() throws SQLException {
		int result = 0;
		String sql = "select count(*) from t_area";
		Cursor cursor = getSQLiteDatabase().rawQuery(sql, null);
		// count(*) always returns exactly one row, so the loop-free read gets the total, 0 for an
		// empty table.
		if (cursor.moveToNext()) {
			result = cursor.getInt(0);
		}
		cursor.close();
		return result;
	}

	public void insert(TAreaPO po) throws SQLException {
		String sql = "insert into t_area(area_code, area_name, area_type) values(?,?,?)";
		getSQLiteDatabase().execSQL(sql, new Object[]{ po.area_code, po.area_name, po.area_type });
	}

	public void deleteAll() throws SQLException {
		String sql = "delete from t_area";
		getSQLiteDatabase().execSQL(sql);
	}
}
