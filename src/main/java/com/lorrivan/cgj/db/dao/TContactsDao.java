/*
 * Stores contacts in t_contacts; each contact is tied to a user and to a contact type id. The
 * query returns one user's contacts of one type with the highest id first. The deletes work either
 * on a single row or on a whole type.
 */
package com.lorrivan.cgj.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorrivan.cgj.common.base.BaseDao;
import com.lorrivan.cgj.db.po.TContactsPO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TContactsDao extends BaseDao {

	public TContactsDao(SQLiteDatabase db) {
		super(db);
	}

	public List<TContactsPO> query(long user_id, int contacts_type_id) throws SQLException {
		List<TContactsPO> result = new ArrayList<TContactsPO>();
		String sql = "select * from t_contacts where user_id=? and contacts_type_id=? order by id desc";
		Cursor cursor = getSQLiteDatabase().rawQuery(sql, 
				new String[]{ String.valueOf(user_id), String.valueOf(contacts_type_id) });
		while (cursor.moveToNext()) {
			TContactsPO po = new TContactsPO();
			po.fetchFromCursor(cursor);
			result.add(po);
		}
		cursor.close();
		return result;
	}

	/**
	 * Unlike the car and expense inserts, this leaves po.id as it was, so the generated id is only
	 * known after querying again.
	 */
	public void insert(TContactsPO po) throws SQLException {
		String sql = "insert into t_contacts(user_id, contacts_type_id, contacts_name, contacts_phone) values(?,?,?,?)";
		getSQLiteDatabase().execSQL(sql, new Object[]{ po.user_id, po.contacts_type_id, 
				po.contacts_name, po.contacts_phone });
	}

	public void update(TContactsPO po) throws SQLException {
		String sql = "update t_contacts set user_id=?, contacts_type_id=?, contacts_name=?, contacts_phone=? where id=?";
		getSQLiteDatabase().execSQL(sql, new Object[]{ po.user_id, po.contacts_type_id, 
				po.contacts_name, po.contacts_phone, po.id });
	}

	public void deleteById(int id) throws SQLException {
		String sql = "delete from t_contacts where id=?";
		getSQLiteDatabase().execSQL(sql, new Object[]{ id });
	}

	/**
	 * Matches on type only, so the contacts of that type are removed for every user.
	 */
	public void deleteByTypeId(int contacts_type_id) throws SQLException {
		String sql = "delete from t_contacts where contacts_type_id=?";
		getSQLiteDatabase().execSQL(sql, new Object[]{ contacts_type_id });
	}
}
