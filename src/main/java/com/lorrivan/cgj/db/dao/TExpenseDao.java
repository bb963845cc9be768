/*
 * Records a car's expenses in t_expense, with expense_date stored through DBUtil as yyyy-MM-dd
 * text. The reads cover one calendar month of entries, the sum of all amounts, and the newest
 * entry of one expense type. Sorting expense_date as text works because that pattern sorts in date
 * order, and insert copies the generated row id back into the object.
 */
package com.lorrivan.cgj.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorrivan.cgj.common.base.BaseDao;
import com.lorrivan.cgj.db.DBHelper;
import com.lorrivan.cgj.db.DBUtil;
import com.lorrivan.cgj.db.po.TExpensePO;
import com.lorrivan.cgj.util.CommonUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TExpenseDao extends BaseDao {

	public TExpenseDao(SQLiteDatabase db) {
		super(db);
	}

	public List<TExpensePO> query(int car_id, int year, int month) throws SQLException {
		String pattern = "yyyy-MM";
		List<TExpensePO> result = new ArrayList<TExpensePO>();
		// date() reads the stored text and strftime('%Y-%m') keeps only year and month, so the
		// bound key must be in the same yyyy-MM form.
		String sql = "select * from t_expense where car_id=? and strftime('%Y-%m', date(expense_date))=? order by expense_date desc, id desc";
		// The year and month are parsed and then formatted again with yyyy-MM, which rebuilds the
		// key in that pattern rather than using the raw join, where a month of 3 would stay one
		// digit.
		Cursor cursor = getSQLiteDatabase().rawQuery(sql, 
				new String[]{ 
				String.valueOf(car_id), 
				CommonUtil.formatDate(CommonUtil.parseDate(year + "-" + month, pattern), pattern)
                });
		while (cursor.moveToNext()) {
			TExpensePO po = new TExpensePO();
			po.fetchFromCursor(cursor);
			result.add(po);
		}
		cursor.close();
		return result;
	}

	public int getTotalExpenseAmountByCarId(int car_id) throws SQLException {
		int result = 0;
		// The aggregate returns one row even when the car has no expenses, in which case sum is
		// NULL.
		String sql = "select sum(expense_amount) from t_expense where car_id=? ";
		Cursor cursor = getSQLiteDatabase().rawQuery(sql, new String[] { String.valueOf(car_id) });
		if (cursor.moveToNext()) {
			result = cursor.getInt(0);
		}
		cursor.close();
		return result;
	}
	
	public void insert(TExpensePO po) throws SQLException {
		String sql = "insert into t_expense(car_id, user_id, expense_type_id, expense_amount, expense_date ) values(?,?,?,?,?)";
		getSQLiteDatabase().execSQL(
				sql,
				new Object[] { po.car_id, po.user_id, po.expense_type_id,
						po.expense_amount, DBUtil.date2string(po.expense_date) });
		po.id = DBHelper.getAutoincrement(getSQLiteDatabase(), "t_expense");
	}

	public void update(TExpensePO po) throws SQLException {
		String sql = "update t_expense set car_id=?, user_id=?, expense_type_id=?, expense_amount=?, expense_date=? where id=?";
		getSQLiteDatabase().execSQL(
				sql,
				new Object[] { po.car_id, po.user_id, po.expense_type_id,
						po.expense_amount, DBUtil.date2string(po.expense_date), po.id });
	}

	public void deleteById(int id) throws SQLException {
		String sql = "delete from t_expense where id=?";
		getSQLiteDatabase().execSQL(sql, new Object[]{ id });
	}

	public TExpensePO getOnLastestByCarId(int car_id, int expense_type_id) throws SQLException {
		TExpensePO result = null;
		// The same order as the monthly query: newest date first, with ties on one day going to
		// the higher id, so the entry inserted last wins.
		String sql = "select * from t_expense where car_id=? and expense_type_id=? order by expense_date desc, id desc";
		Cursor cursor = getSQLiteDatabase().rawQuery(sql, new String[] { String.valueOf(car_id), String.valueOf(expense_type_id) });
		if (cursor.moveToNext()) {
			result = new TExpensePO();
			result.fetchFromCursor(cursor);
		}
		cursor.close();
		return result;
	}
}
